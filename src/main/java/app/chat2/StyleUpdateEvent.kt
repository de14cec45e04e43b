/*
 * Carries an updated message style and whether it is the user's style.
 */
package app.chat2

import com.cyvirel.fantasy_base.bean.MsgStyle

data class StyleUpdateEvent(
    val isUserStyle: Boolean,
    val updatedStyle: MsgStyle
)
