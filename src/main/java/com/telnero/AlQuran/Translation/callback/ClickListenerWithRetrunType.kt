/*
 * Both members lack default bodies, so every implementer must define both of them.
 */
package com.telnero.AlQuran.Translation.callback

interface ClickListenerWithRetrunType {
    fun getStringReturn(data:String):String
    fun getIntReturn(index:Int) :Int
}
