package com.telnero.AlQuran.Translation.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives a context whose resources are those of the given language, e.g. "ur" or "en".
 */
object ResourceManager {

    fun setLocale(context: Context, language: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }
}
