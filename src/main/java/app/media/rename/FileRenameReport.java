/*
 * Collects a title and text lines, then renders them as one string: the title first, then each
 * line, each one ending in a newline.
 */
package app.media.rename;

import java.util.ArrayList;

class FileRenameReport {

    private String name;
    private ArrayList<String> lines;

    public FileRenameReport(String name) {
        this.name = name;
        this.lines = new ArrayList<>(1);
    }

    public void addLine(String line) {
        lines.add(line);
    }

    @Override
    public String toString() {
        // For example, name "A" with lines "x" and "y" renders as "A\nx\ny\n".
        StringBuilder report = new StringBuilder();
        report.append(name).append("\n");
        for (String line : lines) {
            report.append(line).append("\n");
        }
        return report.toString();
    }
}
