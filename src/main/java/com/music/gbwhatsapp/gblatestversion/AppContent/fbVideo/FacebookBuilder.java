/*
 * Turns a page link into a MyFile named after the link's last path segment plus .mp4, with a
 * direct video URL taken from the page. process rewrites the link to its m form, fetches that page
 * with Jsoup and scans every anchor for a /video_redirect href. It then decodes the embedded https
 * address from that href. getFile returns the same MyFile, so it is meaningful only after process
 * has run.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FacebookBuilder extends FileBuilder {

    private MyFile file = new MyFile();
    private String url;

    public FacebookBuilder(String url) {
        this.url = url;
    }

    @Override
    public void process() {
        try {
            // Called with the same rewritten link before the fetch; a failure here or below ends
            // in the outer catch.
            Downloader.download(cleanUrl());
            Document document = null;
            try {
                // Blocking network fetch, so process must run off the UI thread. On IOException it
                // returns with the file's name and URL unset.
                document = Jsoup.connect(cleanUrl()).get();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            Elements elements = document.select("a");
            String finalLink = null;
            file.setName(getFileName() + ".mp4");
            for (Element element : elements) {
                String u = element.attr("href");
                Log.d("ELEMENT", u);
                if (u.startsWith("/video_redirect")) {
                    // Greedy match from https% to the last &s. The replace strips every &s, and
                    // decode turns %3A%2F%2F back into ://.
                    Pattern pattern = Pattern.compile("https%(.*)&s");
                    Matcher matcher = pattern.matcher(u);
                    if (matcher.find()) {
                        try {
                            finalLink = URLDecoder.decode(matcher.group().replace("&s", ""), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        System.out.println();
                    }
                }
                // Set on every anchor, and finalLink is never reset, so the URL ends as the last
                // decoded link, or null if nothing matched.
                file.setUrl(finalLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyFile getFile() {
        return this.file;
    }

    public String cleanUrl() {
        if (this.url.contains("www")) {
            return this.url.replace("www", "m");
        }
       return this.url;
    }

    public String getFileName() {
        List<String> l = new ArrayList<>();
        // split drops trailing empty strings, so a link ending in / still yields its last real
        // segment. Any query string stays in the name.
        String[] s = url.split("/");
        for (String string : s) {
            l.add(string);
        }
        return l.get(l.size() - 1);
    }
}
