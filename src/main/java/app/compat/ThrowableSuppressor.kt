/*
 * Routes suppressed-exception recording either to the inherited CompoundCatchSuppressor path or to
 * Throwable.addSuppressed, choosing by an SDK level read once into a holder object.
 */
package app.compat

open class ThrowableSuppressor : CompoundCatchSuppressor() {

    private object SdkIntHolder {
        // Android SDK level read by reflection; null when not running on Android
        @JvmField
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build${'$'}VERSION")
            (versionClass.getField("SDK_INT").get(null) as? Int)
        } catch (throwable: Throwable) {
            // Any reflection failure, or a level of zero or below, gives null, so the direct
            // Throwable path is used.
            null
        }?.takeIf { it > 0 }
    }

    // Falls back to the base implementation on Android SDK levels below 19
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdk = SdkIntHolder.sdkInt
        if (sdk != null && sdk < 19) super.addSuppressed(cause, exception) else cause.addSuppressed(exception)
    }
}
