/*
 * Chat message for a bot reply, carrying the reply text, its translation and edit state, with
 * Parcelable written out by hand. writeToParcel and CREATOR must agree on field order. equals,
 * hashCode and toString are written out, so they cover only the five constructor fields and ignore
 * the base class's isPending, selected and timestamp.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class BotTextMessage(
    override var content: String,
    var translatedText: String = "", // 初始为空
    var canShowEditOption: Boolean = false, // 是否可以显示编辑选项
    override var id: Int,
    var isTranslating: Boolean = false, // 表示是否正在翻译中

) : ChatMessage(
    id = id,
    type = MessageType.RECEIVED_TEXT,
    content = content,
    isUser = false
) {
    // 添加 CREATOR 伴生对象
    companion object CREATOR : Parcelable.Creator<BotTextMessage> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them: id, content,
         * canShowEditOption, translatedText, isTranslating. A null string makes the !! assertion
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): BotTextMessage {
            val id = parcel.readInt()
            val content = parcel.readString()!!
            val canShowEditOption = parcel.readInt() != 0  // 读取 Boolean
            val translatedText = parcel.readString()!!
            val isTranslating = parcel.readInt() != 0  // 读取 Boolean

            // Arguments go by position in constructor order, which differs from the parcel order,
            // so content comes first and id fourth.
            return BotTextMessage(content, translatedText, canShowEditOption, id, isTranslating)
        }

        override fun newArray(size: Int): Array<BotTextMessage?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable 实现方法
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(content)
        parcel.writeInt(if (canShowEditOption) 1 else 0)  // 写入 Boolean
        parcel.writeString(translatedText)
        parcel.writeInt(if (isTranslating) 1 else 0)  // 写入 Boolean
    }

    // 按 id、content、canShowEditOption、translatedText、isTranslating 的顺序比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BotTextMessage) return false
        if (id != other.id) return false
        if (content != other.content) return false
        if (canShowEditOption != other.canShowEditOption) return false
        if (translatedText != other.translatedText) return false
        return isTranslating == other.isTranslating
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + canShowEditOption.hashCode()
        result = 31 * result + translatedText.hashCode()
        result = 31 * result + isTranslating.hashCode()
        return result
    }

    override fun toString(): String {
        return "BotTextMessage(id=$id, content=$content, canShowEditOption=$canShowEditOption, translatedText=$translatedText, isTranslating=$isTranslating)"
    }

    /**
     * Builds a fresh bot message with an empty translation and both flags false, e.g.
     * BotTextMessage(7) has id 7 and empty content.
     */
    constructor(id: Int, content: String = "") : this(content, "", false, id, false)
}
