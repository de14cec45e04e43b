/*
 * Font-size setters for a MsgStyle: size14 sets 14 and size15 sets 15. The private
 * constructor means these two shared instances are the only ones.
 */
package app.chat2

import com.cyvirel.fantasy_base.bean.MsgStyle

internal class SmallFontStyleUpdater private constructor(private val kind:Int) : Function1<MsgStyle, Unit> {
    override fun invoke(p1: MsgStyle) {
        when (kind) {
            0 -> p1.fontSize = 14
            else -> p1.fontSize = 15
        }
    }

    companion object {
        val size14: Function1<MsgStyle, Unit> = SmallFontStyleUpdater(0)
        val size15: Function1<MsgStyle, Unit> = SmallFontStyleUpdater(1)
    }
}
