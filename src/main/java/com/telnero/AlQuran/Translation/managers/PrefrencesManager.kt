/*
 * Top-level Context extensions that read and write SharedPreferences files, with fixed defaults on
 * reads. Most use the file "pref_Alquran", the Quran pair uses "My Pref", one reader uses
 * "translation_file", and the "old" helpers take the file name as an argument. Each writer puts or
 * removes one key, calls apply() and then commit() on the same editor, and returns commit()'s
 * Boolean. The one-line functions at the end forward to these extensions for callers that pass the
 * Context explicitly.
 */
package com.telnero.AlQuran.Translation.managers

import android.content.Context

/**
 * Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same file that the readers below
 * open with the named constant.
 */
fun Context.setPreference(key: String, value: String): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    val editor = preferences.edit()
    editor.putString(key, value)
    editor.apply()

    return editor.commit()
}

fun Context.setPreference(key: String, value: Long): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    val editor = preferences.edit()
    editor.putLong(key, value)
    editor.apply()

    return editor.commit()
}

fun Context.setPreference(key: String, value: Int): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    val editor = preferences.edit()
    editor.putInt(key, value)
    editor.apply()

    return editor.commit()
}

fun Context.setPreference(key: String, value: Boolean): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    val editor = preferences.edit()
    editor.putBoolean(key, value)
    editor.apply()

    return editor.commit()
}

fun Context.removePreference(key: String): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    val editor = preferences.edit()
    editor.remove(key)
    editor.apply()

    return editor.commit()
}

/**
 * Only checks that the key exists, whatever the type of its stored value.
 */
fun Context.isPreference(key: String): Boolean {
    val preferences = this.getSharedPreferences("pref_Alquran", 0)
    return preferences.contains(key)
}

/**
 * A missing key gives the empty string through the getString default.
 */
fun Context.getStringPreference(key: String): String {
    val sp = this.getSharedPreferences(
        "pref_Alquran", Context.MODE_PRIVATE
    )
    val `val` = sp.getString(key, "")
    return `val`.toString()
}

/**
 * Returns `default` only when the key is absent from "pref_Alquran".
 */
fun Context.getKeyboradPreference(key: String, default: String): String {
    return getSharedPreferences(
        "pref_Alquran", Context.MODE_PRIVATE
    )
        .getString(key, default).toString()
}

/**
 * When no font name is stored, falls back to the file name that
 * TypefaceManager.initializeJAMEELFontCache preloads from assets/fonts.
 */
fun Context.getTafseerFont(key: String): String {
    return getSharedPreferences(
        "pref_Alquran", Context.MODE_PRIVATE
    )
        .getString(key, "Jameel Noori Nastaleeq New.ttf").toString()
}

/**
 * Returns 0 when the key is missing, so a stored 0 and a missing key look the same to callers.
 */
fun Context.getLongPreference(key: String): Long {
    val sp = this.getSharedPreferences(
        "pref_Alquran", Context.MODE_PRIVATE
    )
    return sp.getLong(key, 0)
}

fun Context.getIntPreference(key: String, defaultVal: Int): Int {
    // Reads the int only after isPreference confirms the key is in the same "pref_Alquran" file.
    // Otherwise it returns defaultVal directly.
    if (isPreference(key)) {
        val sp = this.getSharedPreferences(
            "pref_Alquran", Context.MODE_PRIVATE
        )
        return sp.getInt(key, defaultVal)
    }
    return defaultVal
}

/**
 * A missing key reads as false.
 */
fun Context.getBooleanPreference(key: String): Boolean {
    val sp = this.getSharedPreferences(
        "pref_Alquran", Context.MODE_PRIVATE
    )
    return sp.getBoolean(key, false)
}


/**
 * Writes to "My Pref", not "pref_Alquran", so keys stored here are seen only by the "My Pref"
 * readers such as getQuranStringPreference and getIntFromOldLastReadFromJavaVersioIntPref.
 */
fun Context.setQuranPreference(key: String, value: String): Boolean {
    val preferences = this.getSharedPreferences("My Pref", 0)
    val editor = preferences.edit()
    editor.putString(key, value)
    editor.apply()

    return editor.commit()
}

fun Context.getQuranStringPreference(key: String): String {
    val sp = this.getSharedPreferences(
        "My Pref", Context.MODE_PRIVATE
    )
    val `val` = sp.getString(key, "")
    return `val`.toString()
}


//_________________________________________________  from Java Version
fun Context.getOldIntPref(pref: String, key: String, defaultVal: Int): Int {
    // `pref` names the preferences file to open. defaultVal is returned when the key is missing
    // there.
    val preferences = this.getSharedPreferences(pref, 0)
    return preferences.getInt(key, defaultVal)
}

