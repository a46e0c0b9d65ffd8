/*
 * Builds two directory paths under external storage once, when the class loads, and creates them
 * on demand. The temp path sits inside the update path, so the update folder is created first.
 * When external storage is not mounted, a long toast is shown and nothing is created.
 */
package com.music.gbwhatsapp.gblatestversion.Actcomm;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class SdCardFolders {
    public static final String updateFolderPath;
    public static final String tempFolderPath;

    static {
        String externalStorageDirectory = String.valueOf(Environment.getExternalStorageDirectory());
        String str = File.separator;
        updateFolderPath =externalStorageDirectory+str+"Update Software" + str;
        // Depends on updateFolderPath ending in a separator, so the result is "<root>/Update
        // Software/temp/".
        tempFolderPath=updateFolderPath+"temp" + str;
    }

    public static void createDirectories(Context context) {
    	if(new SdCardFolders().isSdCardMounted()){
        	File file = new File(updateFolderPath);
        	if(!file.exists()){
        	 	// mkdir creates a single level and its boolean result is ignored.
        	 	file.mkdir();
        	 }
        	file = new File(tempFolderPath);
        	if(!file.exists()){
        	 	file.mkdir();
        	 }
    	}else{
    		Toast.makeText(context, "ad_no SD Card", Toast.LENGTH_LONG).show();
    	}
    }
   
    public boolean isSdCardMounted() {
    	 
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
