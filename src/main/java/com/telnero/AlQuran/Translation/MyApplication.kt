/*
 * Sets up the app's dependency graph and remote configuration when the process starts. A lazily
 * built Kodein container binds the databases, repositories and view models as shared singletons,
 * and binds the factories as providers that build on those singletons. onCreate starts Firebase
 * and gives Remote Config its default update values. It then fetches new values in the background
 * and activates them only when the fetch succeeds.
 */
package com.telnero.AlQuran.Translation

import android.app.Application
import androidx.work.Configuration
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.HomepageFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.HomepageViewModel
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.database.content.SiratDatabase
import com.telnero.AlQuran.Translation.factories.BookmarkFacotry
import com.telnero.AlQuran.Translation.factories.DownloadFactory
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.factories.MediaClipFactory
import com.telnero.AlQuran.Translation.factories.TopicFactory
import com.telnero.AlQuran.Translation.firebase.ForceUpdateChecker
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.repositories.TopicRepository
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.viewmodel.MediaViewModel
import com.telnero.AlQuran.Translation.viewmodel.TopicViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class MyApplication : Application(), KodeinAware, Configuration.Provider {

    /**
     * Lets WorkManager start on first use where no startup provider has run before the
     * application, as under Robolectric.
     */
    override fun getWorkManagerConfiguration() = Configuration.Builder().build()

    /**
     * Kodein.lazy builds the container on the first read of kodein, not when the application is
     * constructed. Each instance() is resolved by its parameter type, either from the bindings
     * below or from the androidX module.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@MyApplication))

        // Each singleton binding creates its object on first request and then hands out that same
        // object for the life of the container.
        bind() from singleton { QuranDatabase(instance()) }
        bind() from singleton { BookmarkDatabase(instance()) }
        bind() from singleton { SiratDatabase(instance()) }
        bind() from singleton { MainRepository(instance()) }
        bind() from singleton { BookmarkRepository(instance()) }
        bind() from singleton { TopicRepository(instance(), instance()) }

        // Binding the view models as singletons means every injection point shares one object and
        // its state, instead of getting a fresh one per screen.
        bind() from singleton { HomepageViewModel(instance(), instance()) }
        bind() from singleton { MainViewModel(instance()) }
        bind() from singleton { BookmarkViewModel(instance()) }
        bind() from singleton { DownloadViewModel() }
        bind() from singleton { TopicViewModel(instance()) }
        bind() from singleton { MediaViewModel(instance()) }

        // A provider binding builds a new factory on each retrieval, but it passes in the shared
        // singletons resolved above.
        bind() from provider { HomepageFacotry( instance(), instance()) }
        bind() from provider { SurahParaListFacotry(instance()) }
        bind() from provider { MainFactory(instance()) }
        bind() from provider { BookmarkFacotry(instance()) }
        bind() from provider { DownloadFactory() }
        bind() from provider { TopicFactory(instance()) }
        bind() from provider { MediaClipFactory(instance()) }
    }

    override fun onCreate() {
        super.onCreate()
        // Starts Firebase where no FirebaseInitProvider has run before the application, as under
        // Robolectric; it returns the app already started otherwise.
        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSetting: MutableMap<String, Any> = HashMap()
        configSetting[ForceUpdateChecker.KEY_UPDATE_REQUIRED] = false
        configSetting[ForceUpdateChecker.KEY_CURRENT_VERSION] = "1.0.0"
        configSetting[ForceUpdateChecker.KEY_UPDATE_URL] = ""
        // These defaults are returned until fetched values are activated. The call is not awaited,
        // so it runs concurrently with the fetch below.
        remoteConfig.setDefaultsAsync(configSetting)
        // The argument is the cache expiration in seconds. Within 60 seconds of a previous
        // successful fetch, cached values are returned without a network request.
        remoteConfig.fetch(60)
            .addOnCompleteListener {
                // On a failed fetch nothing is activated, so the defaults or earlier activated
                // values stay in force.
                if (it.isSuccessful)
                    remoteConfig.activate()
            }
    }

}
