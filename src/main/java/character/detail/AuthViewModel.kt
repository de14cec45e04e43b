/*
 * Loads a user's profile using userId, which must be set before either call. requestApi returns
 * the role list for one page, and getUserInfo emits the profile info on userInfoFlow.
 */
package character.detail

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.Creator
import com.cyvirel.fantasy_base.bean.CreatorCharacter
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthViewModel:BaseViewModel<CreatorCharacter>() {

    var userId=0
    /**
     * One extra buffer slot lets emit return without waiting for a slow collector.
     */
    val userInfoFlow= MutableSharedFlow<Creator>(extraBufferCapacity = 1)

    override suspend fun requestApi(page: Int, size: Int): List<CreatorCharacter>? {
        return ApiClient.botApi.getUserProfile(mapOf(
            "user_id" to userId,
            "page" to page,
            "size" to size,

            )).roleList
    }


    suspend fun getUserInfo() {
        val result = ApiClient.botApi.getUserProfile(mapOf(
            "user_id" to userId
        ))
        // Only the userInfo part of the response is published; the role list is ignored here.
        userInfoFlow.emit(result.userInfo)

    }
}
