/*
 * An iterable of characters from start to endInclusive, always stepping by 1, walked by
 * CharProgressionIterator.
 */
package app.ranges

import kotlin.jvm.internal.i_2

open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    override fun iterator(): CharIterator {
        return CharProgressionIterator(start, endInclusive, step)
    }

    open val start: Char = start

    open val endInclusive: Char = i_2.t(start.code, endInclusive.code, 1).toChar()

    val step = 1
}
