package g8

import java.util.Random

internal class b_2: a_2() {
    private val c = `b_2$a`()

    /**
     * The generator is read from c on every call; the cast throws if c holds anything but a
     * Random.
     */
    override fun d(): Random =
        c.get() as Random
}
