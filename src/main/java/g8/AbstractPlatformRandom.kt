/*
 * Adapts the java.util.Random returned by impl() to the Random base class; every number comes
 * straight from impl().
 */
package g8

abstract class AbstractPlatformRandom : Random() {
    /**
     * Returns the underlying random generator.
     */
    abstract fun impl(): java.util.Random

    override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits (8 gives 0..255); the mask is 0 when bitCount is 0, so the
        // result is then 0.
        return impl().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
    }

    override fun nextInt(): Int =
        impl().nextInt()

    @Suppress("unused")
    fun nextInt(until: Int): Int =
        impl().nextInt(until)
}
