package g8

import java.io.Serializable

abstract class Random {

    /**
     * Returns an int value with at most the given number of random bits (right
     * justified, with leading zeros).
     *
     * Concrete implementations are expected to implement this method.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a uniformly distributed Int random number.
     *
     * Concrete implementations are expected to implement this method.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random Int in the range [from, until).
     */
    open fun nextInt(from: Int, until: Int): Int {
        if (until <= from) {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }

        val n = until - from

        // n is negative here only when until - from overflowed, and MIN_VALUE is the power of two
        // 2^31.
        if (n > 0 || n == Int.MIN_VALUE) {
            // A power of two takes log2(n) random bits directly, e.g. n = 8 gives 31 - 28 = 3
            // bits.
            val rnd = if ((n and -n) == n) {
                nextBits(31 - n.countLeadingZeroBits())
            } else {
                var bits: Int
                var mod: Int

                do {
                    // ushr 1 keeps the value non-negative, in 0 until 2^31.
                    bits = nextInt() ushr 1
                    // Values in the last partial block of n overflow the sum below and are
                    // redrawn, so every result is equally likely.
                    mod = bits % n
                } while (bits - mod + (n - 1) < 0)

                mod
            }

            return from + rnd
        }
        else {
            var v: Int

            /* Naive rejection sampling. Probability of non-acceptance below ~0.5 in any case. */
            do {
                v = nextInt()
            } while (v !in from..< until)

            return v
        }
    }

    /**
     * The default instance delegates all work to a platform random
     * chosen by the SDK level.
     */
    companion object Default: Random(), Serializable {
        /**
         * Below SDK 34 the FallbackThreadLocalRandom generator is used; a null level or 34 and above
         * uses h8.a_2.
         */
        private val defaultRandom: g8.AbstractPlatformRandom = z7.a_2.a_3.a.let { sdkInt ->
            if (sdkInt != null && sdkInt < 34) FallbackThreadLocalRandom() else h8.a_2()
        }

        /**
         * The object is written as Serialized, whose readResolve returns this singleton, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = Serialized

        override fun nextBits(bitCount: Int): Int =
            defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int =
            defaultRandom.nextInt()

        override fun nextInt(from: Int, until: Int) =
            defaultRandom.nextInt(from, until)

        object Serialized : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Default
        }
    }
}
