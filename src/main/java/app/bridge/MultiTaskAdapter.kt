/*
 * Implements several unrelated callback interfaces in one class, with kind selecting the branch in
 * parse, onCompleted, create and getInterpolation while the other overrides ignore it. parse reads
 * report JSON, and apply lists the transport contexts that have stored events. onCompleted reacts
 * to a feature check by setting static state on several managers, each guarded by CrashGuard.
 * create builds components from a container. The companion object holds small string-building,
 * key-value storage and billing helpers that share no state.
 */
package app.bridge

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.fragment.app.Fragment
import app.support.Strings
import background.BackgroundTask
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.ads.zzfk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.tencent.mmkv.MMKV
import components.ComponentContainer
import components.ComponentFactory
import crashshield.CrashGuard
import fbinternal.AppSettingsManager
import fbinternal.FeatureManager
import fbinternal.Utility
import filters.NameFilterManager
import iap.PurchaseActivityTracker
import iap.PurchaseAutoLogger
import java.io.IOException
import java.util.HashSet
import kotlin.jvm.internal.Intrinsics
import logging.EventLogger
import ml.ModelManager
import persistence.SQLiteEventStore
import platforminfo.LibraryVersionComponent
import reportjson.ReportJsonTransform
import reportmodel.ReportFile
import sandbox.PrivacySandboxReporter
import tools.BillingSupport

/**
 * One class serving many callback shapes; [kind] selects the behaviour
 * where an interface is shared by several uses.
 */
