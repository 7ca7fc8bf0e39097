/*
 * Caches Typeface objects loaded from assets/fonts by file name in a static Hashtable shared by
 * all callers. Two init methods start background threads that warm the cache with fixed font files
 * through the same get. If get throws inside one of those threads, typeFaceError is set, and from
 * then on get returns null for every font.
 */
package com.telnero.AlQuran.Translation.managers

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

class TypefaceManager {

    companion object {

        private var typeFaceError = false
        /**
         * Hashtable methods are synchronized, so the preload threads and UI callers can share it.
         * The lookup followed by the insert in get is not atomic, though, so a font can be loaded
         * twice.
         */
        private val fontCache = Hashtable<String, Typeface?>()

        /**
         * As an operator, this is called as TypefaceManager[context, name]. A name not cached yet
         * is loaded from "fonts/$name", and an exception from createFromAsset is swallowed,
         * leaving tf null.
         */
        operator fun get(context: Context, name: String): Typeface? {
            if (typeFaceError) {
                return null
            }
            var tf = fontCache[name]
            if (tf == null) {
                try {
                    tf = Typeface.createFromAsset(context.assets, "fonts/$name")
                } catch (e: Exception) {
                }

                fontCache[name] = tf
            }
            return tf
        }

        /**
         * Preloads the Jameel font into the cache on a background thread.
         */
        fun initializeJAMEELFontCache(mContext: Context?) {

            // A null context makes the thread finish without loading anything.
            val jamilFontLodingThread = Thread {
                if (mContext != null) {
                    try {
                        get(mContext, "Jameel Noori Nastaleeq New.ttf")
                    } catch (e: Exception) {
                        typeFaceError = true
                    }
                }
            }
            jamilFontLodingThread.start()
        }

        fun initializeMEHRFontCache(mContext: Context?) {

            // Same as the Jameel preload but for the Mehr font file.
            val mehrfonLodingtThread = Thread(Runnable {
                if (mContext != null) {
                    try {
                        get(
                            mContext,
                            "Mehr_Nastaliq_Web_3.ttf"
                        )
                    } catch (e: Exception) {
                        typeFaceError = true
                    }
                }
            })
            mehrfonLodingtThread.start()
        }
    }


}
