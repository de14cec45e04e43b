/*
 * Exposes the MsgAdapter constructor as a reusable adapter factory.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat2.MsgAdapter

val messageListAdapterFactory = kotlin.run {
    ::MsgAdapter
}
