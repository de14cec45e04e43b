/*
 * Bundles several unrelated single-method callbacks into one class, and the constructor value kind
 * picks which branch each interface method runs. readJson turns one JSON object into either a
 * build-id mapping (kind 19) or a binary image record (any other kind). apply turns a report into
 * bytes, and createComponent builds components from a provider container. onEnabledChanged reacts
 * when a feature is switched on. An instance only makes sense through the interface its kind
 * selects; every other method falls to its else branch, and the companion holds small static
 * arithmetic and string helpers.
 */
package app.bridge

import android.util.Base64
import android.util.JsonReader

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.datastore.preferences.protobuf.CodedOutputStream

import bridgesettings.BridgeSettingsCallback
import bridgesettings.BridgeSettingsFetcher
import com.google.android.gms.internal.play_billing.zzgr
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ProviderContainer
import components.ProviderFactory
import components.ServiceKey
import crash.BinaryImage
import crash.BuildIdMapping
import crash.CrashReport
import crashshield.CrashShield
import errors.Throwables
import eventrules.NameFilter
import eventrules.ParamFilter
import lambdas.BinaryLambda
import monitors.AutoMonitor
import parsing.JsonObjectParser
import reports.EncodableReport
import sdkcore.LogBehavior
import sdkcore.RequestMethod
import sdkinternal.AppSettingsStore
import sdkinternal.FeatureGate
import sdkinternal.SdkLogger
import sdkinternal.SdkUtils
import serialization.ReportEncoding
import textutil.TextJoiner
import tracking.TrackingPoller
import tracking.TrackingStarter
import versions.LibraryInfo
import versions.VersionPublisher
import versions.VersionRegistry

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONException

/**
 * kind is the only field and never changes after construction, so every call on one instance takes
 * the same branch of each when.
 */
class TaggedDispatcher(@JvmField val kind: Int) : JsonObjectParser, Interpolator, ProviderFactory, FeatureGate.Callback, ReportEncoding.Transform {

