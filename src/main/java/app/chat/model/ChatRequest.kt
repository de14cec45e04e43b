package app.chat.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A chat request carrying a title, body text, an optional image and a video that is always
 * present. Fields are read in the same order writeToParcel writes them, after the base class's
 * fields. Both attachments are rebuilt through their builders instead of being kept as read.
 */
class ChatRequest : ParcelableModel<ChatRequest, Any> {
    val content: String?
    val image: ImageAttachment?
    val title: String?
    val video: VideoAttachment

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        content = parcel.readString()
        val imageBuilder = ImageAttachment.ImageAttachmentBuilder()
        imageBuilder.readFrom(parcel.readParcelable<ImageAttachment>(ImageAttachment::class.java.classLoader))
        // Keep the image only if it has content
        image = if (imageBuilder.imageUri == null && imageBuilder.bitmap == null) null else ImageAttachment(imageBuilder)
        val videoBuilder = VideoAttachment.VideoAttachmentBuilder()
        // A missing video still yields a VideoAttachment with a null uri; only the uri is copied
        // from the one read.
        val readVideo: VideoAttachment? = parcel.readParcelable(VideoAttachment::class.java.classLoader)
        if (readVideo != null) {
            videoBuilder.uri = readVideo.uri
        }
        video = VideoAttachment(videoBuilder)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeParcelable(image, 0)
        dest.writeParcelable(video, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatRequest> {
            override fun createFromParcel(parcel: Parcel): ChatRequest {
                return ChatRequest(parcel)
            }

            override fun newArray(size: Int): Array<ChatRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
