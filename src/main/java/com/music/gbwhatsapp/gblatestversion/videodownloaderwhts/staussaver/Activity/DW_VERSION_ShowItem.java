package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity;

import androidx.viewpager.widget.PagerAdapter;

import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util.FileLists;

import java.io.File;
import java.util.List;

import media.viewer.ImagePagerAdapter;

/** The second status saver's viewer: VERSION_ShowItem over FileLists, paged by ImagePagerAdapter. */
public class DW_VERSION_ShowItem extends VERSION_ShowItem {

    /** "image": the images tab, "video": the videos tab, "all": saved files and my creations. */
    @Override
    protected List<File> files(String type) {
        if ("image".equals(type)) return FileLists.imageFiles;
        if ("video".equals(type)) return FileLists.hiddenFiles;
        return FileLists.downloadFiles;
    }

    @Override
    protected PagerAdapter pagerAdapter(List<?> files, String type) {
        return new ImagePagerAdapter(this, files, type);
    }
}