    /**
     * Reads exactly one JSON object from the reader's current position and consumes its closing
     * brace, so the reader is left just after it. Unknown keys are skipped, and a repeated key
     * overwrites the earlier value.
     */
    override fun readJson(reader: JsonReader): Any {
        return when (kind) {
            19 -> {
                reader.beginObject()
                // The three strings stay null until their keys are seen, so null after the loop
                // means the key was absent.
                var nextString2: String? = null
                var nextString3: String? = null
                var nextString4: String? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "arch" -> nextString2 = reader.nextString() ?: throw NullPointerException("Null arch")
                        "libraryName" -> nextString3 = reader.nextString() ?: throw NullPointerException("Null libraryName")
                        "buildId" -> nextString4 = reader.nextString() ?: throw NullPointerException("Null buildId")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Validation runs only after the whole object is read, so every missing name is
                // reported in one exception; e.g. an object with only arch gets " libraryName
                // buildId" appended before joining.
                if (nextString2 == null || nextString3 == null || nextString4 == null) {
                    val sb2 = StringBuilder()
                    if (nextString2 == null) sb2.append(" arch")
                    if (nextString3 == null) sb2.append(" libraryName")
                    if (nextString4 == null) sb2.append(" buildId")
                    throw IllegalStateException(TextJoiner.joinWith("Missing required properties:", sb2))
                }
                BuildIdMapping(nextString2, nextString3, nextString4)
            }
            else -> {
                reader.beginObject()
                var nextName: String? = null
                // The longs default to 0, so the _set bits, not the values, tell whether
                // baseAddress and size were present; a real base address of 0 is still accepted.
                var nextLong = 0L
                var nextLong2 = 0L
                // uuid is optional and may stay null; when present it is Base64-decoded without
                // line wrapping and turned into text with CrashReport.CHARSET.
                var nextString: String? = null
                // bit 1 marks baseAddress as read, bit 2 marks size as read
                var _set = 0
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "baseAddress" -> { nextLong = reader.nextLong(); _set = _set or 1 }
                        "size" -> { nextLong2 = reader.nextLong(); _set = _set or 2 }
                        "name" -> nextName = reader.nextString() ?: throw NullPointerException("Null name")
                        "uuid" -> nextString = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), CrashReport.CHARSET)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Passes only when _set is 3 (both bits) and name was read; e.g. _set 1 means size
                // was never seen, so " size" is appended, plus " name" if that is absent too.
                if (_set != 3 || nextName == null) {
                    val sb = StringBuilder()
                    if ((_set and 1) == 0) sb.append(" baseAddress")
                    if ((_set and 2) == 0) sb.append(" size")
                    if (nextName == null) sb.append(" name")
                    throw IllegalStateException(TextJoiner.joinWith("Missing required properties:", sb))
                }
                // The constructor order is name, uuid, baseAddress, size, which differs from the
                // order the keys are checked in.
                BinaryImage(nextName, nextString, nextLong, nextLong2)
            }
        }
    }

    /**
     * Kind 0 turns an EncodableReport into its binary encoding; every other kind turns a
     * CrashReport into the UTF-8 bytes of its JSON form. An argument of the wrong type fails the
     * cast with ClassCastException.
     */
    override fun apply(a: Any?): Any {
        return when (kind) {
            0 -> {
                val report = a as EncodableReport
                val encoder = ProtoEncoders.encoder
                // The stream grows as needed and is local to this call, so concurrent calls never
                // share a buffer.
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    encoder.encode(report, byteArrayOutputStream)
                } catch (e: IOException) {
                    // an encoding failure yields whatever bytes were written so far
                }
                byteArrayOutputStream.toByteArray()
            }
            else -> {
                val timedSignal = a as CrashReport
                // Charset.forName("UTF-8") always succeeds, since every JVM must support UTF-8.
                ReportEncoding.jsonEncoder.encode(timedSignal).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Kind 17 returns a VersionPublisher over every registered LibraryInfo; kind 21 and the
     * default hand the container to registrar functions and return their result.
     */
    override fun createComponent(container: ProviderContainer): Any {
        return when (kind) {
            17 -> {
                val set = container.getAll(ServiceKey.of(LibraryInfo::class.java))
                // Double-checked lazy creation: the unlocked read skips locking once the shared
                // registry exists. The second read inside the lock stops two threads that both saw
                // null from each creating and publishing their own registry.
                var instance = VersionRegistry.instance
                if (instance == null) {
                    synchronized(VersionRegistry::class.java) {
                        instance = VersionRegistry.instance
                        if (instance == null) {
                            val type = VersionRegistry()
                            VersionRegistry.instance = type
                            instance = type
                        }
                    }
                }
                // instance is non-null here because each path above assigns it whenever it was
                // null.
                VersionPublisher(set, instance!!)
            }
            21 -> FirebaseSessionsRegistrar.d(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun getInterpolation(delta: Float): Float {
        return when (kind) {
            7 -> Transition.a(delta)
            else -> Transition.c(delta)
        }
    }

    /**
     * Every branch acts only when enabled is true. A false value is ignored, so switching a
     * feature off never undoes what an earlier call started.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            18 -> {
                if (enabled) {
                    // Locking on the TrackingStarter class serializes this with other code that
                    // locks that class. The work is skipped when CrashShield reports the class as
                    // blocked, and failures go to CrashShield.handle instead of propagating.
                    synchronized(TrackingStarter::class.java) {
                        if (!CrashShield.isBlocked(TrackingStarter::class.java)) {
                            try {
                                // only the first enabling starts tracking and polling
                                if (!TrackingStarter.started.getAndSet(true)) {
                                    if (com.facebook.q_2.c()) {
                                        TrackingStarter.prepare()
                                    }
                                    if (!CrashShield.isBlocked(TrackingPoller::class.java)) {
                                        try {
                                            // Polling starts at once (0 ms initial delay) and each
                                            // run starts 500 ms after the previous one finishes,
                                            // so a slow poll pushes the next one later rather than
                                            // overlapping it.
                                            TrackingPoller.executor.scheduleWithFixedDelay(TrackingPoller.pollTask, 0L, 500L, TimeUnit.MILLISECONDS)
                                        } catch (e2: Throwable) {
                                            CrashShield.handle(TrackingPoller::class.java, e2)
                                        }
                                    }
                                }
                            } catch (e1: Throwable) {
                                CrashShield.handle(TrackingStarter::class.java, e1)
                            }
                        }
                    }
                }
            }
            24 -> {
                if (enabled) {
                    com.facebook.g_2.o = true
                }
            }
            25 -> {
                if (enabled) {
                    if (!CrashShield.isBlocked(NameFilter::class.java)) {
                        try {
                            // Loading runs only while NameFilter is not yet enabled, so once names
                            // are loaded and the filter is on, later enable calls do nothing.
                            if (!NameFilter.enabled) {
                                val filter = NameFilter.INSTANCE
                                if (!CrashShield.isBlocked(filter)) {
                                    try {
                                        val settings = AppSettingsStore.query(com.facebook.g_2.b(), false)
                                        // When the settings lookup returns null, NameFilter.names
                                        // keeps whatever it held before.
                                        if (settings != null) {
                                            val nameList: JSONArray = settings.nameList
                                            val blocked = CrashShield.isBlocked(filter)
                                            var set: HashSet<String>? = null
                                            if (!blocked) {
                                                try {
                                                    // If converting the JSON list throws an Exception,
                                                    // or returns null, an empty set is used instead.
                                                    var parsed: HashSet<String>?
                                                    try {
                                                        parsed = SdkUtils.jsonArrayToSet(nameList)
                                                        if (parsed == null) {
                                                            parsed = HashSet()
                                                        }
                                                    } catch (e1: Exception) {
                                                        parsed = HashSet()
                                                    }
                                                    set = parsed
                                                } catch (e1: Throwable) {
                                                    CrashShield.handle(filter, e1)
                                                }
                                            }
                                            NameFilter.names = set
                                        }
                                    } catch (e1: Throwable) {
                                        CrashShield.handle(filter, e1)
                                    }
                                }
                                // The filter turns on only when at least one name is present. An
                                // empty list leaves it off, so the next enable call tries loading
                                // again.
                                NameFilter.enabled = !NameFilter.names.isEmpty()
                            }
                        } catch (e1: Throwable) {
                            CrashShield.handle(NameFilter::class.java, e1)
                        }
                    }
                }
            }
            26 -> {
                if (enabled) {
                    if (!CrashShield.isBlocked(ParamFilter::class.java)) {
                        try {
                            val filter = ParamFilter.INSTANCE
                            if (!CrashShield.isBlocked(filter)) {
                                try {
                                    val settings = AppSettingsStore.query(com.facebook.g_2.b(), false)
                                    if (settings != null) {
                                        // The rules are replaced, not merged, whenever settings
                                        // exist.
                                        ParamFilter.rules = settings.paramRules
                                    }
                                } catch (e1: Throwable) {
                                    CrashShield.handle(filter, e1)
                                }
                            }
                            // enabled is set whenever rules exist, whether they were just loaded
                            // or came from an earlier call. This branch never sets it back to
                            // false.
                            if (ParamFilter.rules != null) {
                                ParamFilter.enabled = true
                            }
                        } catch (e1: Throwable) {
                            CrashShield.handle(ParamFilter::class.java, e1)
                        }
                    }
                }
            }
            27 -> {
                if (enabled) {
                    val tag = BridgeSettingsFetcher.TAG
                    val behavior = LogBehavior.APP_EVENTS
                    try {
                        val callback = BridgeSettingsCallback()
                        // The request path is the string returned by g_2.b() with
                        // /cloudbridge_settings appended, and the method is GET.
                        val request = com.facebook.h_2(null,
                                com.facebook.g_2.b() + "/cloudbridge_settings", null, RequestMethod.GET, callback, 32)
                        SdkLogger.log(behavior, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.d()
                    } catch (e1: JSONException) {
                        SdkLogger.log(behavior, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", Throwables.stackTraceText(e1))
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashShield.isBlocked(AutoMonitor::class.java)) {
                        try {
                            // The flag is set before start(), so it stays true even if start()
                            // throws and CrashShield handles the error.
                            AutoMonitor.enabled = true
                            AutoMonitor.INSTANCE.start()
                        } catch (e1: Throwable) {
                            CrashShield.handle(AutoMonitor::class.java, e1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Subtracts x2 from x1, scales the difference by x3 and adds x4; e.g. (5, 2, 3, 1) gives
         * (5 - 2) * 3 + 1 = 10.
         */
        @JvmStatic
        fun scaleOffset(x1: Float, x2: Float, x3: Float, x4: Float): Float {
            return (x1 - x2) * x3 + x4
        }

        @JvmStatic
        fun sizeOf(x1: Int, x2: Int, x3: Int): Int {
            return zzgr.zzz(x1) + x2 + x3
        }

        /**
         * Adds x2, x3 and x4 to the number of bytes x1 takes as an untagged unsigned varint; e.g.
         * x1 = 300 needs 2 bytes, so (300, 1, 2, 3) gives 8.
         */
        @JvmStatic
        fun computeSize(x1: Int, x2: Int, x3: Int, x4: Int): Int {
            return CodedOutputStream.computeUInt32SizeNoTag(x1) + x2 + x3 + x4
        }

        /**
         * x1 is unboxed first, so a null x1 throws before either check runs. x3 and x5 are the
         * names reported when x2 or x4 is null.
         */
        @JvmStatic
        fun unboxAndCheck(x1: Int?, x2: String?, x3: String, x4: String?, x5: String): Int {
            val intValue = x1!!
            Intrinsics.checkNotNull(x2, x3)
            Intrinsics.checkNotNull(x4, x5)
            return intValue
        }

        /**
         * e.g. a list whose hashCode is 7 with x2 = 3 and x3 = 31 gives (7 + 3) * 31 = 310; the
         * arithmetic wraps on Int overflow.
         */
        @JvmStatic
        fun hashWithSeed(x1: List<*>, x2: Int, x3: Int): Int {
            return (x1.hashCode() + x2) * x3
        }

        /**
         * The string goes first and the number after it, so appendLong(42, "id=") gives "id=42".
         */
        @JvmStatic
        fun appendLong(x1: Long, x2: String): String {
            return StringBuilder(x2).append(x1).toString()
        }

        /**
         * A null x2 is appended as the text "null", so concatPair("a", null) gives "anull".
         */
        @JvmStatic
        fun concatPair(x1: String, x2: String?): String {
            return StringBuilder(x1).append(x2).toString()
        }

        /**
         * Kotlin string concatenation turns null operands into "null"; e.g. concatTriple(null,
         * "b", "c") gives "nullbc".
         */
        @JvmStatic
        fun concatTriple(x1: String?, x2: String?, x3: String?): String {
            return x1 + x2 + x3
        }

        @JvmStatic
        fun concatQuad(x1: String?, x2: String?, x3: String?, x4: String?): String {
            return x1 + x2 + x3 + x4
        }

        /**
         * Mutates the caller's builder x1 and returns its full text, including anything it held
         * before.
         */
        @JvmStatic
        fun appendBoth(x1: StringBuilder, x2: String?, x3: String?): String {
            x1.append(x2)
            x1.append(x3)
            return x1.toString()
        }

        /**
         * The int comes second, after x2; e.g. buildString(5, "n=", "a", null, "c") holds
         * "n=5anullc".
         */
        @JvmStatic
        fun buildString(x1: Int, x2: String, x3: String?, x4: String?, x5: String?): StringBuilder {
            return StringBuilder(x2).append(x1).append(x3).append(x4).append(x5)
        }

        /**
         * x2 and x4 are the parameter names reported when x1 or x3 is null. After those checks x1
         * and x3 are unused, and the new builder holds only x5.
         */
        @JvmStatic
        fun buildChecked(x1: CharSequence?, x2: String, x3: BinaryLambda?, x4: String, x5: CharSequence?): StringBuilder {
            Intrinsics.checkNotNullParameter(x1, x2)
            Intrinsics.checkNotNullParameter(x3, x4)
            return StringBuilder().append(x5)
        }

        /**
         * Returns nothing; the result is the text appended to x5, in the order x1, x2, x3, x4.
         */
        @JvmStatic
        fun appendAll(x1: Int, x2: String?, x3: String?, x4: String?, x5: StringBuilder) {
            x5.append(x1)
            x5.append(x2)
            x5.append(x3)
            x5.append(x4)
        }

        /**
         * Writes two entries, x3 to x1 and x5 to x4; when x3 equals x5 the second put overwrites
         * the first and leaves x4.
         */
        @JvmStatic
        fun putPair(x1: Int, x2: HashMap<String, Int>, x3: String, x4: Int, x5: String) {
            x2[x3] = x1
            x2[x5] = x4
        }
    }
}
