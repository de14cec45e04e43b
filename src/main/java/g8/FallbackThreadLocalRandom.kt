package g8

internal class FallbackThreadLocalRandom: AbstractPlatformRandom() {
    private val implStorage = `FallbackThreadLocalRandom$a`()

    /**
     * The generator is read from implStorage on every call; the cast throws if implStorage holds
     * anything but a java.util.Random.
     */
    override fun impl(): java.util.Random =
        implStorage.get() as java.util.Random
}
