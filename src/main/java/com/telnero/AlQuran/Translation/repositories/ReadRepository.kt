/*
 * Declares ReadRepository as an empty class with a no-argument constructor and no members.
 */
package com.telnero.AlQuran.Translation.repositories

class ReadRepository()