class MultiTaskAdapter(@JvmField val kind: Int) : Continuation<Any?, Any?>, Interpolator,
    SQLiteEventStore.Function<Any?, Any?>, ReportJsonTransform.ObjectParser<Any?>, ComponentFactory<Any?>,
    FeatureManager.Callback, LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * Kind 17 reads one object whose contents field is Base64 without line wraps, skipping any
     * other field; every other kind defers to ReportJsonTransform.parseEntry.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        when (kind) {
            17 -> {
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name != "filename") {
                        if (name != "contents") {
                            reader.skipValue()
                            continue
                        }
                        contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                        continue
                    }
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                reader.endObject()
                // Both fields must have appeared; otherwise the exception message lists each
                // missing field name after a fixed prefix.
                if (filename != null && contents != null) {
                    return ReportFile(filename, contents)
                }
                val builder = StringBuilder()
                if (filename == null) {
                    builder.append(" filename")
                }
                if (contents == null) {
                    builder.append(" contents")
                }
                throw IllegalStateException(Strings.concat("Missing required properties:", builder))
            }
            else -> return ReportJsonTransform.parseEntry(reader)
        }
    }

    /**
     * Returns the transport contexts referenced by at least one event's context_id, each listed
     * once because of distinct, by passing the cursor and a_2(15) to tryWithCursor.
     */
    override fun apply(o: Any?): Any? {
        return SQLiteEventStore.tryWithCursor(
            (o as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            android.support.v4.media.a_2(15)
        )
    }

    /**
     * Reports the app's minimum SDK level as a decimal string, or an empty string when
     * applicationInfo is null.
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    /**
     * Every branch acts only when enabled is true, so a false result changes nothing for any kind.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            21 -> {
                if (enabled) {
                    com.facebook.g_2.p = true
                }
            }
            22 -> {
                if (enabled) {
                    // Kind 22 starts purchase tracking: when BillingSupport is available, the auto
                    // logger's enabled flag is set before it starts, and otherwise the
                    // activity-based tracker starts instead.
                    if (!CrashGuard.isCrashing(PurchaseAutoLogger::class.java)) {
                        try {
                            if (!BillingSupport.isAvailable()) {
                                PurchaseActivityTracker.startTracking()
                            } else {
                                PurchaseAutoLogger.enabled.set(true)
                                PurchaseAutoLogger.startTracking()
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(PurchaseAutoLogger::class.java, e)
                        }
                    }
                }
            }
            23 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(NameFilterManager::class.java)) {
                        try {
                            // Kind 23 replaces the filter names only when both the settings and
                            // the converted set are non-null; settings errors are reported under
                            // the manager's own guard.
                            val manager = NameFilterManager
                            if (!CrashGuard.isCrashing(manager)) {
                                try {
                                    val settings = AppSettingsManager.queryAppSettings(com.facebook.g_2.b(), false)
                                    if (settings != null) {
                                        val set: HashSet<String>? = Utility.jsonArrayToSet(settings.nameArray)
                                        if (set != null) {
                                            NameFilterManager.names = set
                                        }
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(manager, e)
                                }
                            }
                            // Names are read after the refresh, so a non-empty set stored earlier
                            // still enables filtering when the settings query yields nothing.
                            val names = NameFilterManager.names
                            if (names != null && !names.isEmpty()) {
                                NameFilterManager.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(NameFilterManager::class.java, e)
                        }
                    }
                }
            }
            24 -> {
                if (enabled) {
                    // Kind 24 switches the reporter on and gives it a new EventLogger and a
                    // trigger address built from g_2.t and a fixed path.
                    if (!CrashGuard.isCrashing(PrivacySandboxReporter::class.java)) {
                        try {
                            PrivacySandboxReporter.enabled = true
                            PrivacySandboxReporter.logger = EventLogger(com.facebook.g_2.a())
                            PrivacySandboxReporter.triggerUrl =
                                "https://www." + com.facebook.g_2.t + "/privacy_sandbox/mobile/register/trigger"
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(PrivacySandboxReporter::class.java, e)
                        }
                    }
                }
            }
            else -> {
                // Any other kind queues BackgroundTask(2) through Utility.runOnBackground, guarded
                // by the ModelManager crash state.
                if (enabled) {
                    if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                        try {
                            Utility.runOnBackground(BackgroundTask(2))
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(ModelManager::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 20 builds the sessions component from the container; every other kind builds the
     * installations component.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            20 -> FirebaseSessionsRegistrar.c(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * Kind 7 maps the progress value through Transition.h, and every other kind through
     * Transition.g.
     */
    override fun getInterpolation(f: Float): Float {
        return when (kind) {
            7 -> Transition.h(f)
            else -> Transition.g(f)
        }
    }

    /**
     * Ignores the task's result and returns 403 every time.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    companion object {
        @JvmStatic
        fun hashWithFlag(value: Int, multiplier: Int, flag: Boolean): Int {
            return (flag.hashCode() + value) * multiplier
        }

        @JvmStatic
        fun billingResult(code: Int, message: String): BillingResult {
            val builder = BillingResult.newBuilder()
            builder.setResponseCode(code)
            builder.setDebugMessage(message)
            return builder.build()
        }

        @JvmStatic
        fun decodeBoolean(defaultValue: Boolean?, mmkv: MMKV, key: String?): Boolean? {
            return mmkv.decodeBool(key, defaultValue)
        }

        @JvmStatic
        fun decodeDouble(defaultValue: Double?, mmkv: MMKV, key: String?): Double? {
            return mmkv.b(key, defaultValue)
        }

        @JvmStatic
        fun fragmentMessage(prefix: String, fragment: Fragment?, suffix: String?): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun concat3(first: String, second: String?, third: String?): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun concat4(first: String, second: String?, third: String?, fourth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).toString()
        }

        @JvmStatic
        fun concat5(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun rangeBuilder(start: Int, prefix: String, end: Int, middle: String?, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(start).append(middle).append(end).append(suffix)
        }

        /** Checks two parameters for null, then starts a builder with [text]. */
        @JvmStatic
        fun builderAfterChecks(
            sequence: CharSequence?, name: String, sequence1: CharSequence?, name1: String,
            text: CharSequence?
        ): StringBuilder {
            // Each check throws, naming the parameter, when its sequence is null, so no builder is
            // created in that case.
            Intrinsics.checkNotNullParameter(sequence, name)
            Intrinsics.checkNotNullParameter(sequence1, name1)
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun builderOf2(first: String?, second: String?): StringBuilder {
            // A null first or second part is appended as the text null.
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun builderWith(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun logWithNumber(number: Int, prefix: String, tag: String?) {
            // Joins prefix and number into the message and passes it with tag to zzf.
            zzfk.zzf(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun dataTypeName(type: Int): String {
            // Codes 1 to 4 map to fixed names; any other code returns the text "null", not a null
            // reference.
            return when (type) {
                1 -> "USER_DATA"
                2 -> "APP_DATA"
                3 -> "CUSTOM_DATA"
                4 -> "CUSTOM_EVENTS"
                else -> "null"
            }
        }
    }
}
