package fetch

import android.net.Uri

import java.io.File

import coil.request.Options

import util.UriUtils

/**
 * Maps a [Uri] without a scheme or with the `file` scheme whose path is absolute to a [File].
 * Returns null for every other [Uri].
 */
class UriFileFetcher : Fetcher {

    override fun fetch(data: Any, options: Options): File? {
        data as Uri

        if (UriUtils.isExcludedUri(data)) return null
        if (data.scheme != null && data.scheme != "file") return null

        val path = data.path.orEmpty()
        // The path must start with '/' and have a segment, so relative paths and "/" alone give
        // null.
        val hasFilePath = path.isNotEmpty() && path[0].equals('/', ignoreCase = false) &&
                data.pathSegments.firstOrNull() != null

        return when {
            !hasFilePath -> null
            // With the file scheme the decoded path is used; without a scheme the Uri string is
            // used unchanged.
            data.scheme == "file" -> File(data.path ?: return null)
            else -> File(data.toString())
        }
    }
}
