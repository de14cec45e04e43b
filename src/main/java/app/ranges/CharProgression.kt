/*
 * An iterable of characters from start to endInclusive, always stepping by 1, walked by
 * CharProgressionIterator.
 */
package app.ranges

open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    override fun iterator(): CharIterator {
        return CharProgressionIterator(start, endInclusive, step)
    }

    open val start: Char = start

    open val endInclusive: Char = IntProgression.fromClosedRange(start.code, endInclusive.code, 1).last.toChar()

    val step = 1
}
