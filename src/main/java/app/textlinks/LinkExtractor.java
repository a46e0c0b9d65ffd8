/*
 * Finds URL links in text and returns them as Link values that carry start and end offsets into
 * that text. extractLinks first checks cheaply for a marker character and then walks the
 * URL_PATTERN matches. It keeps a match when its group 4 is present, or when the dot mode is on
 * and the preceding text is not rejected, and it trims group 3 with URL_PART_PATTERN. Two Links
 * are equal when their type, offsets and text are all equal.
 */
package app.textlinks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public class LinkExtractor {
    /**
     * Picks the marker character for the pre-check, and allows matches without group 4 to be kept.
     */
    protected boolean useDotSeparator = true;

    public List<Link> extractLinks(String text) {

        if (text == null || text.length() == 0) return Collections.emptyList();

        int index;
        // If the marker character does not appear anywhere, no regex matching runs at all.
        if (useDotSeparator) index = text.indexOf(46);
        else index = text.indexOf(58);

        if (index == -1) return Collections.emptyList();

        List<Link> result = new ArrayList<>();

        Matcher matcher = LinkPatterns.URL_PATTERN.matcher(text);

        while (true) {
            if (!matcher.find()) break;

            // A link without group 4 is kept only when enabled and the text before it is not rejected
            if (matcher.group(4) != null || (useDotSeparator && !LinkPatterns.INVALID_PRECEDING_PATTERN.matcher(matcher.group(2)).matches())) {
                String linkText = matcher.group(3);
                // These are offsets into the original text, with end exclusive as in Matcher.end.
                int start = matcher.start(3);
                int end = matcher.end(3);

                Matcher matcher2 = LinkPatterns.URL_PART_PATTERN.matcher(linkText);
                if (matcher2.find()) {
                    linkText = matcher2.group();
                    // The end is cut back to the found part. For example, group 3 starting at 10
                    // with an 11-character URL_PART_PATTERN match gives end 21.
                    end = linkText.length() + start;
                }

                result.add(new Link(start, end, linkText, Link.LinkType.URL));
            }
        }

        return result;
    }

    public static class Link {
        public enum LinkType {
            URL, HASHTAG, MENTION, CASHTAG
        }

        protected final String text;
        protected final LinkType type;
        protected int start;
        protected int end;

        public Link(int start, int end, String text, LinkType type) {
            this(start, end, text, null, type);
        }

        public Link(int start, int end, String text, String type, LinkType linkType) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.type = linkType;
        }


        @Override
        public String toString() {
            return text + "(" + type + ") [" + start + "," + end + "]";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (obj instanceof Link) {
                Link link = (Link) obj;

                return type.equals(link.type) && start == link.start && end == link.end && text.equals(link.text);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // The hash sums the same fields that equals compares, so equal links always hash the
            // same.
            int result = type.hashCode();
            result += text.hashCode();
            result += start;
            result += end;

            return result;
        }
    }
}
