/*
 * Static helpers for media files and images. They build storage paths from download URLs, check
 * whether a downloaded file exists, list and delete directories, and render views or text into
 * bitmaps. A file's name is the part of its URL after the last slash, and that name is what the
 * existence checks search for. The path builders create the media directory as a side effect.
 */
package com.telnero.AlQuran.Translation.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Thumbnail {

    private static final String LOG_TAG = "Thumbnail";

    public static String getAudioPath(String url) {
        return getAudioPathFileName(getFilenameFromUrl(url));
    }


    public static String getVideoPath(String url) {
        return getVideoPathFileName(getFilenameFromUrl(url));
    }


    /**
     * Searches Constants.VIDEO_DATA_PATH for the URL's file name.
     */
    public static boolean getVideoFileAvailable(String url) {
        return getFileAvaialable(url, Constants.VIDEO_DATA_PATH);
    }

    private static void createDir(String path) {
        File rootDirectory = new File(path);
        // The result of mkdirs is not checked, and an existing directory is left as it is.
        rootDirectory.mkdirs();
    }

    public static String getAudioPathFileName(String file) {
        createDir(Constants.MEDIA_PATH);
        return Constants.MEDIA_PATH + "/" + file;
    }


    /**
     * Builds the same MEDIA_PATH location as getAudioPathFileName.
     */
    public static String getVideoPathFileName(String file) {
        createDir(Constants.MEDIA_PATH);
        return Constants.MEDIA_PATH + "/" + file;
    }

    public static boolean getAudioFileAvailable(String url) {
        return getFileAvaialable(url, Constants.MEDIA_PATH);
    }


    /**
     * True only when path is a directory whose listing holds exactly the URL's file name. For
     * example, "x/y/a.mp3" matches the entry "a.mp3".
     */
    private static boolean getFileAvaialable(String url, String path) {
        String filename = getFilenameFromUrl(url);
        File audioDirectory = new File(path);
        if (audioDirectory.isDirectory()) {
            // list() returns null when the directory cannot be read, and that case gives false.
            if (audioDirectory.list() != null) {
                List<String> arrayList = Arrays.asList(audioDirectory.list());
                if (!arrayList.isEmpty()) {
                    if (arrayList.contains(filename))
                        return true;
                }
            }
        }
        return false;
    }


    //Get the list of files in the audio data directory
    public static ArrayList<String> getDownloadsList() {
        ArrayList<String> listAudioTranslation = new ArrayList<>();
        File audioDirectory = new File(Constants.AUDIO_DATA_PATH);
        if (audioDirectory.isDirectory()) {
            String[] children = audioDirectory.list();
            if (children != null && children.length > 0)
                Collections.addAll(listAudioTranslation, children);

        }
        return listAudioTranslation;
    }


    /**
     * Deletes depth-first: children first, then the directory itself. A plain file is deleted
     * directly. The first child that fails stops the walk and returns false, leaving the rest in
     * place.
     */
    public static boolean deleteDirs(String dir) {
        File directoryLecture = new File(dir);
        if (directoryLecture.isDirectory()) {
            String[] children = directoryLecture.list();
            for (String child : children) {
                boolean success = deleteDirs(directoryLecture + "/" + child);
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return directoryLecture.delete();
    }

    public static String getFilenameFromUrl(@NonNull String url) {
        if (url == null)
            throw new NullPointerException("URL Connot be null");
        // With no slash, lastIndexOf gives -1 and the whole string is returned. A trailing slash
        // gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }

    public static String getFilenameWithoutExtension(@NonNull String Filename) {
        if (Filename == null)
            throw new NullPointerException("fileName Connot be null");
        // Only the last extension is cut, so "name.tar.gz" gives "name.tar". A name with no dot
        // makes substring throw StringIndexOutOfBoundsException.
        return Filename.substring(0, Filename.lastIndexOf('.'));
    }

    public static String getImagePath(Context inContext, Bitmap inImage, String encodeBase64) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into MediaStore images with encodeBase64 as its title. The result is
        // the new item's URI string, or null if the insert fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, encodeBase64, null);
        return path;
    }


    /**
     * The view must already be laid out. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * Width defaults to 600, or is the screen width minus 20 when that is known, and text wraps 20
     * px narrower. For example, a 1080 px screen gives a 1060 px bitmap with text wrapped at 1040
     * px. The bitmap's height is the laid-out text height.
     */
    public static Bitmap drawText(String text, AppCompatActivity context) {
        // Get the screen width
        int width = 600;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        if (screenWidth != 0)
            width = screenWidth - 20;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(context.getResources().getColor(R.color.blue));
        textPaint.setTextSize((int) (35));
        textPaint.setFakeBoldText(true);


        StaticLayout staticLayout = new StaticLayout(text, textPaint, width - 20, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        // RGB_565 has no alpha channel, so the white fill below becomes the opaque background
        // behind the blue bold text.
        Bitmap bitmap = Bitmap.createBitmap(width, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        canvas.save();
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }


}
