/*
 * Declares ClientDatabase, an empty class with no members or behavior.
 */
package com.telnero.AlQuran.Translation.database.client

class ClientDatabase
