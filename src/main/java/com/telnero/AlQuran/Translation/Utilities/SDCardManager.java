/*
 * Resolves local paths for downloaded media and reports whether a given file is present. It uses
 * either the shared external-storage media folder or the app's own external downloads folder.
 * Status checks return one of MEDIA_AVAILABLE, MEDIA_NOT_AVAILABLE or SD_CARD_NOT_AVAILABLE. It
 * can also list saved .jpg files, deleting every other entry in the media folder.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class SDCardManager {

    public static boolean isSdCardReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only mounts count as readable here, unlike in isSdCardWritable.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    private static boolean isSdCardWritable() {
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // True only for a fully mounted, writable state.
        return (mExternalStorageAvailable && mExternalStorageWriteable);
    }

    private static String getFormattedTitle(String title) {
        // Replaces every character other than ASCII letters, digits, dot and hyphen, so "Surah 1
        // (a).mp3" becomes "Surah_1__a_.mp3".
        return title.replaceAll("[^a-zA-Z0-9.-]", "_");
    }


    public static String getmediastaus(String str) {
        String path = Constants.MEDIA_PATH;
        // Creates the media folder if needed before returning a path inside it; str is appended as
        // given.
        makeDirs(path);
        return path + "/" + str;
    }

    public static String getmediastaus29(Context context,String str) {
        // Uses the app-specific downloads directory rather than the shared media folder.
        return context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + str;
    }


    public static String getMuftiQasimmediastaus(String str) {
        String path = Constants.MEDIA_PATH;
        makeDirs(path);
        return path + "/" + str;
    }




    public static String getMedia(String title) {
        String path = Constants.MEDIA_PATH;

        // Does not create the folder; when storage is writable, a missing folder simply yields
        // MEDIA_NOT_AVAILABLE.
        return getStatus(path + "/" + title);
    }

    public static String getMediaApi29(Context context,String title) {

        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null)
            return Constants.SD_CARD_NOT_AVAILABLE;
        return getStatus(dir.getAbsolutePath() + "/" + title);
    }

    public static ArrayList<String> getDownloadsList() {
        ArrayList<String> pdfList = new ArrayList<>();
        String path = Constants.MEDIA_PATH;
        makeDirs(path);
        File dir = new File(path);
        String[] strings = dir.list();
        if (strings != null && strings.length > 0) {
            for (String name : strings) {
                // Only .jpg names are kept; every other file or folder in the media folder is
                // deleted recursively.
                if (name.endsWith(".jpg")) {
                    pdfList.add(name);
                } else {

                    deleteDirs(dir + "/" + name);
                }
            }
        } else {
            pdfList.clear();
        }

        return pdfList;
    }

    private static String getStatus(String path) {
        String result;
        // Writability is checked first, so a read-only mount reports SD_CARD_NOT_AVAILABLE even
        // when the file exists; a directory at the path counts as not available.
        if (isSdCardWritable()) {
            result = new File(path).isFile() ?
                    Constants.MEDIA_AVAILABLE : Constants.MEDIA_NOT_AVAILABLE;
        } else {
            result = Constants.SD_CARD_NOT_AVAILABLE;
        }
        return result;
    }

    private static void makeDirs(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!file.isDirectory())
            file.mkdirs();
    }


    private static boolean deleteDirs(String path) {
        File dir = new File(path);
        // Children are deleted depth-first, and the walk stops at the first failure, leaving the
        // rest in place. The final delete then removes the emptied directory or the file itself.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDirs(dir + "/" + aChildren);
                if (!success)
                    return false;
            }
        }
        return dir.delete();
    }
}
