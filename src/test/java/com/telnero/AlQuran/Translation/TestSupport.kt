package com.telnero.AlQuran.Translation

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import com.sun.net.httpserver.HttpServer
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.database.content.SiratDatabase
import java.net.URI
import java.nio.file.Paths
import localserver.LocalServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Shared by the tests: the app's process-wide state between tests, and waiting for its background work. */
object TestSupport {
    /** The databases are process-wide singletons, while each test has a new app data folder. */
    fun closeDatabases() {
        // Room's close waits for a query that is opening the database, which waits for close: the
        // lookups that a screen's rows start on the coroutine and Room threads end first.
        waitFor("the app's queries") {
            Thread.getAllStackTraces().none { (thread, stack) ->
                (thread.name.startsWith("DefaultDispatcher") || thread.name.startsWith("arch_disk_io")) &&
                    stack.any { it.className.startsWith("com.telnero") }
            }
        }
        for (database in listOf(QuranDatabase::class.java, SiratDatabase::class.java, BookmarkDatabase::class.java)) {
            val instance = database.getDeclaredField("instance").apply { isAccessible = true }
            (instance.get(null) as RoomDatabase?)?.close()
            instance.set(null, null)
        }
        // The older generation's helpers are singletons too (MainDBHelper, Bookmark_download_DBHelper).
        for ((helper, field) in listOf(MainDBHelper::class.java to "helper", Bookmark_download_DBHelper::class.java to "database")) {
            val instance = helper.getDeclaredField(field).apply { isAccessible = true }
            (instance.get(null) as SQLiteOpenHelper?)?.close()
            instance.set(null, null)
        }
    }

    /** FileProvider keeps each authority's folders in a static cache, while each test has a new app data folder. */
    fun forgetFileProviderFolders() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The screen that [activity] starts, once its background work has started it. */
    fun startedBy(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("a started screen") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Taps row [position] of an older surah list once its four sample surahs are bound; MaterialRippleLayout hands its click listener to its child. */
    fun tapSurah(surahs: RecyclerView, position: Int) {
        waitFor("the surahs") { surahs.adapter?.itemCount == 4 && surahs.findViewHolderForAdapterPosition(position) != null }
        (surahs.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.main_layout) as ViewGroup).getChildAt(0).performClick()
    }

    /** The HTML that the web view [id] of [activity] shows, once the screen's background work has loaded it. */
    fun loadedPage(activity: Activity, id: Int): String {
        val page = shadowOf(activity.findViewById<WebView>(id))
        waitFor("the page") { page.lastLoadDataWithBaseURL != null }
        return page.lastLoadDataWithBaseURL.data
    }

    /** Runs the main looper until [done] holds: the app's coroutines finish on IO threads, then post to main. */
    fun waitFor(what: String = "the condition", done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun <T> LiveData<T>.awaitValue(): T {
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            var result: T? = null
            waitFor("a LiveData value") { value?.also { result = it } != null }
            return result!!
        } finally {
            removeObserver(observer)
        }
    }
}

/** Closes the database singletons before and after each test. */
class DatabasesRule : ExternalResource() {
    override fun before() = TestSupport.closeDatabases()
    override fun after() = TestSupport.closeDatabases()
}

/** The local server (stubs/server) on the port of the setting "alquran.server", which the pom sets for the tests. */
class LocalServerRule : ExternalResource() {
    private lateinit var server: HttpServer
    override fun before() {
        server = LocalServer.start(URI(System.getProperty("alquran.server")).port, Paths.get("stubs/server/data"))
    }
    override fun after() = server.stop(0)
}
