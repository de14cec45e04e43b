package g8

import java.util.Random

abstract class a_2 : c() {
    /**
     * Returns the underlying random generator.
     */
    abstract fun d(): Random

    override fun a(bitCount: Int): Int {
        // The mask is 0 when bitCount is 0, because ushr 32 shifts by 0 on the JVM; otherwise it
        // is all ones, e.g. bitCount 3 keeps the top 3 bits.
        return d().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
    }

    override fun b(): Int =
        d().nextInt()

    @Suppress("unused")
    fun e(bound: Int): Int =
        d().nextInt(bound)
}
