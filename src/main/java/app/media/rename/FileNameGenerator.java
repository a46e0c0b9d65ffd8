package app.media.rename;

import java.util.Date;
import java.util.regex.Pattern;

public class FileNameGenerator {

    // Drops the extension and a trailing "_<digits...>" suffix, then appends the current timestamp and the extension.
    public static String generateUniqueName(String fileName) {
        StringBuilder sBuilder = new StringBuilder();
        String extension;
        int indexOfLastDot = fileName.lastIndexOf('.');
        if (indexOfLastDot != -1) {
            // Despite its name, extension holds the part before the last dot. For example,
            // "clip_2.mp4" gives "clip_2".
            extension = fileName.subSequence(0, indexOfLastDot).toString();
        } else {
            extension = fileName;
        }

        // A "_" followed only by digits up to the end triggers a cut at the last underscore, which is
        // the matched one. For example, "a_1_b" stays "a_1_b" and "a_1" becomes "a".
        if (Pattern.compile("_\\d+$").matcher(extension).find()) {
            int indexOfLastUnderscore = extension.lastIndexOf("_");
            if(indexOfLastUnderscore!=-1){
                extension = extension.subSequence(0, indexOfLastUnderscore).toString();
            }
        }
        // For example, "clip_2.mp4" gives "clip_<millis>.mp4". A name without a dot gets no suffix
        // after the timestamp.
        return sBuilder.append(extension).append("_").append(new Date().getTime()).append(indexOfLastDot != -1 ? fileName.substring(indexOfLastDot) : "").toString();
    }
}
