package app.textlinks;

import java.util.regex.Pattern;

/**
 * Patterns LinkExtractor matches with. URL_PATTERN groups: 2 the character before the link, 3 the
 * link, 4 its protocol.
 */
public class LinkPatterns {
    public static final Pattern URL_PATTERN = Pattern.compile(
            "((^|[^\\w@#$])((https?://)?(?:[\\w-]+\\.)+[a-zA-Z]{2,}(?::\\d+)?(?:/\\S*)?))");
    /** Text before a protocol-less link that rules it out, such as "-", "_", "." or "/". */
    public static final Pattern INVALID_PRECEDING_PATTERN = Pattern.compile("[-_./]$");
    /** The link without trailing punctuation. */
    public static final Pattern URL_PART_PATTERN = Pattern.compile("^\\S*[^\\s.,;:!?'\")\\]]");
}
