package com.telnero.AlQuran.Translation

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.telnero.AlQuran.Translation.managers.getStringPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun preferencesWrittenByTheAppAreReadBack() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.setPreference("translation_type", "2")
        assertEquals("2", context.getStringPreference("translation_type"))
        assertEquals("", context.getStringPreference("absent"))
    }
}
