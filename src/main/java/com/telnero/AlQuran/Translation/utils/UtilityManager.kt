/*
 * Collects Context extensions and top-level helpers: locale-aware resources, toasts, a cycling
 * color choice, a connectivity check, date formatting and parsing with one shared pattern, and
 * builders for paged media-list URLs. The three URL builders share one shape: a base path, then pn
 * and ps, an optional lang, an optional URL-encoded search, and a comma-joined id list.
 * testTimeAndDateProblem makes a blocking HTTP request. The plain functions at the end forward to
 * the extensions under separate JVM names, so Java callers can pass the Context as an argument.
 */
package com.telnero.AlQuran.Translation.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.managers.getStringPreference
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reads the saved app_locale preference, uses ur when it is the empty string, and returns the
 * resources of a context set to that locale.
 */
fun Context.applyResource(): Resources {
    var language: String
    if (this.getStringPreference("app_locale").equals("")) {
        language = "ur"
    } else {
        language = this.getStringPreference("app_locale")
    }
    val context = if (language.isNotEmpty()) ResourceManager.setLocale(this, language)
    else ResourceManager.setLocale(this, "en")
    val res = context.resources
    return res
}

fun Context.toast(msg: String) {

    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
fun colorIndex(position:Int): Int {
    var index = position
    // Wraps the position into 0..3 so colors repeat every four items: position 6 gives 2, which is
    // blue. A negative position leaves a negative remainder in Kotlin, falls to the else branch
    // and returns 0.
    index = index % 4
    var color = when (index) {
        0 -> R.color.purple
        1 -> R.color.green
        2 -> R.color.blue
        3 -> R.color.red
        else -> {
        0
        }
    }
    return color
}
/**
 * On Android Q and later, returns true only when the active network has cellular, Wi-Fi or
 * Ethernet transport. Earlier versions rely on the NetworkInfo isConnected flag.
 */
fun Context.isOnline(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networks = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(networks)
            // With no active network the capabilities are null, and the method falls through to
            // false.
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            val activeNetwork : NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                // connected to the internet
                return true
            }
    }
    return false
}
@SuppressLint("SimpleDateFormat")
fun Context.getDayStamp(): String? {
    // Formats the current time with the shared 24-hour pattern in the default time zone;
    // getDateStamp and getDateToCalender parse with the same pattern.
    val format = SimpleDateFormat(Constant.PATTERN_DATE_TIME_24)
    val date = Date()
    return format.format(date)
}

