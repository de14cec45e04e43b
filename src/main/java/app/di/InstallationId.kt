/*
 * Holds an installation's fid and auth token, both nullable.
 */
package app.di

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
