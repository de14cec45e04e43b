/*
 * Entry-set operations that cast this to MapEntrySet and delegate to its backing map, matching
 * entries on both key and value.
 */
package app.collect

import q7.f_2

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : f_2<E>() {
    override fun contains(element: E): Boolean {
        return (this as MapEntrySet<K, V>).backing.containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        val map = (this as MapEntrySet<K, V>).backing
        map.checkIsMutable()
        val index = map.findKey(element.key)
        if (index >= 0) {
            val existingValue = map.valuesArray!![index]
            // A key that is present with a different value is not removed, and the call returns
            // false.
            if (existingValue == element.value) {
                map.removeEntryAt(index)
                return true
            }
        }
        return false
    }
}
