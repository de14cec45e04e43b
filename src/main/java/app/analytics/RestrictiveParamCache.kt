/*
 * Holds per-event parameter rules parsed from a JSON string in app settings and answers lookups of
 * a restricted value by event and parameter name. loadRules clears and refills the shared rules
 * list and event-name set, and findRestrictiveValue only finds anything after that. Both return
 * early when CrashShieldHandler.isObjectCrashing(this) is true, swallow Exceptions silently and pass other
 * Throwables to CrashShieldHandler.handleThrowable.
 */
package app.analytics

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveParamCache {
    @JvmField
    var enabled = false
    @JvmField
    val rules = ArrayList<RestrictiveParam>()
    @JvmField
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()

    fun findRestrictiveValue(eventName: String?, paramName: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // Iterates a copy, so a loadRules call that clears and refills rules does not alter
            // the list being looped over.
            val localRules = ArrayList(rules)
            for (rule in localRules) {
                if (rule == null) {
                    continue
                }
                if (eventName == rule.eventName) {
                    // The first rule matching the event and holding the key wins: a rule purchase
                    // with {card: "x"} gives "x" for ("purchase", "card"), and any other pair
                    // gives null. A rule with null params throws here, and the catch turns that
                    // into null.
                    for (key in rule.params!!.keys) {
                        if (paramName == key) {
                            return rule.params
                                ?.get(key)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
        return null
    }

    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val settings = FetchedAppSettingsManager.queryAppSettings(
                FacebookSdk.getApplicationId(), false
            )
                ?: return
            val restrictiveParamJson = settings.restrictiveDataSetting
            // Null or empty JSON keeps the previously loaded rules, because clearing happens only
            // after this check.
            if (restrictiveParamJson == null || restrictiveParamJson.isEmpty()) {
                return
            }
            val jsonObject = JSONObject(restrictiveParamJson)
            rules.clear()
            processEventNames.clear()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                // getJSONObject throws for a non-object value, which ends the whole load through
                // the catch and leaves the lists partly filled.
                val restrictiveObject =
                    jsonObject.getJSONObject(eventName)
                        ?: continue
                val restrictiveParamsJson = restrictiveObject
                    .optJSONObject("restrictive_param")
                val restrictiveParams: MutableMap<String, String> = HashMap()
                val rule = RestrictiveParam()
                rule.eventName = eventName
                rule.params = restrictiveParams
                if (restrictiveParamsJson != null) {
                    rule.params = Utility.convertJSONObjectToStringMap(
                        restrictiveParamsJson
                    ).toMutableMap()
                    // Rules are added only when restrictive_param is present, and the empty map
                    // assigned above is replaced before that.
                    rules.add(rule)
                }
                if (restrictiveObject.has("process_event_name")) {
                    processEventNames.add(eventName)
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    /**
     * Event name paired with its map from parameter name to restricted value.
     */
    class RestrictiveParam {
        var eventName: String? = null
        var params: MutableMap<String, String>? = null
    }
}
