package fetch

import android.net.Uri

import coil.map.Mapper
import coil.request.Options

/**
 * Maps an android.resource [Uri] that names a resource by type and entry
 * (android.resource://com.my.package/raw/logo) to one that names it by id
 * (android.resource://com.my.package/12345).
 */
class ResourceUriFetcher : Mapper<Any, Uri> {

    override fun map(data: Any, options: Options): Uri? {
        data as Uri
        if (data.scheme != "android.resource") return null

        val packageName = data.authority

        if (packageName.isNullOrBlank()) return null
        // Only the type and entry form has exactly two segments, so an id-form Uri gives null.
        if (data.pathSegments.size != 2) return null

        val packageResources = options.context.packageManager.getResourcesForApplication(data.authority.orEmpty())
        // Segment 0 is the type and segment 1 is the entry name.
        val id = packageResources.getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName)
        // An unknown resource throws IllegalStateException instead of returning null.
        check(id != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("android.resource://$packageName/$id")
    }
}
