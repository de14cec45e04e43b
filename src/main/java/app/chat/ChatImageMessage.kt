/*
 * Image card message in the chat, holding a card id, an unlock state and two integer costs, made
 * Parcelable by hand. The base ChatMessage gets the same id, content, cardId and isUnlocked, with
 * type fixed to IMAGE and isUser false. Because isUnlocked is a var overriding the base val, a
 * later unlock also changes what the base property returns.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatImageMessage(
    override val content: String,
    override val id: Int,
    override val cardId: Int,
    val requiredPoints: Int,
    override var isUnlocked: Boolean,
    val intimacyValue: Int
) : ChatMessage(
    id = id,
    type = MessageType.IMAGE,
    cardId = cardId,
    content = content,
    isUser = false,
    isUnlocked = isUnlocked
) {

    // Parcelable 实现
    constructor() : this("", 0, 0, 0, false, 0) // 默认构造

    /**
     * The field order here is id, cardId, content, isUnlocked, requiredPoints, intimacyValue, and
     * createFromParcel must read them back in the same order; the Boolean travels as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(cardId)
        dest.writeString(content)
        dest.writeInt(if (isUnlocked) 1 else 0)
        dest.writeInt(requiredPoints)
        dest.writeInt(intimacyValue)
    }

    override fun describeContents(): Int = 0

    // 按 id、cardId、content、isUnlocked、requiredPoints、intimacyValue 的顺序比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatImageMessage) return false
        if (id != other.id) return false
        if (cardId != other.cardId) return false
        if (content != other.content) return false
        if (isUnlocked != other.isUnlocked) return false
        if (requiredPoints != other.requiredPoints) return false
        return intimacyValue == other.intimacyValue
    }

    /**
     * Combines the six fields in the same order that equals checks them, so equal messages always
     * hash alike; base-only state such as timestamp is left out.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + isUnlocked.hashCode()
        result = 31 * result + requiredPoints.hashCode()
        result = 31 * result + intimacyValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatImageMessage(id=$id, cardId=$cardId, content=$content, isUnlocked=$isUnlocked, requiredPoints=$requiredPoints, intimacyValue=$intimacyValue)"
    }

    companion object CREATOR : Parcelable.Creator<ChatImageMessage> {
        override fun createFromParcel(parcel: Parcel): ChatImageMessage {
            val id = parcel.readInt()
            val cardId = parcel.readInt()
            val content = parcel.readString()!!
            val isUnlocked = parcel.readInt() != 0
            val requiredPoints = parcel.readInt()
            val intimacyValue = parcel.readInt()
            // Parcel order is mapped onto constructor order (content, id, cardId, requiredPoints,
            // isUnlocked, intimacyValue) by position, so swapping two Int arguments here would
            // still compile but mix up the values.
            return ChatImageMessage(
                content,
                id,
                cardId,
                requiredPoints,
                isUnlocked,
                intimacyValue
            )
        }

        override fun newArray(size: Int): Array<ChatImageMessage?> {
            return arrayOfNulls(size)
        }
    }
}
