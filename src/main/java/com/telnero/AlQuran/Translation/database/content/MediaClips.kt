/*
 * Defines the Room row for one media clip in the media_clips table, which MediaClipsDao writes by
 * id and reads filtered on appId and enabled.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id is the key, so a clip saved again with the same id replaces the earlier row.
 */
@Entity(tableName = "media_clips")
data class MediaClips(
    @PrimaryKey
    var id: Int,
    var appId: Int,
    var nameInNative: String?,
    var nameInRoman: String?,
    var shortUrl: String?,
    var featured: Int?,
    var thumbnailUrl: String?,
    var mediaType: String?,
    var duration: String?,
    var fileType: String?,
    var mediaUrl: String?,
    var audioUrl: String?,
    var fileSize: String?,
    var mediaDetail: String?,
    var youtubeUrl: String?,
    var enabled: Int?,
    var createdOn: Long?,
    var recommendedMedia: Int?,
    var language: String?,
    var mediaPublishDate: Long?
)
