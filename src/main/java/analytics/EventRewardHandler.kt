/*
 * The class carries an untyped target and payload, and each method casts them to the pair it
 * needs. logEvent reads them as settings and an application id, and may start automatic logging.
 * apply reads them as an EventStore and an EventContext and loads a batch of events from a
 * database. onUserEarnedReward reads them as an ad controller and a callback. A method called on
 * an instance built with a different pairing fails on its cast.
 */
package analytics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import ads.RewardedAdController
import autologging.AutoLoggingManager
import crashshield.CrashShield
import dispatch.DispatchRunnable
import priority.EventPriority
import settings.AppSettings
import transport.EventContext

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

import java.util.HashMap
import java.util.HashSet

class EventRewardHandler(val target: Any?, val payload: Any?) : EventStore.Function, OnUserEarnedRewardListener {

    /**
     * Stores the controller as target and the callback as payload, the pairing onUserEarnedReward
     * casts back.
     */
    constructor(adController: RewardedAdController, onReward: (Boolean) -> Unit) : this(adController as Any?, onReward as Any?)

    // Starts automatic logging once, when both the fetched settings and the user setting allow it.
    fun logEvent() {
        // The cast sits outside every try, so a payload that is not a String throws to the caller
        // without going through CrashShield.
        val applicationId = payload as String?
        if (CrashShield.isCrashing(AutoLoggingManager::class.java)) {
            return
        }
        try {
            val settings = target as AppSettings?
            var isAutomaticAppEventCollectionEnabled = false
            // A null settings object makes this false, so nothing is started.
            val isAutomaticRequest = settings != null && settings.automaticLoggingEnabled
            // The flag stays false if this check reports crashing or either call throws, so any
            // failure here also keeps logging off.
            if (!CrashShield.isCrashing(com.facebook.q_2::class.java)) {
                try {
                    com.facebook.q_2.a.e()
                    isAutomaticAppEventCollectionEnabled = com.facebook.q_2.g.a()
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(com.facebook.q_2::class.java, th)
                }
            }
            if (isAutomaticRequest && isAutomaticAppEventCollectionEnabled) {
                val manager = AutoLoggingManager.INSTANCE
                if (!CrashShield.isCrashing(manager)) {
                    try {
                        // The flag is set before the task is submitted, so later calls skip the
                        // submission for as long as it stays true.
                        if (!AutoLoggingManager.started) {
                            AutoLoggingManager.started = true
                            com.facebook.g_2.d().execute(DispatchRunnable(applicationId, 13))
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(manager, th)
                    }
                }
            }
        } catch (th: Throwable) {
            // Also catches a ClassCastException from the settings cast.
            CrashShield.handleThrowable(AutoLoggingManager::class.java, th)
        }
    }

    // Loads events, topping up from the other priorities, then attaches their stored metadata.
    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val store = target as EventStore
        val config = store.config
        // The batch size caps the whole result. The first load takes only the context's own
        // priority.
        val limit = config.loadBatchSize()
        val context = payload as EventContext
        val events: ArrayList<StoredEvent> = store.loadEvents(database, context, limit)
        // The other priorities are tried in declaration order, each asked only for the slots still
        // free. With a batch of 200 and 150 loaded, the next one is asked for 50; if it returns
        // 50, the next pass computes 0 and breaks.
        for (otherPriority in EventPriority.values()) {
            if (otherPriority != context.priority) {
                val size = config.loadBatchSize() - events.size
                if (size <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, context.withPriority(otherPriority), size))
            }
        }
        val metadataMap = HashMap<Long, MutableSet<EventStore.Metadata>>()
        // Builds a where clause from the loaded ids, so ids 3, 7 and 9 give "event_id IN (3,7,9)".
        val metadataIdsBuilder = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            metadataIdsBuilder.append(events[index].id())
            if (index < events.size - 1) {
                metadataIdsBuilder.append(',')
            }
        }
        metadataIdsBuilder.append(')')
        val metaDataQuery = metadataIdsBuilder.toString()
        // Columns are requested in this order because the loop below reads them by index 0, 1 and
        // 2.
        val metaDataCursor: Cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), metaDataQuery, null, null, null, null)
        try {
            while (metaDataCursor.moveToNext()) {
                val eventId = metaDataCursor.getLong(0)
                var eventSet = metadataMap[eventId]
                // Rows are grouped per event id, and each set is created when the first row for
                // that id arrives.
                if (eventSet == null) {
                    eventSet = HashSet()
                    metadataMap[eventId] = eventSet
                }
                eventSet.add(EventStore.Metadata(metaDataCursor.getString(1), metaDataCursor.getString(2)))
            }
        } finally {
            // The cursor is closed in finally, even when reading a row throws.
            metaDataCursor.close()
        }
        // A list iterator lets each event be replaced in place, keeping the loaded order.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next()
            // Events with no metadata rows stay as loaded.
            if (!metadataMap.containsKey(storedEvent.id())) {
                continue
            }
            val eventBuilder = storedEvent.event().toBuilder()
            for (datum in metadataMap.getValue(storedEvent.id())) {
                eventBuilder.addMetadata(datum.name, datum.value)
            }
            // The replacement keeps the id and context and carries the rebuilt event with its
            // metadata added.
            listIterator.set(StoredEventImpl(storedEvent.id(), storedEvent.context(), eventBuilder.build()))
        }
        return events
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val adController = target as RewardedAdController
        val onReward = payload as (Boolean) -> Unit

        // The controller is marked not showing and released before the callback gets true. preload
        // runs only after the callback returns, so a throwing callback skips it.
        adController.setShowing(false)
        adController.release()
        onReward.invoke(true)
        adController.preload()
    }
}
