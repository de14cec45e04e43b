/*
 * A singleton comparator that orders Comparable values descending by calling compareTo with the
 * arguments swapped; reversed() returns the shared natural-order instance.
 */
package app.util.order

class ReverseOrderComparator private constructor() : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        @Suppress("UNCHECKED_CAST")
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator.NATURAL_ORDER
    }

    companion object {
        val REVERSE_ORDER = ReverseOrderComparator()
    }
}
