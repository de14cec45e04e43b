/*
 * Sealed base for the chat message types, sharing identity, content and unlock fields and
 * requiring each subclass to be Parcelable.
 */
package app.chat

import android.os.Parcelable

sealed class ChatMessage(
    open val id: Int,
    val type: MessageType,
    open val cardId: Int = 0,
    open val content: String = "",
    val isUser: Boolean = false,
    open val isUnlocked: Boolean = false
) : Parcelable {
    var isPending: Boolean = false
    var selected: Boolean = false
    /**
     * Set from the clock when the object is built; BotTextMessage, ChatImageMessage and
     * UserTextMessage do not parcel it, so a message rebuilt from a parcel gets a new timestamp.
     */
    val timestamp: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps messages of different subclasses unequal even when their
        // fields match.
        if (javaClass != other?.javaClass) return false
        other as ChatMessage
        if (id != other.id) return false
        if (type != other.type) return false
        if (cardId != other.cardId) return false
        if (content != other.content) return false
        if (isUser != other.isUser) return false
        return isUnlocked == other.isUnlocked
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + cardId
        result = 31 * result + content.hashCode()
        result = 31 * result + isUser.hashCode()
        result = 31 * result + isUnlocked.hashCode()
        return result
    }
}
