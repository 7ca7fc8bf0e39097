/*
 * Carries one aayat row's text, translation and ids between Android components through Parcelable.
 * The parcel constructor must read the eleven fields in the same order that writeToParcel writes
 * them. The nullable Int is written with a presence marker in front of it.
 */
package com.telnero.AlQuran.Translation.model

import android.os.Parcel
import android.os.Parcelable

data class tafsserListPopulationModel(
    var aayat: String,
    var aayatNumber: String,
    var translation: String,
    var aayatId: Int,
    var translationType: String,
    var surahId: Int,
    var paraId: Int,
    var groupId: Int,
    var tafseerAyatId: String?,
    var aayatSajdaHanafi: Int?,
    var ayatSajdaHanafiNo: String?
) : Parcelable {
    /**
     * Reads in writeToParcel's order; the !! on the four non-null strings throws if one was
     * written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        // A leading 0 marks a null value, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aayat)
        parcel.writeString(aayatNumber)
        parcel.writeString(translation)
        parcel.writeInt(aayatId)
        parcel.writeString(translationType)
        parcel.writeInt(surahId)
        parcel.writeInt(paraId)
        parcel.writeInt(groupId)
        parcel.writeString(tafseerAyatId)
        // The local copy lets the null check smart-cast, which a var property does not allow.
        val sajdaHanafi = aayatSajdaHanafi
        // A null writes only 0, while a value of 5 writes 1 and then 5, matching the marker check
        // on read.
        if (sajdaHanafi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sajdaHanafi)
        }
        parcel.writeString(ayatSajdaHanafiNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances, so the companion keeps this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<tafsserListPopulationModel> {
        override fun createFromParcel(parcel: Parcel): tafsserListPopulationModel {
            return tafsserListPopulationModel(parcel)
        }

        override fun newArray(size: Int): Array<tafsserListPopulationModel?> {
            return arrayOfNulls(size)
        }
    }

}
