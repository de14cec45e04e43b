/*
 * Defines one shared load-more marker message with id Int.MAX_VALUE, whose parcel form is a single
 * placeholder int; unparceling returns the same LOAD_MORE_MESSAGE instance.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

class LoadMoreMessage : ChatMessage(
    id = Int.MAX_VALUE,
    type = MessageType.LOAD_MORE
) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class LoadMoreMessageCreator : Parcelable.Creator<LoadMoreMessage> {
        override fun createFromParcel(parcel: Parcel): LoadMoreMessage {
            // Reads the placeholder int so that the parcel position stays aligned with what
            // writeToParcel wrote.
            parcel.readInt()
            return LOAD_MORE_MESSAGE
        }

        override fun newArray(size: Int): Array<LoadMoreMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val LOAD_MORE_MESSAGE: LoadMoreMessage = LoadMoreMessage()

        @JvmField
        val CREATOR: Parcelable.Creator<LoadMoreMessage> = LoadMoreMessageCreator()
    }
}
