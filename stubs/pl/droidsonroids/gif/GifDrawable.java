/*
 * Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable, written from its callers
 * (HomepageViewModel.gifAnimation, HomePage.gifAnimation): the library's native decoder cannot run
 * on the JVM. It shows the GIF's first frame as a still picture (BitmapFactory) and reads the frame
 * delays for getDuration() with Glide's pure-Java gifdecoder.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class GifDrawable extends BitmapDrawable {
    private final int duration;

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(readAll(assets, assetName));
    }

    private GifDrawable(byte[] gif) throws IOException {
        super((Resources) null, firstFrame(gif));
        StandardGifDecoder decoder = new StandardGifDecoder(new ArrayProvider(),
                new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        int total = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) total += decoder.getDelay(i);
        duration = total;
    }

    /** Does nothing: the stand-in shows the first frame only. */
    public void start() {
    }

    /** Length of one loop of the animation in milliseconds: the sum of the frame delays. */
    public int getDuration() {
        return duration;
    }

    private static byte[] readAll(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static Bitmap firstFrame(byte[] gif) throws IOException {
        Bitmap frame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        if (frame == null) throw new IOException("Not a readable GIF picture");
        return frame;
    }

    /** Plain arrays and bitmaps for the decoder; nothing is pooled. */
    private static class ArrayProvider implements GifDecoder.BitmapProvider {
        @Override public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }
        @Override public void release(Bitmap bitmap) { }
        @Override public byte[] obtainByteArray(int size) { return new byte[size]; }
        @Override public void release(byte[] bytes) { }
        @Override public int[] obtainIntArray(int size) { return new int[size]; }
        @Override public void release(int[] array) { }
    }
}
