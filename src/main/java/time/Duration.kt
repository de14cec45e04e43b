/*
 * Packs a length of time into one Long, whose low bit picks nanoseconds or milliseconds for the
 * amount held above it. convert reads that bit and rescales the amount with TimeUnit, and it sends
 * the two infinite sentinels to Long's extremes. toString takes the absolute value and uses
 * convert to split it into days, hours, minutes, seconds and a sub-second rest. It then joins the
 * non-zero parts, fills in zero units that fall between them, and writes fractions through
 * appendFraction.
 */
package time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * A length of time kept in [value]: the amount shifted left by one bit, with the low bit
 * telling whether the amount is in nanoseconds (0) or milliseconds (1).
 */
class Duration(@JvmField val value: Long) : Comparable<Duration> {
    companion object {
        const val ZERO = 0

        const val INFINITE = Long.MAX_VALUE

        const val NEG_INFINITE = -9223372036854775805L

        @JvmStatic
        fun appendFraction(builder: StringBuilder, whole: Int, fraction: Int, fractionSize: Int, unit: String) {
            builder.append(whole)
            if (fraction != 0) {
                builder.append('.')
                val fractionString = fraction.toString().padStart(fractionSize, '0')
                // index of the last digit that is not a trailing zero
                var lastNonZero = -1
                for (i in fractionString.length - 1 downTo 0) {
                    if (fractionString[i] != '0') {
                        lastNonZero = i
                        break
                    }
                }
                val significant = lastNonZero + 1
                if (significant < 3) {
                    builder.append(fractionString, 0, significant)
                } else {
                    // round the shown digits up to a multiple of three
                    builder.append(fractionString, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            builder.append(unit)
        }

        @JvmStatic
        fun isInfinite(value: Long): Boolean = value == INFINITE || value == NEG_INFINITE

        @JvmStatic
        fun convert(value: Long, unit: DurationUnit): Long {
            // Sentinels skip decoding and saturate to Long.MAX_VALUE or Long.MIN_VALUE.
            if (value == INFINITE) return Long.MAX_VALUE
            if (value == NEG_INFINITE) return Long.MIN_VALUE
            // toInt keeps the low 32 bits, so the unit bit survives; e.g. encoded 7 is 3
            // milliseconds.
            val sourceUnit = if ((value.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            // TimeUnit.convert truncates toward zero when going to a coarser unit and saturates on
            // overflow when going to a finer one.
            return unit.toTimeUnit().convert(value shr 1, sourceUnit.toTimeUnit())
        }
    }

    override fun compareTo(other: Duration): Int {
        val thisValue = value
        val otherValue = other.value
        if ((thisValue xor otherValue) >= 0L && ((thisValue xor otherValue) and 1) != 0L) {
            return ((thisValue and 1).toInt() - (otherValue and 1).toInt()) * if (thisValue < 0) -1 else 1
        }
        // Otherwise the raw encoded Longs are ordered directly.
        if (thisValue < otherValue) return -1
        return if (thisValue == otherValue) 0 else 1
    }

    /**
     * Equality is on the encoding, so the same length stored once in each unit compares unequal.
     */
    override fun equals(other: Any?): Boolean = other is Duration && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        if (value == 0L) return "0s"
        if (isInfinite(value)) return if (value < 0) "-Infinity" else "Infinity"

        var value = this.value
        val isNegative = value < 0

        var sB: StringBuilder = StringBuilder()
        if (isNegative) sB.append('-')
        if (value < 0) {
            // absolute amount, keeping the unit bit
            value = (value and 1) + ((-(value shr 1)) shl 1)
        }

        val days: Long = convert(value, DurationUnit.DAYS)

        val hours: Int = if (isInfinite(value)) 0 else (convert(value, DurationUnit.HOURS) % 24).toInt()
        val minutes: Int = if (isInfinite(value)) 0 else (convert(value, DurationUnit.MINUTES) % 60).toInt()
        val seconds: Int = if (isInfinite(value)) 0 else (convert(value, DurationUnit.SECONDS) % 60).toInt()
        val nanoSeconds: Int = if (isInfinite(value)) 0 else {
            // Unit bit 1 means milliseconds, which are scaled to nanoseconds; e.g. encoded 2501 is
            // 1250 ms, giving 250,000,000 ns.
            if (value and 1L == 1L) {
                (value shr 1) % 1000 * 1000000
            } else {
                (value shr 1) % 1000000000L
            }
        }.toInt()

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        val hasSeconds = seconds != 0 || nanoSeconds != 0

        var components = 0

        if (hasDays) {
            sB.append(days)
            sB.append('d')
            components += 1
        }

        // Zero hours still print between days and a later part, so no unit is skipped; e.g. 1 day
        // and 5 s gives "1d 0h 0m 5s".
        if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
            if (components > 0) {
                sB.append(' ')
            }
            components += 1
            sB.append(hours).append('h')
        }

        if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
            if (components > 0) {
                sB.append(' ')
            }
            components += 1
            sB.append(minutes).append('m')
        }

        if (hasSeconds) {
            if (components > 0) {
                sB.append(' ')
            }
            components += 1
            // When a larger unit or whole seconds are present, the rest is shown as a fraction of
            // a second; on its own it is shown in ms, us or ns by size, e.g. 1,500,000 ns gives
            // "1.5ms".
            if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                appendFraction(sB, seconds, nanoSeconds, 9, "s")
            } else {
                if (nanoSeconds >= 1_000_000) {
                    appendFraction(sB, nanoSeconds / 1_000_000, nanoSeconds % 1_000_000, 6, "ms")
                } else if (nanoSeconds >= 1_000) {
                    appendFraction(sB, nanoSeconds / 1_000, nanoSeconds % 1_000, 3, "us")
                } else {
                    sB.append(nanoSeconds).append("ns")
                }
            }
        }

        // A negative value with several parts is bracketed after the minus sign, e.g. "-(1h 30m)".
        if (isNegative && components > 1) {
            sB.insert(1, '(').append(')')
        }

        return sB.toString()
    }

}
