/*
 * Declares UtilityManager, an empty class with no members.
 */
package com.telnero.AlQuran.Translation.managers

class UtilityManager
