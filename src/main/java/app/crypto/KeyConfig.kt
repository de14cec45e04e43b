/*
 * The AES key of the app's traffic protocol, shared by the app and the backend stand-in: request
 * bodies (SignedBodyInterceptor) and response bodies (MoshiResponseBodyConverter) are AES/CBC with
 * PKCS5 padding, and this same key is also the IV. 16 ASCII characters, so AES-128.
 */
package app.crypto

object KeyConfig {
    const val KEY = "Fc7Q2mLx9VbT4kRw"
}
