package com.telnero.AlQuran.Translation.factories

import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.database.content.SiratDatabase

/**
 * Bound in the container only; MediaViewModel is a plain class built from the same database.
 */
class MediaClipFactory(val database: SiratDatabase) : ViewModelProvider.NewInstanceFactory()
