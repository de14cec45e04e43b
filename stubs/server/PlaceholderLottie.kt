/*
 * Part of the backend stand-in: the promotion's banner is played by the app as a Lottie animation
 * (PromotionManager.loadAnimation takes a .json or .zip file), so the stand-in serves a minimal
 * Lottie document for it: one shape layer holding one filled, rounded rectangle that covers the
 * whole composition, standing still for its one second.
 */
package server

object PlaceholderLottie {
    fun solid(width: Int, height: Int, rgb: Int): ByteArray {
        val r = ((rgb shr 16) and 0xFF) / 255.0
        val g = ((rgb shr 8) and 0xFF) / 255.0
        val b = (rgb and 0xFF) / 255.0
        fun static(v: Any) = mapOf("a" to 0, "k" to v)
        val rect = mapOf("ty" to "rc", "nm" to "rect", "d" to 1,
            "s" to static(listOf(width, height)), "p" to static(listOf(0, 0)), "r" to static(minOf(width, height) / 10))
        val fill = mapOf("ty" to "fl", "nm" to "fill", "c" to static(listOf(r, g, b, 1)), "o" to static(100), "r" to 1)
        val layer = mapOf(
            "ddd" to 0, "ind" to 1, "ty" to 4, "nm" to "banner", "sr" to 1, "ao" to 0,
            "ks" to mapOf("o" to static(100), "r" to static(0), "p" to static(listOf(width / 2, height / 2, 0)),
                "a" to static(listOf(0, 0, 0)), "s" to static(listOf(100, 100, 100))),
            "shapes" to listOf(rect, fill),
            "ip" to 0, "op" to 30, "st" to 0, "bm" to 0,
        )
        val doc = mapOf("v" to "5.7.4", "fr" to 30, "ip" to 0, "op" to 30, "w" to width, "h" to height,
            "nm" to "banner", "ddd" to 0, "assets" to emptyList<Any>(), "layers" to listOf(layer))
        return Json.write(doc).toByteArray(Charsets.UTF_8)
    }
}
