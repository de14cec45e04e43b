/*
 * A closed character range. Every empty range equals every other empty range and hashes to -1, so
 * equals and hashCode stay consistent.
 */
package app.ranges

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive),ClosedRange<Char>{
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty()
                || start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // A non-empty range from 'a' to 'c' hashes to 31*97+99 = 3106.
        return if (isEmpty()) -1 else (31 * start.code + endInclusive.code)
    }

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    override val endInclusive: Char
        get() = super.endInclusive

    override val start: Char
        get() = super.start

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
