/*
 * Adapts one class to several callback interfaces, and the constructor's kind value chooses the
 * behaviour inside the methods that branch on it. parse reads a JSON object into a
 * RolloutAssignment. create, getInterpolation, apply, countLength and onApplyWindowInsets hand
 * their input to static helpers, and then returns a constant. onCompleted receives feature-check
 * results: kind 25 registers further checks, including a CrashReport check answered by a new
 * CallbackAdapter(20), which installs the crash handler and uploads stored crash-shield reports.
 * The companion object holds small arithmetic and string helpers that keep no state.
 */
package app.di

import android.text.Editable
import android.util.JsonReader
import android.view.View

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import app.bridge.SdkFeatureCallback

import com.google.android.gms.internal.ads.zzfk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.android.recaptcha.internal.zzjg
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.cyvirel.fantasy_base.base.BaseVBActivity

import components.ComponentContainer
import components.ComponentFactory
import crash.CrashHandler
import crashshield.CrashShield
import eventfilter.EventBlocklist
import eventfilter.ParamFilter
import instrument.InstrumentCallback
import instrument.InstrumentData
import instrument.InstrumentFiles
import instrument.InstrumentReports
import instrument.ReportFileFilter
import jsonparsing.JsonDataParser
import requestcodes.RequestCodes
import rollouts.RolloutAssignment
import rollouts.RolloutVariant
import sdkcore.FeatureManager
import sdkcore.SettingsFetcher
import sdkcore.Utility
import sdkcore.Validate
import threadcheck.ThreadCheck
import tracking.TrackingStarter
import transforms.Transform

import java.io.File
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * kind is fixed at construction, and only create, getInterpolation and onCompleted read it. Each
 * method has its own kind values: 10 matters only to getInterpolation, 22 only to create, and 20
 * and 25 to 28 only to onCompleted.
 */
