/*
 * Sets a MsgStyle's font size: kind 0 gives 13, kind 1 gives 16, and any other kind gives 17.
 */
package app.chat2

import com.cyvirel.fantasy_base.bean.MsgStyle

/**
 * 设置不同的字体大小
 */
class FontSizeStyler private constructor(private val styleKind: Int) : (MsgStyle) -> Unit {
    override fun invoke(style: MsgStyle) {
        when (styleKind) {
            0 -> style.fontSize = 13
            1 -> style.fontSize = 16
            else -> style.fontSize = 17
        }
    }

    /**
     * The private constructor leaves these three as the only instances, and SIZE_17's kind 2
     * takes the else branch.
     */
    companion object {
        val SIZE_13 = FontSizeStyler(0)
        val SIZE_16 = FontSizeStyler(1)
        val SIZE_17 = FontSizeStyler(2)
    }
}
