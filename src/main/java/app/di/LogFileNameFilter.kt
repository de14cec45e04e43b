/*
 * Accepts or rejects file names by the fixed filterType given at construction, so one
 * FilenameFilter class serves several directory listings; each type tests only the name and
 * ignores dir.
 */
package app.di

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

class LogFileNameFilter(val filterType: Int) :
    FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return when (filterType) {
            0 -> name.startsWith("aqs.")
            1 -> name.startsWith("buffer", false)
            // Pattern.matches needs the whole name to match, so cpu0 and cpu12 pass while cpu and
            // cpu0a fail.
            2 -> Pattern.matches("cpu[0-9]+", name)
            else -> {
                // The fallback type accepts names such as anr_log_12.json and rejects
                // anr_log_.json, which has no digit.
                val pattern = Pattern.compile(
                    String.format(
                        "^%s[0-9]+.json$",
                        "anr_log_"
                    )
                )
                pattern.matcher(name).matches()
            }
        }
    }
}
