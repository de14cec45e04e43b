/*
 * Accepts or rejects file names by the fixed filterType, looking only at the name, for use
 * wherever a FilenameFilter is taken.
 */
package app.di

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

class CrashLogFileFilter(val filterType: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        // Any type other than 0 to 2 accepts names that start with event and do not end with an
        // underscore, so event_1 passes and event_ fails.
        return when (filterType) {
            0 -> name.startsWith(".ae")
            // Accepts exactly the names that LogFileNameFilter type 1 rejects.
            1 -> !name.startsWith("buffer", false)
            2 -> {
                val pattern = Pattern.compile(
                    String.format(
                        "^(%s|%s|%s)[0-9]+.json$",
                        "crash_log_", "shield_log_", "thread_check_log_"
                    )
                )
                // The whole name must match, with digits after the prefix: crash_log_7.json
                // passes, crash_log_.json does not.
                pattern.matcher(name).matches()
            }
            else -> name.startsWith("event") && !name.endsWith("_")
        }
    }

}
