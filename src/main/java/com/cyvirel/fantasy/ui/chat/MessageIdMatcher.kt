/*
 * A predicate that matches any chat message whose id equals the captured message's id; it can be
 * used wherever a (ChatMessage) -> Boolean is expected.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatMessage

class MessageIdMatcher(private val message: ChatMessage) : Function1<ChatMessage, Boolean> {
    override fun invoke(candidate: ChatMessage): Boolean {
        return candidate.id == message.id
    }
}
