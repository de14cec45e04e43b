/*
 * Saves a role from the editor. Local avatar and card images are uploaded and checked, then the
 * role is flattened into a parameter map and sent to create or update it, and the local draft is
 * deleted. Uploads write their URLs back into the RoleBean, so the map must be built after them.
 */
package app.character.create

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.net.service.ApiClient
import app.net.service.NetworkApiHolder
import app.ui.base.AppToasts
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.dao.role.RoleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class CharacterCreationService(
    val botToCreate: RoleBean
) : Parcelable {

    /**
     * Replays its last value (capacity 1) to new collectors; uploadAvatar emits -1 when an avatar
     * upload starts.
     */
    val progressFlow = MutableSharedFlow<Int>(1)

    suspend fun createOrUpdateBotRecord() {
        // A createId of 0 or more sends an update with that id; -1 or below creates with a null
        // id. If the call throws, cleanup is skipped.
        if (botToCreate.createId > -1) {
            ApiClient.botApi.updateBot(buildBotParams(botToCreate.createId))
        } else {
            ApiClient.botApi.createBot(buildBotParams(null))
        }
        cleanLocalBotData()
    }

    suspend fun validateAvatar(): Boolean {
        var result = true
        uploadAvatar()
        // uploadAvatar swallows upload errors, so an avatar that is still a local path fails here.
        if (botToCreate.avatar.isEmpty() || !botToCreate.avatar.startsWith("http")) {
            AppToasts.showStringRes(R.string.update_avatar_failed)
            result = false
        }
        return result
    }

    suspend fun validateCards(): Boolean {
        var result = true
        // Runs the card upload on the IO dispatcher; any card still holding an empty url counts as
        // failed.
        withContext(Dispatchers.IO) { BotPhotosUploadContinuation(this@CharacterCreationService)(this) }
        val invalidUrl = botToCreate.cards.count { it.url.isEmpty() }
        if (invalidUrl > 0) {
            AppToasts.showStringRes(R.string.update_photo_failed)
            result = false
        }
        return result
    }

    /**
     * Uploads the avatar and the cards, then creates or updates the role; true when all of it
     * went through.
     */
    suspend fun submit(): Boolean = SubmissionRunner(this)()

    suspend fun cleanLocalBotData() {
        val botId = botToCreate.id
        // Keyed by the local id rather than createId, so the draft goes for both create and
        // update.
        RoleDatabase.getRoleDao().deleteById(botId)
        BotCache.remove(botToCreate.id)
    }

    fun buildBotParams(id: Int?): Map<String, Any?> {
        // The first scenario supplies the top-level scenario and first message, and the rest go in
        // scenario_list: [A, B, C] sends A's text with list [B, C]. With no scenarios it falls
        // back to the bean's own fields.
        val firstScenario = botToCreate.scenarioList.firstOrNull()
        val scenarioList = botToCreate.scenarioList.let {
            if (it.isEmpty()) {
                listOf()
            } else {
                it.toMutableList().drop(1)
            }
        }
        val scenario = firstScenario?.scenario ?: botToCreate.scenario
        val firstMessage = firstScenario?.firstMessage ?: botToCreate.firstMessage
        // Public maps to 1 and anything else to 2; keywords [a, b] are sent as "a,b".
        val privacy: Int = if (botToCreate.public) 1 else 2
        return mapOf(
            "id" to id,
            "name" to botToCreate.nickName,
            "introduction" to botToCreate.introduction,
            "description" to botToCreate.description,
            "nsfw" to if (botToCreate.nsfw) 1 else 0,
            "first_message" to firstMessage,
            "avatar" to botToCreate.avatar,
            "gender" to botToCreate.gender,
            "privacy" to privacy,
            "chat_example" to botToCreate.chatExample,
            "scenario" to scenario,
            "category" to botToCreate.category,
            "search_tag" to botToCreate.keywords.joinToString(","),
            "card_list" to botToCreate.cards,
            "scenario_list" to scenarioList
        )
    }

    suspend fun uploadAvatar() {
        if (botToCreate.avatar.length > 0) {
            if (!botToCreate.avatar.startsWith("http")) {
                // Errors are dropped, except CancellationException, which is rethrown so a
                // cancelled coroutine still stops.
                runCatching {
                    progressFlow.emit(-1)
                    val uploadedUrl = NetworkApiHolder.uploadImage(
                        Uri.fromFile(
                            File(botToCreate.avatar)
                        )
                    )
                    // An empty URL leaves the local path for validateAvatar to reject.
                    if (uploadedUrl.isNotEmpty()) botToCreate.avatar = uploadedUrl
                }.onFailure { if (it is CancellationException) throw it }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CharacterCreationService) return false

        if (botToCreate != other.botToCreate) return false

        return true
    }

    override fun hashCode(): Int {
        return botToCreate.hashCode()
    }

    override fun toString(): String {
        return "CharacterCreationService(botToCreate=$botToCreate)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the role is written, so a copy read back gets a fresh progressFlow with nothing
        // replayed.
        parcel.writeParcelable(botToCreate, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up; a
     * null role read back makes !! throw.
     */
    companion object CREATOR : Parcelable.Creator<CharacterCreationService> {
        override fun createFromParcel(parcel: Parcel): CharacterCreationService {
            return CharacterCreationService(
                parcel.readParcelable<RoleBean>(CharacterCreationService::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CharacterCreationService?> {
            return arrayOfNulls(size)
        }
    }

}
