/*
 * A singleton comparator that orders Comparable values ascending by their own compareTo;
 * reversed() returns the shared ReverseOrderComparator instead of a wrapper.
 */
package app.util.order

class NaturalOrderComparator private constructor() : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        @Suppress("UNCHECKED_CAST")
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator.REVERSE_ORDER
    }

    companion object {
        val NATURAL_ORDER = NaturalOrderComparator()
    }
}
