package com.telnero.AlQuran.Translation.factories

import androidx.lifecycle.ViewModelProvider

/**
 * Bound in the container only; DownloadViewModel is a plain class that screens inject directly.
 */
class DownloadFactory : ViewModelProvider.NewInstanceFactory()
