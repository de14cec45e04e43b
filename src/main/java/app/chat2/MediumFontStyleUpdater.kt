/*
 * Font-size setters for a MsgStyle: size15 sets 15 and size16 sets 16. The private
 * constructor means these two shared instances are the only ones.
 */
package app.chat2

import com.cyvirel.fantasy_base.bean.MsgStyle

internal class MediumFontStyleUpdater private constructor(private val kind:Int) : Function1<MsgStyle, Unit> {
    override fun invoke(p1: MsgStyle) {
        when (kind) {
            0 -> p1.fontSize = 15
            else -> p1.fontSize = 16
        }
    }

    companion object {
        val size15: Function1<MsgStyle, Unit> = MediumFontStyleUpdater(0)
        val size16: Function1<MsgStyle, Unit> = MediumFontStyleUpdater(1)
    }
}
