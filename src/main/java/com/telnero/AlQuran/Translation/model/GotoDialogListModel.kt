/*
 * Mutable holder for an integer id, a number string and a name.
 */
package com.telnero.AlQuran.Translation.model

class GotoDialogListModel (var id:Int, var number : String, var name : String)
