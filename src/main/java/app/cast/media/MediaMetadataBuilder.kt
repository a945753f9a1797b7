/*
 * Fluent, reusable builder for Cast MediaMetadata. Setters store values in mutable fields, and
 * build writes only the non-null ones into a new MediaMetadata of the chosen type. build then
 * resets every field, so one instance can be shared and each build starts from the generic type
 * with no values.
 */
package app.cast.media

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

class MediaMetadataBuilder {
    private var metadataType: Int = MediaMetadata.MEDIA_TYPE_GENERIC
    private var title: String? = null
    private var subtitle: String? = null
    private var imageUrl: String? = null
    private var sectionStartAbsoluteTime: Long? = null
    private var sectionDuration: Long? = null

    fun setMetadataType(metadataType: Int): MediaMetadataBuilder {
        this.metadataType = metadataType
        return this
    }

    fun setTitle(value: String?): MediaMetadataBuilder {
        title = value
        return this
    }

    fun setSubtitle(value: String?): MediaMetadataBuilder {
        subtitle = value
        return this
    }

    fun setImageUrl(url: String?): MediaMetadataBuilder {
        imageUrl = url
        return this
    }

    fun setSectionDuration(value: Long?): MediaMetadataBuilder {
        sectionDuration = value
        return this
    }

    fun build(): MediaMetadata {
        // The metadata type can only be given when the MediaMetadata is constructed, which is why
        // it is passed here instead of being put later.
        val metaData = MediaMetadata(metadataType).apply {
            title?.let { putString(MediaMetadata.KEY_TITLE, it) }
            subtitle?.let { putString(MediaMetadata.KEY_SUBTITLE, it) }
            // A single image is added, wrapping the URL in a WebImage.
            imageUrl?.let { addImage(WebImage(Uri.parse(it))) }
            sectionStartAbsoluteTime?.let {
                putTimeMillis(
                    MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME,
                    it
                )
            }
            sectionDuration?.let { putTimeMillis(MediaMetadata.KEY_SECTION_DURATION, it) }
        }
        // Resetting after building, not before, means the values set for this call are used and
        // none leak into the next one.
        reset()
        return metaData
    }

    private fun reset() {
        metadataType = MediaMetadata.MEDIA_TYPE_GENERIC
        title = null
        subtitle = null
        imageUrl = null
        sectionStartAbsoluteTime = null
        sectionDuration = null
    }
}
