package com.telnero.AlQuran.Translation.repositories

/**
 * Declared with no members or body.
 */
class DriveRepository
