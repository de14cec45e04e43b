/*
 * Text message sent by the user, with a send-failure flag and Parcelable written by hand; the data
 * class generates equals and hashCode from id, content and hasSendFailure.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class UserTextMessage(
    override var id: Int,
    override val content: String,
    var hasSendFailure: Boolean
) : ChatMessage(
    id = id,
    type = MessageType.SENT_TEXT,
    content = content,
    isUser = true
) {
    override fun toString(): String {
        return "UserTextMessage(id=$id, content=$content, hasSendFailure=$hasSendFailure)"
    }

    // 添加 CREATOR 伴生对象
    companion object CREATOR : Parcelable.Creator<UserTextMessage> {
        override fun createFromParcel(parcel: Parcel): UserTextMessage {
            val id = parcel.readInt()
            val content = parcel.readString()!!
            val hasSendFailure = parcel.readInt() != 0  // 读取 Boolean
            return UserTextMessage(id, content, hasSendFailure)
        }

        override fun newArray(size: Int): Array<UserTextMessage?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable 实现方法
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, content, then the flag as 1 or 0, the exact order that createFromParcel reads; a
     * null content on read fails the !! assertion.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(content)
        parcel.writeInt(if (hasSendFailure) 1 else 0)  // 写入 Boolean
    }
}
