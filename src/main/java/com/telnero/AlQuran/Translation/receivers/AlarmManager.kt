package com.telnero.AlQuran.Translation.receivers

/**
 * Declared with no members or body.
 */
class AlarmManager
