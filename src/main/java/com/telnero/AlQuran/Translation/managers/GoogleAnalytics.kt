/*
 * Sends Firebase Analytics events from any Context, with one extension function per app screen.
 * Each function gets the FirebaseAnalytics instance for that context, fills a Bundle with string
 * parameters and logs it under an event name. Most of them tag the bundle with a fixed screen_name
 * value, but googleAnalyticsForOthers tags feature_name instead. The calendar and contact variants
 * choose their own event names, while the rest use the name the caller passes in. Nothing is
 * stored between calls, so they can run in any order, and setAnalyticsUser sets the user ID
 * reported with later events.
 */
package com.telnero.AlQuran.Translation.managers

import android.content.Context
import android.os.Bundle
import android.provider.Settings

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs eventName with screen_name "Home". The other single-argument screen functions below take
 * the same steps and change only the screen label.
 */
fun Context.googleAnalyticsForHome(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Home")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForSetting(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Settings")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForLocation(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Location")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForAddLocation(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Add Location")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForLanguage(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Languages")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForDrive(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Drive")
    mFirebaseAnalytics.logEvent(eventName, parent)

}

fun Context.googleAnalyticsForQazaNamaz(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Qaza Namaz")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

/**
 * Writes screen_name into the caller's own bundle, not into a copy, so the caller's Bundle still
 * holds the "Qibla" entry after the call. Any screen_name the bundle already had is overwritten.
 */
fun Context.googleAnalyticsForQibla(eventName: String, bundle: Bundle) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    bundle.putString("screen_name", "Qibla")
    mFirebaseAnalytics.logEvent(eventName, bundle)
}

fun Context.googleAnalyticsForSilent(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Silent")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

/**
 * The month string is sent as its own parameter. For example, month "March" logs the pair
 * screen_name "Monthly Prayer Times" and month "March".
 */
fun Context.googleAnalyticsForMonthlyTimes(eventName: String, month: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Monthly Prayer Times")
    parent.putString("month", month)
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForAzkar(eventName: String, title: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    // The title is stored under the key title_rohani_ilaj, so reports must read that key to get
    // the Azkar title.
    parent.putString("title_rohani_ilaj", title)
    parent.putString("screen_name", "Azkar")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

fun Context.googleAnalyticsForTasbih(eventName: String, title: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    // An empty title is left out of the bundle. For example, title "" logs only screen_name
    // "Tasbih", while a non-empty title adds tasbih_title.
    if (title.isNotEmpty()) {
        parent.putString("tasbih_title", title)
    }
    parent.putString("screen_name", "Tasbih")
    mFirebaseAnalytics.logEvent(eventName, parent)
}


/**
 * The caller supplies no event name here. Every call logs "calendar_hijri_date" with both the
 * English and the Islamic date strings as parameters.
 */
fun Context.googleAnalyticsForCalender(monthEng: String, monthIslamic: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Calender")
    parent.putString("english_date", monthEng)
    parent.putString("islamic_date", monthIslamic)

    mFirebaseAnalytics.logEvent("calendar_hijri_date", parent)
}

fun Context.googleAnalyticsForRadio(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Radio")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

/**
 * Like the Qibla variant, this adds screen_name "NewsFeed" straight into the caller's Bundle
 * before logging it.
 */
fun Context.googleAnalyticsForNewsFeed(eventName: String, bundle: Bundle) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    bundle.putString("screen_name", "NewsFeed")
    mFirebaseAnalytics.logEvent(eventName, bundle)
}

/**
 * Every call logs the fixed event "contact_to_prayer_support" and sends the name and email given
 * as user_name and user_email parameters.
 */
fun Context.googleAnalyticsForContact(name: String, email: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "Contact")
    parent.putString("user_name", name)
    parent.putString("user_email", email)

    mFirebaseAnalytics.logEvent("contact_to_prayer_support", parent)
}

fun Context.googleAnalyticsForWebView(eventName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("screen_name", "WebView")
    mFirebaseAnalytics.logEvent(eventName, parent)
}

/**
 * This is the only logging function that sets no screen_name. Events are told apart by
 * feature_name alone, so callers group them by feature rather than by screen.
 */
fun Context.googleAnalyticsForOthers(eventName: String, featureName: String) {
    val deviceId: String = deviceToken(this)
    val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    val parent = Bundle()
    parent.putString("feature_name", featureName)
    mFirebaseAnalytics.logEvent(eventName, parent)
}



/**
 * Sets the user ID on the shared FirebaseAnalytics instance, so it goes with events logged after
 * this call rather than being added to each bundle.
 */
fun Context.setAnalyticsUser(user: String) {
    FirebaseAnalytics.getInstance(this).setUserId(user)
}

/**
 * Reads the secure setting "android_id" through the context's content resolver. Each logging
 * function above calls this first.
 */
private fun deviceToken(mContext: Context) =
    Settings.Secure.getString(mContext.contentResolver, "android_id")
