/*
 * Steps from first toward last and stops once the value equal to last has been returned. An empty
 * progression starts at last with nothing left, so nextChar throws at once. From 'a' to 'c' it
 * yields a, b, c.
 */
package app.ranges

class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {

    override fun hasNext(): Boolean = hasRemaining

    private val end: Char = last

    /**
     * A positive step needs first <= last and a negative one needs first >= last, or the
     * progression is empty.
     */
    private var hasRemaining = if (step > 0) first <= last else first >= last

    private var next = if (!hasRemaining) last.code else first.code

    override fun nextChar(): Char {
        val value = next
        if (value == end.code) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value.toChar()
    }

}
