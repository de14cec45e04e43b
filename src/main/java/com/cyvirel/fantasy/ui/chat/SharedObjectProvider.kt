/*
 * Exposes the MessageStore constructor as a reusable function reference.
 */
package com.cyvirel.fantasy.ui.chat

import chat2.MessageStore

val browseStore = kotlin.run {
    ::MessageStore
}
