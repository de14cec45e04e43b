/*
 * Shared transform that marks a LocaleMessage unlocked in place.
 */
package com.cyvirel.fantasy.ui.chat

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage

val messageTransform : (LocaleMessage) -> Unit = {
    it.unlock = true
}
