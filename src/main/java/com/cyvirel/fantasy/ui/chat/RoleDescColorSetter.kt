/*
 * A MsgStyle function that, on each call, parses colorHex into descColor; a bad string throws
 * IllegalArgumentException.
 */
package com.cyvirel.fantasy.ui.chat

import android.graphics.Color
import com.cyvirel.fantasy_base.bean.MsgStyle
import kotlin.jvm.internal.Lambda

internal class RoleDescColorSetter(
    private val colorHex: String
) : Lambda<Unit>(1), Function1<MsgStyle, Unit> {

    override fun invoke(style: MsgStyle) {
        style.descColor = Color.parseColor(colorHex)
    }
}
