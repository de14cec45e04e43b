/*
 * Loads the card list for the draft's createId from the server and turns each entry into a NewCard
 * with its image size. It writes that list into the draft and saves it. Nothing happens when
 * createId is zero or negative.
 */
package character.creation

import app.net.service.ApiClient
import com.cyvirel.fantasy_base.bean.NewCard
import org.json.JSONObject

/**
 *  根据草稿的 createId 拉卡牌列表 + 持久化。
 */
class DraftCardsLoader(private val viewModel: CharacterCreationViewModel) {

    suspend fun run() {
        val createId = viewModel.role!!.createId
        if (createId <= 0) return

        // A response without card_list gives an empty list, which still replaces the draft's
        // cards.
        val draftCards = ApiClient.botApi.fetchCards(mapOf("role_id" to createId)).getOrDefault("card_list", emptyList())
        viewModel.updateRole {
            cards = draftCards.map {
                // 图片尺寸从 imgDetail 的 JSON 中读取，解析失败时保留已读到的值
                var width = 0
                var height = 0
                runCatching {
                    val json = JSONObject(it.imgDetail)
                    width = json.optInt("width")
                    height = json.optInt("height")
                }
                NewCard(
                    url = it.imgUrl,
                    width = width,
                    height = height,
                    id = it.id
                )
            }
        }
        viewModel.save()
    }
}
