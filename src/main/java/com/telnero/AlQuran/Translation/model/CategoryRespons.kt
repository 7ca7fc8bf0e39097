/*
 * Carries one category record as a Parcelable. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them, and CREATOR exposes that constructor to the framework.
 */
package com.telnero.AlQuran.Translation.model

import android.os.Parcel
import android.os.Parcelable

class CategoryRespons() : Parcelable {
    var id: Int = 0
    var mediaType: String? = null
    var ftp_folder_name: String? = null
    var showOrder: Int = 0
    var homePageOrder: Int = 0
    var parentId: Int = 0
    var enabled: Boolean = false
    var countMedia: Int = 0
    var featured: Boolean = false

    /**
     * The read order must match writeToParcel exactly; a mismatch silently assigns later values to
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        mediaType = parcel.readString()
        ftp_folder_name = parcel.readString()
        showOrder = parcel.readInt()
        homePageOrder = parcel.readInt()
        parentId = parcel.readInt()
        // A byte of 1 means true and 0 means false; any nonzero byte reads back as true.
        enabled = parcel.readByte() != 0.toByte()
        countMedia = parcel.readInt()
        featured = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mediaType)
        parcel.writeString(ftp_folder_name)
        parcel.writeInt(showOrder)
        parcel.writeInt(homePageOrder)
        parcel.writeInt(parentId)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(countMedia)
        parcel.writeByte(if (featured) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Looked up by the name CREATOR when unparcelling; newArray returns a null-filled array of the
     * given size.
     */
    companion object CREATOR : Parcelable.Creator<CategoryRespons> {
        override fun createFromParcel(parcel: Parcel): CategoryRespons {
            return CategoryRespons(parcel)
        }

        override fun newArray(size: Int): Array<CategoryRespons?> {
            return arrayOfNulls(size)
        }
    }
}
