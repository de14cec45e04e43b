/*
 * Font-size setters for a MsgStyle: userUpdater sets 14 and roleUpdater sets 15. The private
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
        val userUpdater: Function1<MsgStyle, Unit> = SmallFontStyleUpdater(0)
        val roleUpdater: Function1<MsgStyle, Unit> = SmallFontStyleUpdater(1)
    }
}
