/*
 * Carries one media record across Android process and component boundaries as a Parcelable. The
 * secondary constructor rebuilds an instance by reading values in exactly the order writeToParcel
 * writes them, and CREATOR hands that constructor to the framework. Booleans travel as single
 * bytes, and the two nullable Long timestamps go through writeValue/readValue so that null
 * survives the trip.
 */
package com.telnero.AlQuran.Translation.model

import android.os.Parcel
import android.os.Parcelable

class AppListMediaRespons() : Parcelable {
    var id = 0
    var nameInNative: String? = null
    var nameInRoman: String? = null
    var shortUrl: String? = null
    var featured = false
    var thumbnailUrl: String? = null
    var mediaType: String? = null
    var duration: String? = null
    var fileType: String? = null
    var mediaUrl: String? = null
    var audioUrl: String? = null
    var createdOn: Long? = null
    var media_publish_date: Long? = null
    var fileSize: String? = null
    var mediaDetail: String? = null
    var youtubeUrl: String? = null
    var enabled = false
    var recommendedMedia = false
    var language: String? = null

    /**
     * Reads must mirror writeToParcel field for field; adding, removing or reordering a field in
     * only one place shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        nameInNative = parcel.readString()
        nameInRoman = parcel.readString()
        shortUrl = parcel.readString()
        // A boolean is stored as one byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        featured = parcel.readByte() != 0.toByte()
        thumbnailUrl = parcel.readString()
        mediaType = parcel.readString()
        duration = parcel.readString()
        fileType = parcel.readString()
        mediaUrl = parcel.readString()
        audioUrl = parcel.readString()
        // readValue paired with writeValue keeps a null Long as null, which readLong could not;
        // the safe cast also yields null if the value read is not a Long.
        createdOn = parcel.readValue(Long::class.java.classLoader) as? Long
        media_publish_date = parcel.readValue(Long::class.java.classLoader) as? Long
        fileSize = parcel.readString()
        mediaDetail = parcel.readString()
        youtubeUrl = parcel.readString()
        enabled = parcel.readByte() != 0.toByte()
        recommendedMedia = parcel.readByte() != 0.toByte()
        language = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nameInNative)
        parcel.writeString(nameInRoman)
        parcel.writeString(shortUrl)
        parcel.writeByte(if (featured) 1 else 0)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(mediaType)
        parcel.writeString(duration)
        parcel.writeString(fileType)
        parcel.writeString(mediaUrl)
        parcel.writeString(audioUrl)
        parcel.writeValue(createdOn)
        parcel.writeValue(media_publish_date)
        parcel.writeString(fileSize)
        parcel.writeString(mediaDetail)
        parcel.writeString(youtubeUrl)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (recommendedMedia) 1 else 0)
        parcel.writeString(language)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling; newArray returns an
     * array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<AppListMediaRespons> {
        override fun createFromParcel(parcel: Parcel): AppListMediaRespons {
            return AppListMediaRespons(parcel)
        }

        override fun newArray(size: Int): Array<AppListMediaRespons?> {
            return arrayOfNulls(size)
        }
    }
}
