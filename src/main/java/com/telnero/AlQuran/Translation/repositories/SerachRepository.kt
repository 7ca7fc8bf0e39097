/*
 * Declares SerachRepository as an empty class with no constructor parameters or members.
 */
package com.telnero.AlQuran.Translation.repositories

class SerachRepository
