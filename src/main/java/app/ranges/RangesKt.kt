/*
 * Range helpers for stepping, half-open ranges, clamping and random picks. Invalid bounds throw
 * IllegalArgumentException.
 */
package app.ranges

import kotlin.random.Random
import kotlin.random.nextInt

infix fun IntRange.step(step: Int): IntProgression {
    // The direction of the receiver is kept. For 1..10 step 3 the result yields 1, 4, 7, 10.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/** Returns a range from this value up to but excluding the specified [to] value. */
infix fun Int.until(to: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so an empty range is returned
    // instead. 3 until 6 gives 3..5.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}


fun Float.coerceAtMost(maximumValue: Float): Float {
    // A NaN receiver compares false and comes back unchanged.
    return if (this > maximumValue) maximumValue else this
}

fun Int.coerceIn(range: IntRange): Int {
    val anyRange: Any = range
    // This branch handles ranges that compare by their own lessThanOrEquals. It clamps to a bound
    // only when the value lies strictly beyond it.
    if (anyRange is ClosedFloatingPointRange<*>) {
        @Suppress("UNCHECKED_CAST")
        val floatingRange = anyRange as ClosedFloatingPointRange<Int>
        if (floatingRange.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $floatingRange.")
        if (floatingRange.lessThanOrEquals(this, floatingRange.start) && !floatingRange.lessThanOrEquals(floatingRange.start, this)) {
            return floatingRange.start
        }
        if (floatingRange.lessThanOrEquals(floatingRange.endInclusive, this) && !floatingRange.lessThanOrEquals(this, floatingRange.endInclusive)) {
            return floatingRange.endInclusive
        }
        return this
    }
    // 12 in 0..10 returns 10, -4 returns 0, and an empty range throws.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

/**
 * Ensures that this value lies in the range 0..[maximumValue].
 */
fun Int.coerceIn(maximumValue: Int): Int {
    // 15 with maximum 10 returns 10, and -3 returns 0.
    if (maximumValue < 0) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.")
    if (this < 0) return 0
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the range [minimumValue]..[maximumValue].
 */
fun Long.coerceIn(
    minimumValue: Long,
    maximumValue: Long
): Long {
    // 7 between 1 and 5 returns 5, and reversed bounds throw.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun nextInt(random: Random, range: IntRange): Int {
    return try {
        // An empty range makes the random call reject its argument. That error is rethrown as
        // NoSuchElementException with the same message.
        random.nextInt(range)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }
}
