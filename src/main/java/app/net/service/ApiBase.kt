/*
 * The one setting that says where the backend is: the system property "fantasy.api.base", read
 * each time a client is created (every Retrofit holder through configure(), and each chat stream
 * in ChatStreamClient), defaulting to "http://127.0.0.1:8080/" on this machine. The start and the
 * tests set it to the backend stand-in's base URL before the first request. It must end with "/".
 */
package app.net.service

import retrofit2.Retrofit

const val API_BASE_PROPERTY = "fantasy.api.base"
const val DEFAULT_API_BASE = "http://127.0.0.1:8080/"

/** The backend's base URL as the setting holds it now. */
fun apiBaseUrl(): String = System.getProperty(API_BASE_PROPERTY, DEFAULT_API_BASE) ?: DEFAULT_API_BASE

/** Points a Retrofit builder at the backend's base URL. */
fun Retrofit.Builder.configure() {
    baseUrl(apiBaseUrl())
}
