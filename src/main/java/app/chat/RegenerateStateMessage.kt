/*
 * Holds a regenerable received-text message with its content, its translation and two UI flags. It
 * is Parcelable: writeToParcel writes the five fields in a fixed order, and the creator reads them
 * back in that same order.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class RegenerateStateMessage(
    @JvmField
    var messageId: Int,
    override var content: String,
    @JvmField
    var canShowEditOption: Boolean,
    @JvmField
    var translatedText: String,
    @JvmField
    var isTranslating: Boolean
) : ChatMessage(messageId, MessageType.RECEIVED_TEXT, content = content) {
    override val id: Int
        get() = messageId

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(messageId)
        out.writeString(content)
        // Booleans are written as ints, 1 for true and 0 for false; the reader takes any nonzero
        // value as true.
        out.writeInt(if (canShowEditOption) 1 else 0)
        out.writeString(translatedText)
        out.writeInt(if (isTranslating) 1 else 0)
    }

    override fun toString(): String = "RegenerateStateMessage(id=" + messageId + ", content=" + content + ", canShowEditOption=" + canShowEditOption + ", translatedText=" + translatedText + ", isTranslating=" + isTranslating + ")"

    class RegenerateStateMessageCreator : Parcelable.Creator<RegenerateStateMessage> {
        /**
         * The reads must follow writeToParcel's order exactly; swapping two of them would give
         * fields the wrong values or shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): RegenerateStateMessage {
            val mId = parcel.readInt()
            // content and translatedText are non-null when written; the !! below turns a null read
            // into an exception.
            val mContent = parcel.readString()
            val mCanShowEdit = parcel.readInt() != 0
            val mTranslated = parcel.readString()
            val mIsTranslating = parcel.readInt() != 0
            return RegenerateStateMessage(
                messageId = mId,
                content = mContent!!,
                canShowEditOption = mCanShowEdit,
                translatedText = mTranslated!!,
                isTranslating = mIsTranslating
            )
        }

        override fun newArray(size: Int): Array<RegenerateStateMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegenerateStateMessage> = RegenerateStateMessageCreator()
    }
}
