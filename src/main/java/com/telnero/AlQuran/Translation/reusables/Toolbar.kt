package com.telnero.AlQuran.Translation.reusables

/**
 * Declared empty; it has no members.
 */
class Toolbar
