/*
 * Message-list handler that accepts a list and performs no action.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatMessage

val ignoreList : (List<ChatMessage>) -> Unit = { _ ->

}
