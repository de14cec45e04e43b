/*
 * Redraws every chat row on a style change; the style value is never read.
 */
package com.cyvirel.fantasy.ui.chat

import app.init.StyleChangedEvent

class StyleChangeRefresher(private val activity: MsgActivity) {
    fun refresh(style: StyleChangedEvent) {
        activity.messageListAdapter.notifyDataSetChanged()
    }
}
