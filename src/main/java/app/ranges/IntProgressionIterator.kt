/*
 * Walks ints from first toward last by step, finishing after it returns a value equal to last. For
 * 1 to 5 with step 2 it yields 1, 3, 5. An empty walk throws on the first nextInt.
 */
package app.ranges

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    override fun hasNext(): Boolean = hasRemaining

    private val end: Int = last

    private var hasRemaining = if (step > 0) first <= last else first >= last

    private var next = if (!hasRemaining) last else first


    override fun nextInt(): Int {
        val value = next
        // Reaching the end value clears hasRemaining, so the following call throws.
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }


}
