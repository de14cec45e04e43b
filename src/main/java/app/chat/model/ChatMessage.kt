/*
 * A chat message that crosses a Parcel with an optional attachment, image, tag list and text. The
 * constructor reads fields in the order writeToParcel writes them, after the base class's own
 * fields, so adding or moving a field means changing both in step.
 */
package app.chat.model

import android.os.Parcel
import android.os.Parcelable

class ChatMessage : ParcelableModel<ChatMessage, Any> {
    val attachment: Attachment<*, *>?
    val image: ImageAttachment?
    val tags: List<String>?
    val text: String?

    constructor(parcel: Parcel) : super(parcel) {
        // Nested parcelables are written with flags 0 and read here with their own class loaders.
        attachment = parcel.readParcelable(Attachment::class.java.classLoader)
        image = parcel.readParcelable(ImageAttachment::class.java.classLoader)
        val list = ArrayList<String>()
        parcel.readStringList(list)
        // An empty list is read back as null
        tags = if (list.isEmpty()) null else list.toList()
        text = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(attachment, 0)
        dest.writeParcelable(image, 0)
        // The tags are written as a copy of the list, and null is passed through.
        dest.writeStringList(tags?.toList())
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(parcel: Parcel): ChatMessage {
                return ChatMessage(parcel)
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