fun Context.getOldStringPref(pref: String, key: String, default: String): String {
    val preferences = this.getSharedPreferences(pref, 0)
    // The non-null default is what getString returns for a missing key.
    return preferences.getString(key, default)!!
}

/**
 * Reads ints from "My Pref", the file that setQuranPreference writes strings into.
 */
fun Context.getIntFromOldLastReadFromJavaVersioIntPref(key: String, defaultVal: Int): Int {
    val preferences = this.getSharedPreferences("My Pref", 0)
    return preferences.getInt(key, defaultVal)
}

fun Context.getFromOldLastReadFromJavaVersioStringPref(key: String): String {
    val preferences = this.getSharedPreferences("My Pref", 0)
    return preferences.getString(key, "").toString()
}

/**
 * Same check as isPreference, but in the file named by `pref`.
 */
fun Context.isPreferenceJava(pref: String, key: String): Boolean {
    val preferences = this.getSharedPreferences(pref, 0)
    return preferences.contains(key)
}

/**
 * Removes the key from the file named by `pref` and returns commit()'s result.
 */
fun Context.removeOldPreference(pref: String, key: String): Boolean {
    val preferences = this.getSharedPreferences(pref, 0)
    val editor = preferences.edit()
    editor.remove(key)
    editor.apply()

    return editor.commit()
}

fun Context.isJavaTransPreference(pref: String, key: String): Boolean {
    val preferences = this.getSharedPreferences(pref, 0)
    return preferences.contains(key)
}

fun Context.getTranslationFromOldLastReadFromJavaVersioIntPref(
    key: String, defaultVal: Int
): Int {
    // Reads from "translation_file", a file that no writer here targets.
    val preferences = this.getSharedPreferences("translation_file", 0)
    return preferences.getInt(key, defaultVal)
}

// Plain forms of the extensions above, for callers that pass the Context as the first argument.
@JvmName("setPreferenceOf") fun setPreference(context: Context, key: String, value: String) = context.setPreference(key, value)
/**
 * Overloads that differ only in parameter type can share one JVM name, so every setPreference form
 * is exposed as setPreferenceOf.
 */
@JvmName("setPreferenceOf") fun setPreference(context: Context, key: String, value: Long) = context.setPreference(key, value)
@JvmName("setPreferenceOf") fun setPreference(context: Context, key: String, value: Int) = context.setPreference(key, value)
@JvmName("setPreferenceOf") fun setPreference(context: Context, key: String, value: Boolean) = context.setPreference(key, value)
@JvmName("removePreferenceOf") fun removePreference(context: Context, key: String) = context.removePreference(key)
@JvmName("isPreferenceOf") fun isPreference(context: Context, key: String) = context.isPreference(key)
@JvmName("getStringPreferenceOf") fun getStringPreference(context: Context, key: String) = context.getStringPreference(key)
@JvmName("getTafseerFontOf") fun getTafseerFont(context: Context, key: String) = context.getTafseerFont(key)
@JvmName("getLongPreferenceOf") fun getLongPreference(context: Context, key: String) = context.getLongPreference(key)
@JvmName("getIntPreferenceOf") fun getIntPreference(context: Context, key: String, defaultVal: Int) = context.getIntPreference(key, defaultVal)
@JvmName("getBooleanPreferenceOf") fun getBooleanPreference(context: Context, key: String) = context.getBooleanPreference(key)
@JvmName("setQuranPreferenceOf") fun setQuranPreference(context: Context, key: String, value: String) = context.setQuranPreference(key, value)
@JvmName("getQuranStringPreferenceOf") fun getQuranStringPreference(context: Context, key: String) = context.getQuranStringPreference(key)
@JvmName("getOldIntPrefOf") fun getOldIntPref(context: Context, pref: String, key: String, defaultVal: Int) = context.getOldIntPref(pref, key, defaultVal)
@JvmName("getOldStringPrefOf") fun getOldStringPref(context: Context, pref: String, key: String, default: String) = context.getOldStringPref(pref, key, default)
@JvmName("isPreferenceJavaOf") fun isPreferenceJava(context: Context, pref: String, key: String) = context.isPreferenceJava(pref, key)
@JvmName("removeOldPreferenceOf") fun removeOldPreference(context: Context, pref: String, key: String) = context.removeOldPreference(pref, key)
/**
 * The annotation and the declaration are split over lines, but the forwarding works the same as in
 * the lines above.
 */
@JvmName("getTranslationFromOldLastReadFromJavaVersioIntPrefOf")
fun getTranslationFromOldLastReadFromJavaVersioIntPref(context: Context, key: String, defaultVal: Int) =
    context.getTranslationFromOldLastReadFromJavaVersioIntPref(key, defaultVal)
