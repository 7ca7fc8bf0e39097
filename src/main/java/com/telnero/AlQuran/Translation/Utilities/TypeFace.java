/*
 * Loads Typeface objects from the app's assets and caches them by asset path, so each font is
 * created once; a background preload warms the cache, and an exception escaping that preload sets
 * a flag that makes every later lookup return null.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

public class TypeFace {

    private static final String LOG_TAG = TypeFace.class.getSimpleName();
    /**
     * Hashtable rejects null keys and values, so name must be non-null and only fonts that loaded
     * are stored.
     */
    private static Map<String, Typeface> fontCache = new Hashtable<String, Typeface>();
    private static boolean typeFaceError = false;

    public static Typeface get(Context context, String name) {
        if (typeFaceError)
            return null;
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            }
            catch (Exception e) {
                Log.e(LOG_TAG, "", e);
            }
            // A failed load caches nothing, so the next call retries.
            if (tf != null)
                fontCache.put(name, tf);
        }
        return tf;
    }

    // Preloads the default font on a background thread.
    public static void initializeFontCache(final Context mContext) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TypeFace.get(mContext, "fonts/Mehr_Nastaliq_Web_3.ttf");
                } catch (Exception e) {
                    Log.e(LOG_TAG, "", e);
                    typeFaceError = true;
                }
            }
        }).start();
    }
}
