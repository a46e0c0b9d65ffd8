package textutil;

/**
 * Builds the text repeater's output.
 */
public class TextRepeater {

    /**
     * Returns text repeated count times. Each copy after the first is preceded by separator, a
     * line break (newLine) or a space (space). With required set, empty text or a count below 1
     * throws IllegalArgumentException.
     */
    public static String repeat(String text, int count, boolean required, boolean newLine, boolean space, String separator) {
        if (required && (text.isEmpty() || count < 1)) {
            throw new IllegalArgumentException("text and count are required");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(separator);
                if (newLine) sb.append('\n');
                if (space) sb.append(' ');
            }
            sb.append(text);
        }
        return sb.toString();
    }
}
