/*
 * The app's events, posted and collected through event.bus.FlowBus: each class is one kind of event,
 * carrying only the values that its collectors read.
 */
package app.init

import android.os.Bundle

/** Card ids that were unlocked. */
class IntListHolder(val ids: List<Int>)

/** A chat image became ready: the bot id, and the key of the image task. */
class SizePair(val first: Int, val second: Int)

/** The moment selection was switched on or off. */
class ItemFlagState(val enabled: Boolean)

/** A status banner to show: its kind and what it shows. */
class StatusMap(val code: Int, val extras: Bundle)

/** A character was collected or uncollected. */
class CollectChangedEvent(val id: Int)

/** The dialog of a running generation is to close. */
class DismissEvent(val cancelable: Boolean = false, val animate: Boolean = false)

class RefreshEvent
class RefreshEvent2
class RefreshRequest
class NavigateHomeEvent
class RoleUpdatedEvent
/** One event under three names: posted after a sign-in or a gender-filter change; Home, Find, Mine and downloads reload. */
class InitEvent {
    companion object {
        val instance = InitEvent()
    }
}
typealias InitState = InitEvent
typealias AppInitEvent = InitEvent
class InitDoneEvent
class InitFailEvent
class SignSuccessEvent
class SecondChatRefreshEvent
class ChatRefreshEvent
class ChatEvent
class RoleGenerateEvent
class QueryEvent
class HomeEvent
class AccountEvent
class ImageStatusEvent
class ImageGenerationEvent

// chatmore
/** The chat bubble styles were saved (MsgStyleActivity). */
class StyleChangedEvent
/** The chat language was saved (LanguageSelectionActivity). */
class LanguageChangedEvent
/** The role creation flow is to close (posted by the role preview; the creation wizard finishes on it). */
class CloseActivitiesEvent(val code: Int)
