/*
 * A video attachment that holds only a Uri on top of the shared attachment fields and is always
 * typed as VIDEO. It can be built from a VideoAttachmentBuilder or read back from a Parcel, where
 * the base fields come first and the uri last, in the order writeToParcel writes them.
 */
package app.chat.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoAttachment : Attachment<VideoAttachment, VideoAttachment.VideoAttachmentBuilder> {
    override val type = Attachment.AttachmentType.VIDEO
    val uri: Uri?

    constructor(builder: VideoAttachmentBuilder) : super(builder) {
        // The builder's uri may be null, giving an attachment with no video source.
        uri = builder.uri
    }

    constructor(source: Parcel) : super(source) {
        uri = source.readParcelable(Uri::class.java.getClassLoader())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(uri, 0)
    }

    /**
     * Adds only the uri; the remaining fields come from the generic attachment builder.
     */
    class VideoAttachmentBuilder : Attachment.AttachmentBuilder<VideoAttachment, VideoAttachmentBuilder>() {
        var uri: Uri? = null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAttachment> =
            object : Parcelable.Creator<VideoAttachment> {
                override fun createFromParcel(source: Parcel): VideoAttachment {
                    return VideoAttachment(source)
                }

                override fun newArray(size: Int): Array<VideoAttachment?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
