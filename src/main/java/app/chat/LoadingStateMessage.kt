/*
 * Describes a loading placeholder message identified only by messageId, which is the single value
 * written to and read from a parcel, so a round trip keeps just that id.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class LoadingStateMessage(val messageId: Int) : ChatMessage(messageId, MessageType.LOADING) {
    /**
     * id always returns messageId, whatever the base class was given.
     */
    override val id: Int
        get() = messageId

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(messageId)
    }

    override fun toString(): String = "LoadingStateMessage(id=" + messageId + ")"

    class LoadingStateMessageCreator : Parcelable.Creator<LoadingStateMessage> {
        override fun createFromParcel(parcel: Parcel): LoadingStateMessage = LoadingStateMessage(parcel.readInt())

        override fun newArray(size: Int): Array<LoadingStateMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadingStateMessage> = LoadingStateMessageCreator()
    }
}