@SuppressLint("SimpleDateFormat")
fun Context.getDateStamp(dateString: String?): Date? {
    val format = SimpleDateFormat(Constant.PATTERN_DATE_TIME_24)
    return try {
        format.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}
   fun Context. getMediaDataURl(pageNumber:Int,pageSize:Int,lang:String?,search:String?,catIds:List<Int>?,type :String):String{
       // Example: page 2, size 20, lang en, search "a b", type category and ids [3, 7] give
       // QURAN_DETAIL_LIST?pn=2&ps=20&lang=en&search=a+b&catids=3,7.
       var url=Constant.QURAN_DETAIL_LIST+"?pn="+pageNumber+"&ps="+pageSize;
       if(lang!=null){
           url=url+"&lang="+lang;
       }
       // Null, the empty string and a single space skip the search parameter; any other text,
       // including longer whitespace, is encoded and sent.
       if(search!=null&&search!=""&&search!=" "){
           try {
               url = url + "&search=" + URLEncoder.encode(search, "UTF-8");
           }catch(e:UnsupportedEncodingException ){
               e.printStackTrace();
           }
       }
   // The type category sends the ids as catids, and any other type sends the same list as
   // programId.
   if(type=="category"){
       if(catIds!=null&&catIds.isNotEmpty()){
           url= "$url&catids=";
           // Each id is followed by a comma, and substring then drops the last one; this runs only
           // for a non-empty list, so a trailing comma is always there to drop.
           for(id in catIds){
               url="$url"+""+id+",";
           }
           //last char removing
           url=url.substring(0, url.length - 1);
       }
   }else{
       if(catIds!=null&&catIds.isNotEmpty()){
           url= "$url&programId=";
           for(id in catIds){
               url="$url"+""+id+",";
           }
           //last char removing
           url=url.substring(0, url.length - 1);
       }
   }
       return  url;
   }
    fun Context. getSearchcomplete(pageNumber:Int,pageSize:Int,lang:String?,search:String?,catIds:List<Int>?):String{
        // Unlike the other builders, this path includes APPLICATION_WEB_ID, always adds stype=cat,
        // and always sends the ids as catids.
        var url=Constant.SEARCH_COMPLETE+"allmedia/mobile/app/"+Constant.APPLICATION_WEB_ID+"?pn="+pageNumber+"&ps="+pageSize+"&stype=cat";
        if(lang!=null){
            url=url+"&lang="+lang;
        }
        if(search!=null&&search!=""&&search!=" "){
            try {
                url = url + "&search=" + URLEncoder.encode(search, "UTF-8");
            }catch(e:UnsupportedEncodingException ){
                e.printStackTrace();
            }
        }
        if(catIds!=null&&catIds!!.isNotEmpty()){
            url= "$url&catids=";
            for(id in catIds!!){
                url="$url"+""+id+",";
            }
            //last char removing
            url=url.substring(0, url.length - 1);
        }
        return  url;
    }
    fun Context. getMuftiQasimMediaDataURl(pageNumber:Int,pageSize:Int,lang:String?,search:String?,catIds:List<Int>?,type :Int):String{
        var url="";
        // A type of 6 picks the MUSFTI_QASIM base path, and every other value picks the tafseer
        // base path.
        if(type==6){
            url=Constant.MUSFTI_QASIM_MEDIA_APPLICATION_PATH+"?pn="+pageNumber+"&ps="+pageSize;

        }else{
            url=Constant.QUESTION_MEDIA_APPLICATION_PATH_tafseer+"?pn="+pageNumber+"&ps="+pageSize;
        }

        if(lang!=null){
            url=url+"&lang="+lang;
        }
        if(search!=null&&search!=""&&search!=" "){
            try {
                url = url + "&search=" + URLEncoder.encode(search, "UTF-8");
            }catch(e:UnsupportedEncodingException ){
                e.printStackTrace();
            }
        }
        if (catIds != null&&catIds.isNotEmpty() ) {
                url= "$url&catids=";
                for(id in catIds){
                    url="$url"+""+id+",";
                }
            //last char removing
            url=url.substring(0, url.length - 1);
        }
        return  url;
    }

  @SuppressLint("SimpleDateFormat")
fun testTimeAndDateProblem():Boolean {
    var urlConnection: HttpURLConnection? = null
    var isServerReachable = false;
    try {
        val url = URL(Constant.onServer("https://data2.media-host.example/static/images/main-website/quran-arabic-audios/001/A01001000.mp3"));
        // The connection is disconnected once the response code has been read.
        urlConnection = url.openConnection() as HttpURLConnection
        val code = urlConnection.responseCode
        if (code == 200) {
            isServerReachable = true;
        }
    } catch (e: java.lang.Exception) {
        Log.e("EXCEPTION", e.message.toString())
    } finally {
        // Running in finally releases the connection on both the success and the exception paths;
        // the ?. skips this when openConnection was never reached.
        urlConnection?.disconnect()
    }
    return isServerReachable
}
/**
 * Parses the same way as getDateStamp, but needs no Context receiver.
 */
@SuppressLint("SimpleDateFormat") fun getDateToCalender(dateString: String?): Date? {
  val format = SimpleDateFormat(Constant.PATTERN_DATE_TIME_24)
   return try {
        format.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}
/**
 * Counts a device with no phone radio type as a tablet; any radio type returns false.
 */
fun isTab(context: Context): Boolean {
    val tabTelephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    if (tabTelephony.phoneType == TelephonyManager.PHONE_TYPE_NONE)
        return true

     return false
}

// Plain forms of the extensions above, for callers that pass the Context as the first argument.
@JvmName("applyResourceOf") fun applyResource(context: Context) = context.applyResource()
/**
 * Each extension compiles to a static method with the Context as its first parameter, so these
 * forwarders need their own JvmName to avoid a clashing JVM signature.
 */
@JvmName("toastOf") fun toast(context: Context, msg: String) = context.toast(msg)
@JvmName("isOnlineOf") fun isOnline(context: Context) = context.isOnline()
@JvmName("getSearchcompleteOf")
fun getSearchcomplete(context: Context, pageNumber: Int, pageSize: Int, lang: String?, search: String?, catIds: List<Int>?) =
    context.getSearchcomplete(pageNumber, pageSize, lang, search, catIds)
@JvmName("getMuftiQasimMediaDataURlOf")
fun getMuftiQasimMediaDataURl(context: Context, pageNumber: Int, pageSize: Int, lang: String?, search: String?, catIds: List<Int>?, type: Int) =
    context.getMuftiQasimMediaDataURl(pageNumber, pageSize, lang, search, catIds, type)
