package com.telnero.AlQuran.Translation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.variables.Constant
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): the app as its host starts it, under Robolectric. The application class and the
 * launcher activity come from the manifest; the launcher's hand-over is followed and the screen it opens
 * is printed, on a first run and then on a returning one.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        repeat(2) {
            val firstRun = !isPreference(app, Constant.FIRTST_TIME)
            val started = SystemClock.uptimeMillis()
            val screen = startApp()
            println(if (firstRun) "\nFirst run: the database load and bookmark shift" else "\nReturning: the two-second wait")
            println("Screen after ${(SystemClock.uptimeMillis() - started) / 1000.0} s: ${screen.javaClass.name}")
            println("Home list:")
            screen.findViewById<RecyclerView>(R.id.home_list).rows(R.id.txtHeader, R.id.desc)
                .forEachIndexed { index, row -> println("  ${index + 1}. ${row.joinToString(" — ")}") }
            println("Footer: " + listOf(R.id.home_button_text, R.id.continue_button_text, R.id.bookmark_button_text,
                R.id.favorite_button_text, R.id.donation_button_text).joinToString(" | ") { screen.findViewById<TextView>(it).text })
            println("Drawer: " + screen.findViewById<RecyclerView>(R.id.drawre_list).rows(R.id.txtMenuItem).joinToString(", ") { it[0] })
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore().run(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/**
 * Starts the launcher activity that the manifest names, as the host does, and follows its hand-over: on a
 * first run once its database work is done, on later runs after two seconds. Returns the screen it opens.
 */
fun startApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val firstRun = !isPreference(app, Constant.FIRTST_TIME)
    val launcher = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    if (firstRun) waitFor("the first-run database work") { launcher.isFinishing }
    else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return open(shadowOf(launcher).nextStartedActivity)
}

@Suppress("UNCHECKED_CAST")
private fun open(intent: Intent) =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The texts of each row of this list as its adapter binds them, on screen or not. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.rows(vararg ids: Int): List<List<String>> {
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        ids.map { holder.itemView.findViewById<TextView>(it).text.toString() }
    }
}