class CallbackAdapter(@JvmField val kind: Int) :
    Continuation<Any?, Any?>,
    Interpolator,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    FeatureManager.Callback,
    JsonDataParser.ObjectParser,
    ComponentFactory,
    OnApplyWindowInsetsListener {
    /**
     * Reads one JSON object whose keys may come in any order. Unknown keys are skipped with
     * skipValue, and a repeated key overwrites the earlier value. The reader must sit on
     * BEGIN_OBJECT and ends just past the matching END_OBJECT.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        val result = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "templateVersion" -> {
                    result.templateVersion = reader.nextLong()
                    // Bit 1 of setFlags marks that templateVersion was read. setFlags is a Byte,
                    // so it is widened to Int for the or and narrowed back afterwards.
                    result.setFlags = (result.setFlags.toInt() or 1).toByte()
                }

                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Both ids are required, and the message names each missing one, so an object
                    // holding only rolloutId fails with "Missing required properties: variantId".
                    if (rolloutId == null || variantId == null) {
                        throw IllegalStateException(
                            (StringBuilder("Missing required properties:").apply {
                                if (rolloutId == null) append(" rolloutId")
                                if (variantId == null) append(" variantId")
                            }).toString()
                        )
                    }
                    result.rolloutVariant = RolloutVariant(rolloutId, variantId)
                }

                "parameterKey" -> result.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                "parameterValue" -> result.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return result.build()
    }

    /**
     * Kind 22 selects FirebaseSessionsRegistrar.f and every other kind selects
     * FirebaseSessionsRegistrar.a. The container is passed through unchanged.
     */
    override fun create(input: ComponentContainer): Any? =
        when (this.kind) {
            22 -> FirebaseSessionsRegistrar.f(input)
            else -> FirebaseSessionsRegistrar.a(input)
        }

    /**
     * Kind 10 takes the curve value from Transition.f, and all other kinds take it from
     * Transition.b.
     */
    override fun getInterpolation(input: Float): Float =
        when (this.kind) {
            10 -> Transition.f(input)
            else -> Transition.b(input)
        }

    /**
     * This override and the next two ignore kind and return the static helper's result as is.
     */
    override fun apply(cornerSize: CornerSize): CornerSize = MaskableFrameLayout.a(cornerSize)

    override fun countLength(editable: Editable?): Int = TextInputLayout.b(editable)

    override fun onApplyWindowInsets(
        mv: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat = BaseVBActivity.applyWindowInsets(mv, insets)

    /**
     * Ignores the task and its outcome and always yields -1 to the continuation.
     */
    override fun then(task: Task<Any?>): Any? = -1

    /**
     * z is the outcome FeatureManager passes for the feature this callback was registered on.
     * Every branch does nothing when it is false.
     */
    override fun onCompleted(z: Boolean) {
        when (this.kind) {
            20 -> {
                if (z) {
                    // The null check and assignment of CrashHandler.instance both run under
                    // CrashHandler.lock, so two concurrent kind-20 callbacks cannot both install a
                    // handler.
                    synchronized(CrashHandler.lock) {
                        if (com.facebook.q_2.c()) {
                            CrashHandler.Reporter.sendPendingReports()
                        }
                        if (CrashHandler.instance == null) {
                            // The current default handler is captured and given to the new
                            // CrashHandler before it is replaced, so it stays reachable from the
                            // new handler.
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(previousHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        // InstrumentReports is switched on before the pending files are collected.
                        // CrashShield.enabled is set only at the end, after any upload has been
                        // started.
                        InstrumentReports.enabled = true
                        if (com.facebook.q_2.c() && !Utility.isReportingRestricted()) {
                            val reportDir = InstrumentFiles.reportDirectory()
                            // A missing report directory and a null result from listFiles both
                            // become an empty array, so the loop simply does nothing.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(ReportFileFilter()) ?: arrayOf()
                            }
                            val requests = ArrayList<com.facebook.h_2>()
                            for (file in files) {
                                val data = InstrumentData.Loader.load(file)
                                // Files that load but fail isValid are left out of the batch.
                                if (data.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        // Each report is sent as its string form under the
                                        // crash_shield key, to the path made from g_2.b() followed
                                        // by /instruments. A JSONException drops only that file,
                                        // and the loop goes on.
                                        payload.put("crash_shield", data.toString())
                                        requests.add(
                                            com.facebook.h_2.c.h(
                                                null,
                                                String.format("%s/instruments", com.facebook.g_2.b()),
                                                payload,
                                                InstrumentCallback(data, 0),
                                            )
                                        )
                                    } catch (_: JSONException) {
                                    }
                                }
                            }
                            // All pending reports are sent together as one batch.
                            if (requests.isNotEmpty()) {
                                // The batch is checked by Validate.validateBatch before it is run
                                // on the executor from g_2.d(). An empty list skips both steps.
                                val batch = com.facebook.k_2(requests)
                                Validate.validateBatch(batch)
                                com.facebook.j_2(batch).executeOnExecutor(com.facebook.g_2.d())
                            }
                        }
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        val level = ThreadCheck.level
                    }
                }
            }

            25 -> {
                if (z && com.facebook.q_2.c()) {
                    // Kind 25 fans out into three checks. CrashReport is answered by this class
                    // with kind 20, while ErrorReport and AnrReport get callbacks of other
                    // classes.
                    FeatureManager.checkFeature(CallbackAdapter(20), FeatureManager.Feature.CrashReport)
                    FeatureManager.checkFeature(android.support.v4.media.a_2(16), FeatureManager.Feature.ErrorReport)
                    FeatureManager.checkFeature(SdkFeatureCallback(18), FeatureManager.Feature.AnrReport)
                }
            }

            26 -> if (z) {
                // Kind 26 only raises the g_2.q flag and never clears it.
                com.facebook.g_2.q = true
            }

            // Kind 27 is skipped while CrashShield marks ParamFilter as crashing. It loads rules
            // only while the filter is not yet enabled, so calls after a successful load do
            // nothing.
            27 -> if (z && !CrashShield.isObjectCrashing(ParamFilter::class.java)) {
                try {
                    if (!ParamFilter.enabled) {
                        val filter = ParamFilter.INSTANCE
                        if (!CrashShield.isObjectCrashing(filter)) {
                            try {
                                val appSettings =
                                    SettingsFetcher.queryAppSettings(
                                        com.facebook.g_2.b(),
                                        false,
                                    )
                                // A null settings result loads no rules. Any exception from the
                                // query or from loading is passed to CrashShield against the
                                // filter instance instead of being thrown.
                                appSettings?.let { filter.loadRules(it.filterRules) }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(filter, e)
                            }
                        }
                        // The filter is enabled only if at least one parameter rule or event rule
                        // exists. With no rules, a later call tries the load again.
                        ParamFilter.enabled = !ParamFilter.parameterRules.isEmpty() || !ParamFilter.eventRules.isEmpty()
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ParamFilter::class.java, e)
                }
            }

            // Kind 28 initializes the blocklist under the same CrashShield guard. It turns the
            // blocklist on only when it holds at least one event, so an empty list leaves enabled
            // as it was.
            28 -> if (z && !CrashShield.isObjectCrashing(EventBlocklist::class.java)) {
                try {
                    EventBlocklist.INSTANCE.initialize()
                    if (!EventBlocklist.blockedEvents.isEmpty()) {
                        EventBlocklist.enabled = true
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(EventBlocklist::class.java, e)
                }
            }

            else -> if (z) TrackingStarter.start()
        }
    }

    companion object {
        /**
         * Calls Validate.sdkInitialized before reading g_2.l, then adds the offset that
         * RequestCodes gives for value.
         */
        @JvmStatic
        fun offsetSum(value: Int): Int {
            val sdk = com.facebook.g_2.a
            Validate.sdkInitialized()
            return com.facebook.g_2.l + RequestCodes.offsetOf(value)
        }

        /**
         * Maps 1 through 4 to themselves. Any other code throws NullPointerException.
         */
        @JvmStatic
        fun toCode(code: Int): Int =
            when (code) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }

        /**
         * Adds extra and offset to the value returned by zzjg.zzx. Int overflow wraps without
         * error.
         */
        @JvmStatic
        fun sumWithCheck(value: Int, extra: Int, offset: Int): Int =
            zzjg.zzx(value) + extra + offset

        /**
         * Integer division truncates toward zero and happens before the offset is added. For
         * example, value 7, factor 3, divisor 2 and offset 1 give 21 / 2 = 10, then 11. A divisor
         * of 0 throws ArithmeticException, and a large product wraps.
         */
        @JvmStatic
        fun scaleAndOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int =
            (value * factor) / divisor + offset

        /**
         * With text "a" (hashCode 97), value 3 and multiplier 2, the result is (97 + 3) * 2 = 200.
         * Overflow wraps silently.
         */
        @JvmStatic
        fun hashCombine(value: Int, multiplier: Int, text: String): Int =
            ((text.hashCode() + value) * multiplier)

        /**
         * Counts from the end starting at 1, so index 1 gives the last element. An index of 0, or
         * one above the size, throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getFromEnd(index: Int, list: List<*>): Any? =
            list[list.size - index]

        /**
         * The digits of value follow text, so text "id" and value 42 give "id42".
         */
        @JvmStatic
        fun appendInt(value: Int, text: String): String =
            StringBuilder(text).append(value).toString()

        @JvmStatic
        fun appendIntAndSuffix(value: Int, text: String, suffix: String): String =
            StringBuilder(text).append(value).append(suffix).toString()

        /**
         * Appends the RecyclerView's exceptionLabel to the caller's builder, which keeps the added
         * text, and returns the builder's whole contents.
         */
        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String =
            builder.append(view.exceptionLabel()).toString()

        /**
         * prefix comes first and the builder's contents are copied, so the passed builder is not
         * changed.
         */
        @JvmStatic
        fun concatWithBuilder(prefix: String, builder: StringBuilder): String =
            StringBuilder(prefix).append(builder).toString()

        /**
         * Appends c to the caller's builder, changing it, and returns the builder's full text.
         */
        @JvmStatic
        fun appendCharAndCheck(builder: StringBuilder, c: Char, label: String): String {
            return builder.append(c).toString()
        }

        @JvmStatic
        fun buildWithChecks(
            sequence: CharSequence,
            sequenceName: String,
            transform: Transform,
            transformName: String,
            tail: CharSequence
        ): StringBuilder =
            StringBuilder().append(tail)

        /**
         * Returns the builder rather than a String, so callers can keep appending. The parts are
         * joined in order, first to fifth.
         */
        @JvmStatic
        fun concatFive(
            first: String,
            second: String,
            third: String,
            fourth: String,
            fifth: String
        ): StringBuilder =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

        /**
         * Writes first, second, value and third into the caller's builder in that order. Nothing
         * is returned, so the builder itself is the output.
         */
        @JvmStatic
        fun appendAll(value: Int, first: String, second: String, third: String, builder: StringBuilder) {
            builder.append(first).append(second).append(value).append(third)
        }

        /**
         * Logs prefix followed by value under tag through zzfk.zzf. A null value appears as the
         * text null, because Kotlin string concatenation renders null that way.
         */
        @JvmStatic
        fun reportError(value: String?, prefix: String, tag: String) {
            zzfk.zzf(tag, prefix + value)
        }
    }
}
