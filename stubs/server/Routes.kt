/*
 * Part of the backend stand-in: its route table. Each path the app calls maps to a lambda that
 * reads the request's params, does the work on the ServerStore and returns the envelope's data;
 * an ApiError gives another code (0 message, -1 recharge, -2 login expired, -3 banned). JSON field
 * names follow the app's beans (their Moshi adapters). Routes marked plain answer unencrypted JSON
 * (the app reads their raw body). The chat streams return the reply's chunks.
 */
package server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.random.Random

/** One request as the routes see it. */
class Call(
    val path: String,
    val params: Map<String, Any?>,
    val header: Map<String, Any?>,
    val token: String?,
    val parts: List<Part>,
    val store: ServerStore,
) {
    fun userOrNull(): User? = store.userOf(token)

    fun user(): User {
        val user = store.userOf(token) ?: throw ApiError(-2, "Login expired, please log in again")
        if (user.banned) throw ApiError(-3, "Your account has been banned", mapOf("url" to store.config.str("contact_us_url")))
        return user
    }

    fun int(key: String, default: Int = 0): Int = params.int(key, default)
    fun intOrNull(key: String): Int? = params[key]?.let { v -> if (v is String && v.isBlank()) null else params.int(key, 0) }
    fun str(key: String, default: String = ""): String = params.str(key, default)
    val page: Int get() = int("page", 1).coerceAtLeast(1)
    val size: Int get() = int("size", 20).let { if (it <= 0) 20 else it }

    fun character(key: String = "bot_id"): Character =
        store.characters[int(key)] ?: throw ApiError(0, "Character not found")

    /** Ids given as a number, a list, or a comma-separated string. */
    fun ids(key: String): List<Int> = when (val v = params[key]) {
        is Number -> listOf(v.toInt())
        is List<*> -> v.mapNotNull { (it as? Number)?.toInt() ?: it?.toString()?.trim()?.toDoubleOrNull()?.toInt() }
        is String -> v.split(',').mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
        else -> emptyList()
    }
}

class Route(val plain: Boolean = false, val handler: (Call) -> Any?)

object Routes {
    private val routes = LinkedHashMap<String, Route>()
    private val streamRoutes = LinkedHashMap<String, (Call) -> List<String>>()

    val table: Map<String, Route> get() = routes
    val streams: Map<String, (Call) -> List<String>> get() = streamRoutes

    private fun route(path: String, plain: Boolean = false, handler: (Call) -> Any?) {
        routes[path] = Route(plain, handler)
    }

    private fun <T> List<T>.page(c: Call): List<T> = drop((c.page - 1) * c.size).take(c.size)

    private fun now() = System.currentTimeMillis()

    init {
        startAndAccount()
        browse()
        chat()
        cardsAndMoments()
        create()
        store()
        me()
    }

    // ---------------------------------------------------------------- start and account

    private fun startAndAccount() {
        route("system/conf") { c ->
            val s = c.store
            linkedMapOf(
                "auto_translate" to s.cfgInt("auto_translate"),
                "contact_us_url" to s.config.str("contact_us_url"),
                "guid_detail" to s.config.obj("guide"),
                "result" to (s.config["adult"] == true),
                "app_notice" to s.config.str("app_notice"),
                "moment_cost" to s.cfgInt("moment_cost"),
                "download_chat_cost" to s.cfgInt("download_chat_cost"),
            )
        }
        route("common/ad_config") { c -> c.store.seed.obj("ad_config") }
        route("system/tab_info") { c ->
            val u = c.user()
            mapOf(
                "unread_num" to c.store.inbox.count { it.userId == u.id && it.status == 0 },
                "chat_num" to c.store.messages.filter { it.userId == u.id }.map { it.botId }.distinct().size,
            )
        }
        route("system/event_report") { c ->
            val botId = c.int("bot_id")
            if (c.str("action") == "click" && botId > 0) c.store.clicks[botId] = (c.store.clicks[botId] ?: 0) + 1
            c.store.events.add(c.params + ("user_id" to (c.userOrNull()?.id ?: 0)) + ("time" to now()))
            emptyMap<String, Any>()
        }
        route("system/upload", plain = true) { c ->
            val part = c.parts.firstOrNull { it.fileName != null || it.name == "image" || it.name == "file" }
                ?: throw ApiError(0, "No file")
            mapOf("url" to c.store.saveUpload(part))
        }
        route("u/guest_login") { c ->
            val user = c.store.newUser()
            mapOf("token" to c.store.issueToken(user), "user_info" to c.store.userInfo(user))
        }
        route("u/login") { c ->
            val email = c.str("email").trim()
            val user = c.store.users.values.firstOrNull { it.email.isNotEmpty() && it.email.equals(email, true) }
                ?: throw ApiError(0, "No account with this email")
            if (user.pwd != c.str("pwd")) throw ApiError(0, "Incorrect password")
            if (user.banned) throw ApiError(-3, "Your account has been banned", mapOf("url" to c.store.config.str("contact_us_url")))
            mapOf("token" to c.store.issueToken(user), "user_info" to c.store.userInfo(user))
        }
        route("u/info") { c -> c.store.userInfo(c.user()) }
        route("u/update") { c ->
            val u = c.user()
            if ("nick_name" in c.params) u.name = c.str("nick_name")
            if ("avatar_url" in c.params) u.headImg = c.str("avatar_url")
            if ("age" in c.params) u.age = c.int("age")
            if ("gender" in c.params) u.gender = c.int("gender")
            if ("nsfw" in c.params) u.nsfw = c.int("nsfw")
            if ("fcm_token" in c.params) u.fcmToken = c.str("fcm_token")
            c.store.userInfo(u)
        }
        route("u/settings") { c ->
            val u = c.user()
            if ("gender_filter" in c.params) u.genderFilter = c.int("gender_filter")
            c.store.userInfo(u)
        }
        route("u/bind_email") { c ->
            val u = c.user()
            val email = c.str("email").trim()
            if (email.isEmpty() || c.str("pwd").isEmpty()) throw ApiError(0, "Email and password are required")
            if (c.store.users.values.any { it.id != u.id && it.email.equals(email, true) }) {
                throw ApiError(0, "This email is already in use")
            }
            u.email = email
            u.pwd = c.str("pwd")
            c.store.userInfo(u)
        }
        route("u/change_pwd") { c ->
            val u = c.user()
            if (u.pwd != c.str("old_pd")) throw ApiError(0, "The old password is incorrect")
            if (c.str("new_pd_1").isEmpty()) throw ApiError(0, "The new password is empty")
            if (c.int("check_same", 1) == 1 && c.str("new_pd_1") != c.str("new_pd_2")) {
                throw ApiError(0, "The new passwords do not match")
            }
            u.pwd = c.str("new_pd_1")
            emptyMap<String, Any>()
        }
    }

    // ---------------------------------------------------------------- browse

    private fun browse() {
        route("bot/role_class") { c -> c.store.seed.list("classes") }
        route("bot/get_class_bot_list_v3") { c ->
            val s = c.store
            val user = c.userOrNull()
            val rId = c.intOrNull("r_id")
            val known = s.seed.list("classes").mapNotNull { (it["id"] as? Number)?.toInt() }
            val list = s.characters.values
                .filter { it.listed }
                .filter { rId == null || rId !in known || rId in it.classes }
                .filter { user == null || user.genderFilter !in 1..2 || it.gender == user.genderFilter }
                .sortedWith(
                    when (c.int("condition")) {
                        1 -> compareByDescending { it.createdAt }
                        2 -> compareByDescending { s.collectNum(it) }
                        else -> compareByDescending<Character> { it.popularity + (s.clicks[it.id] ?: 0) }
                    }
                )
            mapOf("list" to list.page(c).map { s.characterBean(it, user) })
        }
        route("bot/search") { c ->
            val s = c.store
            val user = c.userOrNull()
            val keyword = c.str("keyword").trim()
            if (keyword.isNotEmpty() && c.page == 1) {
                val key = s.searches.keys.firstOrNull { it.equals(keyword, true) } ?: keyword
                s.searches[key] = (s.searches[key] ?: 0) + 1
            }
            val k = keyword.lowercase().removePrefix("#")
            val list = s.characters.values.filter { ch ->
                ch.listed && (k.isEmpty() || ch.name.lowercase().contains(k) || ch.tagNames.any { it.lowercase().contains(k) } ||
                    ch.introduction.lowercase().contains(k) || ch.personality.lowercase().contains(k))
            }
            mapOf("list" to list.page(c).map { s.characterBean(it, user) })
        }
        route("bot/hot_search") { c ->
            val s = c.store
            val searched = s.searches.entries.sortedByDescending { it.value }.map { it.key }
            val seeded = (s.seed["hot_words"] as? List<*>)?.map { it.toString() } ?: emptyList()
            mapOf("list" to (searched + seeded).distinctBy { it.lowercase() }.take(8))
        }
        route("bot/detail") { c -> c.store.botDetail(c.character(), c.userOrNull()) }
        route("bot/collect") { c ->
            val u = c.user()
            val ch = c.character()
            val collect = c.intOrNull("is_collect")?.let { it == 1 } ?: (ch.id !in u.collects)
            if (collect) u.collects.add(ch.id) else u.collects.remove(ch.id)
            mapOf("is_collect" to if (collect) 1 else 0, "collect_num" to c.store.collectNum(ch))
        }
        route("bot/collect_list") { c ->
            val u = c.user()
            val s = c.store
            u.collects.reversed().mapNotNull { s.characters[it] }.page(c).map { s.chatListItem(it, u) }
        }
    }

    // ---------------------------------------------------------------- chat

    private fun chat() {
        route("bot/enter") { c ->
            val u = c.user()
            val ch = c.character()
            mapOf("free_num" to c.store.freeLeft(u), "intimacy_value" to c.store.rel(u.id, ch.id).intimacy, "surplus" to u.point)
        }
        route("bot/messages") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val sceneId = c.int("scenario_id")
            s.ensureGreeting(u, ch, sceneId)
            val lastId = c.int("last_id", Int.MAX_VALUE)
            s.chatOf(u.id, ch.id, sceneId).filter { it.id < lastId }.sortedByDescending { it.id }
                .take(c.int("size", 10)).map { s.localeMessage(it, u) }
        }
        route("bot/new_message_num") { c ->
            val u = c.user()
            val chatId = c.int("chat_id")
            mapOf("num" to c.store.chatOf(u.id, c.int("bot_id"), c.int("scenario_id")).count { it.id > chatId })
        }
        route("bot/last_chat") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val sceneId = c.int("scenario_id")
            s.ensureGreeting(u, ch, sceneId)
            val rows = s.chatOf(u.id, ch.id, sceneId)
            val info = rows.lastOrNull { it.type == 0 } ?: rows.lastOrNull()
            val rel = s.rel(u.id, ch.id)
            linkedMapOf(
                "can_get_image" to ch.cards.any { it.id !in rel.sentCards },
                "free_num" to s.freeLeft(u),
                "info" to (info?.let { s.localeMessage(it, u) } ?: emptyMap<String, Any>()),
                "intimacy_value" to rel.intimacy,
                "message_list" to rows.filter { info != null && it.id > info.id }.map { s.localeMessage(it, u) },
                "surplus" to u.point,
            )
        }
        route("bot/get_scenario_list") { c ->
            val u = c.userOrNull()
            val ch = c.character()
            val base = linkedMapOf<String, Any?>(
                "first_message" to ch.firstMessage, "id" to 0, "is_unlock" to true, "point" to 0,
                "role_id" to ch.id.toString(), "scenario" to ch.scenario, "sort" to 0, "type" to 0,
            )
            mapOf("scenario_list" to listOf(base) + ch.scenes.sortedBy { it.sort }.map { sc ->
                linkedMapOf(
                    "first_message" to sc.firstMessage, "id" to sc.id,
                    "is_unlock" to (sc.point <= 0 || (u != null && sc.id in u.unlockedScenes)),
                    "point" to sc.point, "role_id" to ch.id.toString(), "scenario" to sc.scenario, "sort" to sc.sort, "type" to 1,
                )
            })
        }
        route("bot/unlock_scenario") { c ->
            val u = c.user()
            val ch = c.character()
            val scene = ch.scenes.firstOrNull { it.id == c.int("scenario_id") } ?: throw ApiError(0, "Scene not found")
            if (scene.point <= 0 || scene.id in u.unlockedScenes) throw ApiError(0, "This scene is already unlocked")
            c.store.charge(u, scene.point, 23, "Unlocked a scene of ${ch.name}")
            u.unlockedScenes.add(scene.id)
            mapOf("surplus" to u.point)
        }
        route("bot/del_one_chat") { c ->
            val u = c.user()
            val m = c.store.messages.firstOrNull { it.id == c.int("chat_id") && it.userId == u.id }
                ?: throw ApiError(0, "Message not found")
            when (c.int("type")) {
                2 -> m.question = ""
                3 -> m.reply = ""
                else -> { m.question = ""; m.reply = "" }
            }
            if (m.question.isEmpty() && m.reply.isEmpty()) c.store.messages.remove(m)
            emptyMap<String, Any>()
        }
        route("bot/del_all_chat") { c ->
            val u = c.user()
            val botId = c.int("bot_id")
            val sceneId = c.intOrNull("scenario_id")
            c.store.messages.removeAll { it.userId == u.id && it.botId == botId && (sceneId == null || it.sceneId == sceneId) }
            emptyMap<String, Any>()
        }
        route("bot/del_one") { c ->
            val u = c.user()
            val botId = c.int("bot_id")
            c.store.messages.removeAll { it.userId == u.id && it.botId == botId }
            emptyMap<String, Any>()
        }
        route("bot/update_reply") { c ->
            val u = c.user()
            val m = c.store.messages.firstOrNull { it.id == c.int("chat_id") && it.userId == u.id }
                ?: throw ApiError(0, "Message not found")
            m.reply = c.str("reply")
            emptyMap<String, Any>()
        }
        route("bot/set_profile") { c ->
            val u = c.user()
            val rel = c.store.rel(u.id, c.character().id)
            if ("chat_name" in c.params) rel.chatName = c.str("chat_name")
            if ("chat_gender" in c.params) rel.chatGender = c.int("chat_gender")
            if ("chat_dec" in c.params) rel.chatDec = c.str("chat_dec")
            emptyMap<String, Any>()
        }
        route("bot/get_chat_image") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val rel = s.rel(u.id, ch.id)
            val card = ch.cards.sortedBy { it.intimacy }.firstOrNull { it.id !in rel.sentCards }
                ?: throw ApiError(0, "No more photos")
            s.charge(u, s.cfgInt("chat_image_cost"), 6, "Asked ${ch.name} for a photo")
            rel.sentCards.add(card.id)
            val m = Message(s.newId(), u.id, ch.id, c.int("scenario_id"), "", s.cardUrl(card), 1, card.id, card.point)
            s.messages.add(m)
            s.localeMessage(m, u)
        }
        route("bot/update_card") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val rel = s.rel(u.id, ch.id)
            val cardId = c.int("card_id")
            // type tells where the card comes from: 1 a moment card of the user, 0 a card of the character.
            rel.background = if (c.int("type") == 1) {
                s.moments.firstOrNull { it.userId == u.id && it.cardId == cardId }?.let { s.url(it.imgUrl) }
                    ?: throw ApiError(0, "Card not found")
            } else {
                val card = ch.cards.firstOrNull { it.id == cardId } ?: throw ApiError(0, "Card not found")
                if (!s.cardUnlocked(u, card)) throw ApiError(0, "This card is locked")
                s.cardUrl(card)
            }
            mapOf("background_img" to rel.background)
        }
        route("bot/chat_history") { c ->
            val u = c.user()
            val s = c.store
            s.messages.filter { it.userId == u.id }.groupBy { it.botId }
                .entries.sortedByDescending { e -> e.value.maxOf { it.id } }
                .mapNotNull { s.characters[it.key] }.page(c).map { s.chatListItem(it, u) }
        }
        route("bot/rank_list") { c ->
            val u = c.user()
            val s = c.store
            s.messages.filter { it.userId == u.id }.map { it.botId }.distinct()
                .mapNotNull { s.characters[it] }.sortedByDescending { s.rel(u.id, it.id).intimacy }
                .page(c).map { s.chatListItem(it, u) }
        }
        route("sys/translate_text") { c ->
            val lang = c.str("lang").ifEmpty { "en" }
            mapOf("text" to "[$lang] " + c.str("content"))
        }
        route("u/download_task/post") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val sceneId = c.intOrNull("scenario_id")
            s.charge(u, s.cfgInt("download_chat_cost"), 22, "Downloaded the chat with ${ch.name}")
            val id = s.newId()
            val you = s.rel(u.id, ch.id).chatName.ifEmpty { u.name.ifEmpty { "You" } }
            val text = buildString {
                append("Chat with ${ch.name}\n\n")
                s.messages.filter { it.userId == u.id && it.botId == ch.id && (sceneId == null || it.sceneId == sceneId) }
                    .forEach { m ->
                        if (m.question.isNotEmpty()) append("$you: ${m.question}\n")
                        if (m.reply.isNotEmpty()) append("${ch.name}: ${if (m.type == 1) "[photo] " else ""}${m.reply}\n")
                    }
            }
            val fileName = "chat_$id.txt"
            s.files[fileName] = StoredFile("text/plain; charset=utf-8", text.toByteArray(Charsets.UTF_8))
            s.downloads[id] = DownloadTask(id, u.id, ch.id, now(), now() + s.workMs, fileName)
            mapOf("task_id" to id)
        }
        route("u/download_task/list") { c ->
            val u = c.user()
            c.store.downloads.values.filter { it.userId == u.id }.sortedByDescending { it.id }.page(c)
                .map { c.store.downloadData(it) }
        }
        route("u/download_task/find") { c ->
            val u = c.user()
            val task = c.store.downloads[c.int("task_id")]?.takeIf { it.userId == u.id } ?: throw ApiError(0, "Task not found")
            c.store.downloadData(task)
        }

        streamRoutes["bot/chat_new"] = { c ->
            val u = c.streamUser()
            val s = c.store
            val ch = s.characters[c.int("bot_id")] ?: throw StreamRefusal(404, "Character not found")
            val sceneId = c.int("scenario_id")
            c.checkScene(u, ch, sceneId)
            c.payForMessage(u, ch)
            s.ensureGreeting(u, ch, sceneId)
            val rel = s.rel(u.id, ch.id)
            rel.intimacy += 1
            c.intOrNull("chat_model")?.let { rel.chatModel = it }
            val question = c.str("q")
            val reply = composeReply(s, u, ch, ch.scenes.firstOrNull { it.id == sceneId }, question, 0)
            s.messages.add(Message(s.newId(), u.id, ch.id, sceneId, question, reply))
            // A card whose intimacy is reached for the first time follows the reply.
            ch.cards.sortedBy { it.intimacy }
                .firstOrNull { it.intimacy in 1..rel.intimacy && it.id !in rel.sentCards }
                ?.let { card ->
                    rel.sentCards.add(card.id)
                    s.messages.add(Message(s.newId(), u.id, ch.id, sceneId, "", s.cardUrl(card), 1, card.id, card.point))
                }
            chunks(reply)
        }
        streamRoutes["bot/chat_stream_refresh"] = { c ->
            val u = c.streamUser()
            val s = c.store
            val chatId = c.int("chat_id")
            val sceneId = c.int("scenario_id")
            // chat_id names the message; a character id stands for its latest reply.
            val m = s.messages.firstOrNull { it.id == chatId && it.userId == u.id && it.type == 0 }
                ?: s.messages.lastOrNull { it.userId == u.id && it.botId == chatId && it.sceneId == sceneId && it.type == 0 }
                ?: throw StreamRefusal(404, "Message not found")
            val ch = s.characters[m.botId] ?: throw StreamRefusal(404, "Character not found")
            c.payForMessage(u, ch)
            c.intOrNull("chat_model")?.let { s.rel(u.id, ch.id).chatModel = it }
            // Another variant than the reply it replaces.
            val variant = (m.reply.hashCode() and 0xFF) + 1
            m.reply = (variant until variant + 4).map { composeReply(s, u, ch, ch.scenes.firstOrNull { sc -> sc.id == m.sceneId }, m.question, it) }
                .first { it != m.reply }
            chunks(m.reply)
        }
    }

    private fun Call.streamUser(): User {
        val user = store.userOf(token) ?: throw ApiError(-2, "Login expired, please log in again")
        if (user.banned) throw StreamRefusal(403, "Your account has been banned")
        return user
    }

    private fun Call.checkScene(u: User, ch: Character, sceneId: Int) {
        val scene = ch.scenes.firstOrNull { it.id == sceneId } ?: return
        if (scene.point > 0 && scene.id !in u.unlockedScenes) throw ApiError(0, "This scene is locked")
    }

    /** Free messages each day (all of them for VIP), then chat_cost gems each; none left -> the recharge code (-1) as an error event. */
    private fun Call.payForMessage(u: User, ch: Character) {
        if (u.isVip) return
        if (store.freeLeft(u) > 0) {
            u.freeUsed++
            return
        }
        val cost = store.cfgInt("chat_cost")
        store.charge(u, cost, 3, "Chat with ${ch.name}")
    }

    /** A reply built from the character's data and the user's words (no model runs here). */
    private fun composeReply(s: ServerStore, u: User, ch: Character, scene: Scene?, question: String, variant: Int): String {
        val rel = s.rel(u.id, ch.id)
        val you = rel.chatName.ifBlank { u.name }.ifBlank { "traveller" }
        val trait = ch.personality.split(',', ';', '.').first().trim().lowercase()
        val setting = (scene?.scenario ?: ch.scenario).split('.').first().trim().trimEnd(',')
        val pronoun = when (ch.gender) { 1 -> "his"; 2 -> "her"; else -> "their" }
        val said = question.trim().replace(Regex("\\s+"), " ").take(80)
        val topic = question.split(Regex("[^\\p{L}\\p{N}']+")).filter { it.length > 3 }.maxByOrNull { it.length }
        val pick = (question.hashCode() + variant).mod(4)
        val gesture = listOf("tilts $pronoun head", "smiles", "leans a little closer", "laughs quietly")[pick]
        val closing = listOf("What should we do next?", "Tell me more.", "Will you stay a while?", "Your turn, $you.")[(pick + variant).mod(4)]
        return buildString {
            append("*${ch.name} $gesture, $trait as ever.* ")
            append("\"$you, you said: '$said'. ")
            if (topic != null) append("${topic.replaceFirstChar { it.uppercase() }}... I keep thinking about that. ")
            if (setting.isNotEmpty()) append("$setting, and here we are. ")
            append("$closing\"")
        }
    }

    /** The reply in pieces of a few words, as the stream sends them. */
    private fun chunks(text: String): List<String> {
        val words = text.split(' ')
        return words.chunked(3).mapIndexed { i, w -> w.joinToString(" ") + if (i < (words.size + 2) / 3 - 1) " " else "" }
    }

    // ---------------------------------------------------------------- cards and moments

    private fun cardsAndMoments() {
        route("bot/cards") { c ->
            val u = c.userOrNull()
            val s = c.store
            val ch = c.character()
            mapOf("bot_info" to s.cardBot(ch, u), "card_list" to ch.cards.sortedBy { it.intimacy }.page(c).map { s.cardItem(it, u) })
        }
        route("bot/all_card_price") { c ->
            val u = c.user()
            val ch = c.character()
            val s = c.store
            val locked = ch.cards.filter { !s.cardUnlocked(u, it) }
            val old = locked.sumOf { it.point }
            linkedMapOf(
                "all_card_num" to ch.cards.size,
                "discount" to s.cfgDouble("unlock_all_discount", 1.0),
                "unlock_all_old_price" to old,
                "unlock_all_price" to s.unlockAllPrice(ch, u),
                "unlock_card_num" to ch.cards.size - locked.size,
            )
        }
        route("bot/buy_card") { c ->
            val u = c.user()
            val s = c.store
            val card = s.findCard(c.int("card_id")) ?: throw ApiError(0, "Card not found")
            if (s.cardUnlocked(u, card)) throw ApiError(0, "already buy")
            s.charge(u, card.point, 6, "Unlocked a card of ${s.characters[card.botId]?.name ?: ""}")
            u.unlockedCards.add(card.id)
            mapOf("surplus" to u.point, "card_id" to card.id)
        }
        route("bot/buy_all_card") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character()
            val locked = ch.cards.filter { !s.cardUnlocked(u, it) }
            if (locked.isEmpty()) throw ApiError(0, "already buy")
            s.charge(u, s.unlockAllPrice(ch, u), 25, "Unlocked all cards of ${ch.name}")
            locked.forEach { u.unlockedCards.add(it.id) }
            mapOf("surplus" to u.point, "unlock_num" to locked.size)
        }
        route("u/card_roles") { c ->
            val u = c.user()
            val s = c.store
            val roleIds = (s.characters.values.filter { ch -> ch.cards.any { it.id in u.unlockedCards && it.id !in u.hiddenCards } }.map { it.id } +
                s.moments.filter { it.userId == u.id }.map { it.roleId }).distinct()
            roleIds.mapNotNull { s.characters[it] }.page(c).map { ch ->
                val cards = ch.cards.count { it.id in u.unlockedCards && it.id !in u.hiddenCards }
                val moments = s.moments.count { it.userId == u.id && it.roleId == ch.id }
                s.creatorCharacter(ch) + linkedMapOf(
                    "card_id" to (ch.cards.firstOrNull { it.id in u.unlockedCards && it.id !in u.hiddenCards }?.id
                        ?: s.moments.firstOrNull { it.userId == u.id && it.roleId == ch.id }?.cardId ?: 0),
                    "img_url" to s.coverUrl(ch), "role_id" to ch.id,
                    "role_name" to ch.name, "num" to cards + moments, "chat_rec" to emptyList<Any>(), "style" to "",
                )
            }
        }
        val roleCards: (Call) -> Any? = { c ->
            val u = c.user()
            val s = c.store
            val roleId = c.int("role_id")
            if (c.int("type") == 1) {
                s.moments.filter { it.userId == u.id && it.roleId == roleId }.sortedByDescending { it.cardId }.page(c).map { s.momentItem(it) }
            } else {
                val ch = s.characters[roleId] ?: throw ApiError(0, "Character not found")
                ch.cards.filter { it.id in u.unlockedCards && it.id !in u.hiddenCards }.page(c).map { card ->
                    linkedMapOf(
                        "card_id" to card.id, "img_url" to s.cardUrl(card), "role_id" to ch.id, "type" to 0,
                        "role_name" to ch.name, "num" to 1, "chat_rec" to emptyList<Any>(), "style" to "",
                    )
                }
            }
        }
        route("u/role_cards", handler = roleCards)
        route("bot/moment_list", handler = roleCards)
        route("u/del_moment") { c ->
            val u = c.user()
            if (!c.store.moments.removeAll { it.userId == u.id && it.cardId == c.int("card_id") }) throw ApiError(0, "Card not found")
            emptyMap<String, Any>()
        }
        route("u/hide_card") { c ->
            c.user().hiddenCards.add(c.int("card_id"))
            emptyMap<String, Any>()
        }
        route("u/del_user_card") { c ->
            val u = c.user()
            val ids = c.ids("card_list").ifEmpty { c.ids("card_id") }
            u.hiddenCards.addAll(ids)
            mapOf("num" to ids.size)
        }
        route("u/report_card") { c ->
            val u = c.user()
            c.store.report(u, mapOf("type" to 2, "card_id" to c.int("card_id"), "detail" to c.str("detail")),
                "Card report received", "We will review card ${c.int("card_id")}.")
        }
        route("task/moment_image/post") { c ->
            val u = c.user()
            val s = c.store
            val ch = c.character("role_id")
            val num = c.int("num", 2).coerceIn(1, 4)
            s.charge(u, s.cfgInt("moment_cost"), 16, "Moment images of ${ch.name}")
            @Suppress("UNCHECKED_CAST")
            val chat = (c.params["chat_content"] as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
            val task = MomentTask(s.newId(), u.id, ch.id, chat, num, c.int("style"), now() + s.workMs)
            s.momentTasks[task.id] = task
            mapOf("surplus" to u.point, "task_id" to task.id)
        }
        route("task/moment_image/get") { c ->
            val u = c.user()
            val s = c.store
            val taskId = c.int("task_id")
            s.moments.filter { it.userId == u.id && it.taskId == taskId }.map { m ->
                linkedMapOf(
                    "img_detail" to "{\"width\":72,\"height\":128}", "img_id" to m.cardId, "task_id" to m.taskId,
                    "type" to m.style, "url" to s.url(m.imgUrl), "whole_url" to s.url(m.imgUrl),
                )
            }
        }
        route("task/moment_image/p/count") { c ->
            val u = c.user()
            val roleId = c.intOrNull("role_id")
            val pending = c.store.momentTasks.values.filter { it.userId == u.id && !it.settled && (roleId == null || it.roleId == roleId) }
            mapOf("num" to pending.size, "task_id" to pending.map { it.id })
        }
    }

    // ---------------------------------------------------------------- create

    private fun create() {
        route("role/create") { c ->
            val u = c.user()
            val s = c.store
            s.charge(u, s.cfgInt("create_role_cost"), 14, "Created a character")
            val ch = Character(s.newId())
            ch.creatorId = u.id
            s.applyRole(ch, c)
            s.characters[ch.id] = ch
            mapOf("bot_id" to ch.id, "id" to ch.id)
        }
        route("role/update") { c ->
            val u = c.user()
            val s = c.store
            val ch = s.characters[c.int("id")]?.takeIf { it.creatorId == u.id } ?: throw ApiError(0, "Character not found")
            s.applyRole(ch, c)
            mapOf("bot_id" to ch.id, "id" to ch.id)
        }
        route("role/list") { c ->
            val u = c.user()
            val s = c.store
            val status = c.intOrNull("status")
            val privacy = c.intOrNull("privacy")
            val list = s.characters.values.filter { it.creatorId == u.id }
                .filter { status == null || it.reviewStatus == status }
                .filter { privacy == null || it.privacy == privacy }
                .sortedByDescending { it.createdAt }
            mapOf("role_list" to list.page(c).map { s.characterHistory(it) })
        }
        route("role/cards") { c ->
            val u = c.user()
            val s = c.store
            val id = c.intOrNull("role_id") ?: c.intOrNull("create_id") ?: c.int("id")
            val ch = s.characters[id]?.takeIf { it.creatorId == u.id } ?: throw ApiError(0, "Character not found")
            mapOf("card_list" to ch.cards.map { card ->
                linkedMapOf("id" to card.id, "img_url" to s.cardUrl(card),
                    "img_detail" to "{\"width\":${card.width},\"height\":${card.height}}")
            })
        }
        route("role/draft_delete") { c ->
            c.user()
            // Drafts live on the device; the server holds none, so nothing is removed here.
            mapOf("num" to 0, "draft_id_list" to c.ids("draft_id_list"))
        }
        route("role/card_price") { c -> c.store.seed.obj("card_pricing") }
        route("role/smart_price") { c -> mapOf("cost" to c.store.cfgInt("smart_price")) }
        route("task/role_info_by_ai") { c ->
            val u = c.user()
            val s = c.store
            s.charge(u, s.cfgInt("smart_price"), 21, "Smart character fill")
            val name = c.str("name").ifBlank { "Nameless" }
            val gender = c.int("gender")
            val pronoun = when (gender) { 1 -> "He"; 2 -> "She"; else -> "They" }
            val about = c.str("description").ifBlank { "a wanderer with a secret" }.trim().trimEnd('.')
            mapOf(
                "role_detail" to linkedMapOf(
                    "name" to name,
                    "gender" to gender,
                    "personality" to "$pronoun is $about. Curious, warm and a little stubborn.",
                    "scenario" to "You meet $name on a quiet evening; $about.",
                    "first_msg" to "*$name notices you.* Hello there. I did not expect company tonight.",
                    "example_chat" to "User: Who are you?\n$name: Someone who is $about.",
                    "description" to "$name is $about.",
                )
            )
        }
        route("u/profile") { c ->
            val s = c.store
            val creator = s.users[c.int("user_id")] ?: throw ApiError(0, "User not found")
            val roles = s.characters.values.filter { it.creatorId == creator.id && it.listed }
            mapOf(
                "role_list" to roles.page(c).map { s.creatorCharacter(it) },
                "user_info" to mapOf("head_img" to s.url(creator.headImg.ifEmpty { "img/user_${creator.id}.png" }),
                    "name" to creator.name, "bot_count" to roles.size),
            )
        }
        route("task/get_image_task_param") { c ->
            val s = c.store
            linkedMapOf(
                "cost" to s.cfgInt("image_task_cost"),
                "model_list" to s.withUrls(s.seed.obj("image_models")),
                "param_list" to mapOf("param_list" to s.imageParams(null), "nsfw_on" to emptyList<Any>(), "nsfw_off" to emptyList<Any>()),
            )
        }
        route("task/get_random_param") { c ->
            val random = Random(c.store.newId())
            mapOf("param_list" to c.store.imageParams(random), "nsfw_on" to emptyList<Any>(), "nsfw_off" to emptyList<Any>())
        }
        route("task/post_image_task", plain = true) { c ->
            val u = c.user()
            val s = c.store
            val num = c.int("num", c.int("batch_size", 1)).coerceIn(1, 4)
            s.charge(u, s.cfgInt("image_task_cost") * num, 16, "Generated $num image(s)")
            val id = s.newId()
            val upload = c.parts.firstOrNull { it.fileName != null }?.let { s.saveUpload(it) }
            val params = c.params + (if (upload != null) mapOf("face_url" to upload) else emptyMap())
            s.imageTasks[id] = ImageTask(
                id, u.id, params, num, (c.params["style"] as? Number)?.toInt() ?: c.str("style").toIntOrNull() ?: 0,
                if (upload != null) 1 else 0, now(), now() + s.workMs,
                (0 until num).map { "img/task_${id}_$it.png?w=128&h=192" },
            )
            mapOf("task_id" to id, "surplus" to u.point)
        }
        route("task/get_list") { c ->
            val u = c.user()
            val s = c.store
            val status = c.intOrNull("status")
            s.imageTasks.values.filter { it.userId == u.id }.sortedByDescending { it.id }
                .filter { status == null || s.taskStatus(it) == status }.page(c).map { s.imageTask(it) }
        }
        route("task/get_detail") { c ->
            val u = c.user()
            val s = c.store
            val task = s.imageTasks[c.int("task_id")]?.takeIf { it.userId == u.id } ?: throw ApiError(0, "Task not found")
            mapOf("aws_result" to if (s.taskStatus(task) == 1) task.images.map { s.url(it) } else emptyList())
        }
        route("task/delete") { c ->
            val u = c.user()
            val task = c.store.imageTasks[c.int("task_id")]?.takeIf { it.userId == u.id } ?: throw ApiError(0, "Task not found")
            c.store.imageTasks.remove(task.id)
            emptyMap<String, Any>()
        }
    }

    // ---------------------------------------------------------------- store (gems, VIP, promotion)

    private fun store() {
        route("common/pro_list") { c ->
            val u = c.userOrNull()
            val s = c.store
            mapOf(
                "first_pay" to (if (u?.firstPayDone == true) null else s.product(s.seed.obj("first_pay"))),
                "list" to s.seed.list("products").map { s.product(it) },
            )
        }
        route("common/member_config") { c ->
            c.store.seed.obj("vip").list("benefits").map { mapOf("content" to it.str("content"), "icon" to c.store.url(it.str("icon"))) }
        }
        val activeInfo: (Call) -> Any? = { c ->
            val p = c.store.seed.obj("vip").obj("product")
            mapOf("price" to ((p["price"] as? Number)?.toDouble() ?: 0.0), "vip_product_id" to p.str("apple_id"))
        }
        route("common/member_price", handler = activeInfo)
        route("common/member_price_refresh", handler = activeInfo)
        route("common/act_info") { c ->
            val s = c.store
            val act = s.seed.obj("promotion")
            val ids = act.ints("products")
            val products = s.seed.list("products").filter { it.int("id") in ids }.map { s.product(it) }
            val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
            val nowSec = now() / 1000
            linkedMapOf(
                "act_list" to listOf(linkedMapOf(
                    "act_des" to act.str("act_des"), "act_subtitle" to act.str("act_subtitle"), "act_title" to act.str("act_title"),
                    "banner_url" to s.url("img/act_banner_${act.int("id")}.png?w=180&h=90"),
                    "pic_url" to s.url("lottie/act_pic_${act.int("id")}.json?w=280&h=140&c=FFE990"),
                    "gift_num" to act.int("gift_num"),
                    "icon_url" to s.url("lottie/act_icon_${act.int("id")}.json?w=64&h=64&c=FFC847"),
                    "id" to act.int("id"), "participate_num" to act.int("participate_num") + s.events.count { it["action"] == "act_report" },
                    "product_list" to products,
                )),
                "countdown" to (midnight - nowSec).toInt(),
                "first_time" to LocalDate.now().toString(),
                "first_timestamp" to nowSec.toInt(),
            )
        }
        route("common/act_report") { c ->
            val u = c.user()
            c.store.events.add(mapOf("action" to "act_report", "user_id" to u.id, "act_id" to c.int("act_id"),
                "product_list" to c.str("product_list"), "time" to now()))
            emptyMap<String, Any>()
        }
        route("common/verify_order") { c ->
            val u = c.user()
            val s = c.store
            val productId = c.str("product_id").ifEmpty { c.str("apple_id") }
            val vip = s.seed.obj("vip")
            when {
                vip.obj("product").str("apple_id") == productId -> {
                    val days = vip.int("days", 30)
                    u.vipUntil = maxOf(u.vipUntil, now()) + days * 24L * 3600 * 1000
                    s.log(u, 5, 0, "VIP for $days days")
                }
                s.seed.obj("first_pay").str("apple_id") == productId -> {
                    if (u.firstPayDone) throw ApiError(0, "The first top-up pack was already bought")
                    u.firstPayDone = true
                    s.grant(u, s.seed.obj("first_pay").int("point"), 2, "Top-up")
                }
                else -> {
                    val p = s.seed.list("products").firstOrNull { it.str("apple_id") == productId }
                        ?: throw ApiError(0, "Unknown product")
                    u.firstPayDone = true
                    s.grant(u, p.int("point"), 2, "Top-up")
                }
            }
            mapOf("user_info" to s.userInfo(u))
        }
        route("u/point_list") { c ->
            val u = c.user()
            val year = c.intOrNull("year")
            val month = c.intOrNull("month")
            val type = c.intOrNull("type")
            c.store.txs.filter { it.userId == u.id }
                .filter { tx ->
                    val t = LocalDateTime.ofInstant(Instant.ofEpochMilli(tx.time), ZoneId.systemDefault())
                    (year == null || year == 0 || t.year == year) && (month == null || month == 0 || t.monthValue == month)
                }
                .filter { type == null || type < 0 || it.type == type }
                .sortedByDescending { it.id }.page(c)
                .map { tx ->
                    linkedMapOf("c_time" to ServerStore.time(tx.time), "id" to tx.id, "msg" to tx.msg, "num" to tx.num,
                        "surplus" to tx.surplus, "type" to tx.type, "user_id" to tx.userId)
                }
        }
    }

    // ---------------------------------------------------------------- me (check-in, tasks, invites, feedback)

    private fun me() {
        route("common/sign_info") { c -> c.store.signBean(c.user()) }
        route("common/sign") { c ->
            val u = c.user()
            val s = c.store
            val today = LocalDate.now()
            if (today in u.signDays) throw ApiError(0, "You have already checked in today")
            u.signDays.add(today)
            u.taskDone.getOrPut("sign_in") { ArrayList() }.add(today)
            val day = s.signCycleDay(u)
            val rewards = (s.seed[if (u.isVip) "vip_sign_rewards" else "sign_rewards"] as? List<*>)?.map { (it as Number).toInt() } ?: listOf(10)
            val ad = c.int("ad_status") == 1
            val reward = rewards[(day - 1).coerceIn(0, rewards.size - 1)] * (if (ad) 2 else 1)
            s.grant(u, reward, if (ad) 8 else if (u.isVip) 4 else 1, "Check-in day $day")
            mapOf("point" to reward, "surplus" to u.point, "days" to day)
        }
        route("u/task_list") { c ->
            val u = c.user()
            val s = c.store
            s.seed.list("tasks").map { t ->
                linkedMapOf(
                    "icon" to s.url(t.str("icon")), "max_num" to t.int("max_num"), "msg" to t.str("msg"),
                    "num" to s.taskCount(u, t), "point" to t.int("point").toString(), "title" to t.str("title"), "type" to t.str("type"),
                )
            }
        }
        route("u/task_report") { c ->
            val u = c.user()
            val s = c.store
            val type = c.str("ad_type")
            val task = s.seed.list("tasks").firstOrNull { it.str("type") == type } ?: throw ApiError(0, "Unknown task")
            val txType = mapOf("ad_normal" to 9, "ad_buy_page" to 10, "ad_chat_page" to 11, "share" to 12, "evaluation" to 18)[type]
                ?: throw ApiError(0, "This task is completed elsewhere")
            if (s.taskCount(u, task) >= task.int("max_num")) throw ApiError(0, "This task is already completed")
            u.taskDone.getOrPut(type) { ArrayList() }.add(LocalDate.now())
            s.grant(u, task.int("point"), txType, task.str("title"))
            mapOf("point" to task.int("point"), "surplus" to u.point)
        }
        route("u/share_info") { c ->
            val u = c.user()
            val s = c.store
            linkedMapOf(
                "invite_code" to u.inviteCode, "invite_uid" to u.id,
                "invite_user_code" to (u.invitedBy?.let { s.users[it]?.inviteCode } ?: ""),
                "lang" to ((c.header["lang"] as? String) ?: "en"),
                "share_content" to "Chat with fantasy characters with me! Use my invite code ${u.inviteCode} for free gems. ${s.baseUrl}",
                "status" to if (u.invitedBy != null) 1 else 0,
            )
        }
        route("u/bind_invite") { c ->
            val u = c.user()
            val s = c.store
            val code = c.str("code").trim()
            val inviter = s.users.values.firstOrNull { it.inviteCode.equals(code, true) } ?: throw ApiError(0, "Invalid invite code")
            if (inviter.id == u.id) throw ApiError(0, "You cannot use your own invite code")
            if (u.invitedBy != null) throw ApiError(0, "You have already entered an invite code")
            u.invitedBy = inviter.id
            u.taskDone.getOrPut("enter_code") { ArrayList() }.add(LocalDate.now())
            inviter.taskDone.getOrPut("invite") { ArrayList() }.add(LocalDate.now())
            s.grant(u, s.cfgInt("invited_reward"), 20, "Joined by invitation")
            s.grant(inviter, s.cfgInt("invite_reward"), 19, "Invited a friend")
            mapOf("surplus" to u.point)
        }
        route("u/report") { c ->
            val u = c.user()
            c.store.report(u, c.params, "Report received", "Thank you. We will look into your report: ${c.str("detail")}")
        }
        route("u/order_report") { c ->
            val u = c.user()
            c.store.report(u, c.params + ("type" to 4), "Order report received",
                "We are checking order ${c.str("order_no")}: ${c.str("content")}",
                image = (c.params["images"] as? List<*>)?.firstOrNull()?.toString() ?: c.str("images").substringBefore(','))
        }
        route("u/feedback") { c ->
            val u = c.user()
            c.store.report(u, c.params + ("type" to 5), "Feedback received", "Thank you for your feedback: ${c.str("content")}")
        }
        route("u/message_list") { c ->
            val u = c.user()
            c.store.inbox.filter { it.userId == u.id }.sortedByDescending { it.id }.page(c).map { m ->
                linkedMapOf(
                    "id" to m.id, "user_id" to m.userId, "type" to m.type, "title" to m.title, "image" to m.image,
                    "content" to m.content, "detail" to m.detail, "c_time" to ServerStore.time(m.time), "status" to m.status,
                    "report_id" to m.reportId,
                )
            }
        }
        route("u/message_unread_num") { c ->
            val u = c.user()
            mapOf("num" to c.store.inbox.count { it.userId == u.id && it.status == 0 })
        }
        route("u/message_read") { c ->
            val u = c.user()
            val ids = c.ids("id")
            c.store.inbox.filter { it.userId == u.id && it.id in ids }.forEach { it.status = 1 }
            mapOf("num" to c.store.inbox.count { it.userId == u.id && it.status == 0 })
        }
        route("u/message_read_all") { c ->
            val u = c.user()
            c.store.inbox.filter { it.userId == u.id }.forEach { it.status = 1 }
            mapOf("num" to 0)
        }
        route("u/message_del") { c ->
            val u = c.user()
            val ids = c.ids("id")
            c.store.inbox.removeAll { it.userId == u.id && it.id in ids }
            emptyMap<String, Any>()
        }
    }
}

// ---------------------------------------------------------------- JSON shapes of the app's beans

/** UserInfoBean. */
fun ServerStore.userInfo(u: User): Map<String, Any?> = linkedMapOf(
    "ad_buy_page_max_num" to cfgInt("ad_buy_page_max_num"),
    "ad_buy_page_num" to u.doneToday("ad_buy_page"),
    "ad_chat_page_interval" to cfgInt("ad_chat_page_interval"),
    "ad_normal_max_num" to cfgInt("ad_normal_max_num"),
    "ad_normal_num" to u.doneToday("ad_normal"),
    "age" to u.age,
    "fcm_tag" to ((config["fcm_tag"] as? List<*>)?.map { it.toString() } ?: emptyList()),
    "gender" to u.gender,
    "head_img" to if (u.headImg.isEmpty()) "" else url(u.headImg),
    "id" to u.id,
    "name" to u.name,
    "email" to u.email,
    "nsfw_status" to u.nsfw,
    "point" to u.point,
    "status" to if (u.isVip) 2 else 1,
    "gender_filter" to u.genderFilter,
)

private fun ServerStore.tagList(c: Character) = c.tagNames.map { mapOf("id" to (tagIds[it] ?: 0).toString(), "tag_name" to it) }

private fun ServerStore.creatorOf(c: Character) =
    mapOf("id" to c.creatorId.toString(), "name" to (users[c.creatorId]?.name ?: ""))

fun ServerStore.unlockAllPrice(c: Character, u: User?): Int =
    Math.round(c.cards.filter { !cardUnlocked(u, it) }.sumOf { it.point } * cfgDouble("unlock_all_discount", 1.0)).toInt()

private val chatModes = linkedMapOf("dialogue" to 0, "passion" to 1, "tale" to 2)

/** CharacterBean (home, search, recommendation lists). */
fun ServerStore.characterBean(c: Character, u: User?): Map<String, Any?> = linkedMapOf(
    "avatar" to mapOf("url" to avatarUrl(c)),
    "avatar_detail" to "{\"width\":64,\"height\":64}",
    "background_img" to ((u?.let { rels[it.id to c.id]?.background }) ?: coverUrl(c)),
    "card_num" to c.cards.size,
    "collect_num" to collectNum(c),
    "cover_image" to mapOf("url" to coverUrl(c)),
    "first_message" to c.firstMessage,
    "gender" to c.gender,
    "id" to c.id,
    "intimacy_value" to (u?.let { rels[it.id to c.id]?.intimacy } ?: 0),
    "is_collect" to (u != null && c.id in u.collects),
    "is_vip" to 0,
    "name" to c.name,
    "personality" to c.personality,
    "point" to unlockAllPrice(c, u),
    "role_id" to c.id,
    "scenario" to c.scenario,
    "show_id" to c.id.toString(),
    "tag_list" to tagList(c),
    "type" to c.type,
    "user_id" to c.creatorId,
    "user_info" to creatorOf(c),
)

/** Bot (bot/detail). */
fun ServerStore.botDetail(c: Character, u: User?): Map<String, Any?> {
    val rel = u?.let { rel(it.id, c.id) }
    return linkedMapOf(
        "avatar" to mapOf("url" to avatarUrl(c)),
        "background_img" to (rel?.background ?: coverUrl(c)),
        "can_get_image" to c.cards.any { rel == null || it.id !in rel.sentCards },
        "id" to c.id,
        "intimacy_value" to (rel?.intimacy ?: 0),
        "is_collect" to if (u != null && c.id in u.collects) 1 else 0,
        "card_num" to c.cards.size,
        "collect_num" to collectNum(c),
        "name" to c.name,
        "personality" to c.personality,
        "point" to unlockAllPrice(c, u),
        "scenario" to c.scenario,
        "gender" to c.gender,
        "user_info" to creatorOf(c),
        "tag_list" to tagList(c),
        "chat_name" to (rel?.chatName ?: ""),
        "chat_gender" to (rel?.chatGender ?: 1),
        "chat_dec" to (rel?.chatDec ?: ""),
        "chat_model" to chatModes,
    )
}

/** CardBot (bot_info of bot/cards). */
fun ServerStore.cardBot(c: Character, u: User?): Map<String, Any?> = linkedMapOf(
    "avatar" to mapOf("url" to avatarUrl(c)),
    "id" to c.id,
    "intimacy_value" to (u?.let { rels[it.id to c.id]?.intimacy } ?: 0),
    "name" to c.name,
    "all_card_num" to c.cards.size,
    "personality" to c.personality,
    "point" to unlockAllPrice(c, u),
    "gender" to c.gender,
    "is_collect" to if (u != null && c.id in u.collects) 1 else 0,
    "background_img" to ((u?.let { rels[it.id to c.id]?.background }) ?: coverUrl(c)),
    "unlock_all_need_point" to unlockAllPrice(c, u),
    "unlock_card_num" to c.cards.count { cardUnlocked(u, it) },
    "user_info" to creatorOf(c),
    "tag_list" to tagList(c),
)

/** CardItem. */
fun ServerStore.cardItem(card: Card, u: User?): Map<String, Any?> = linkedMapOf(
    "card_url" to cardUrl(card),
    "id" to card.id,
    "intimacy_value" to card.intimacy,
    "is_unlock" to cardUnlocked(u, card),
    "point" to card.point,
)

/** LocaleMessage (one exchange: question and reply; type 1 is an image card). */
fun ServerStore.localeMessage(m: Message, u: User): Map<String, Any?> = linkedMapOf(
    "id" to m.id,
    "card_id" to m.cardId,
    "bot_id" to m.botId,
    "question" to m.question,
    "reply" to m.reply,
    "type" to m.type,
    "unlock" to (m.type == 1 && (findCard(m.cardId)?.let { cardUnlocked(u, it) } ?: false)),
    "point" to m.point,
    "intimacy_value" to (rels[u.id to m.botId]?.intimacy ?: 0),
    "surplus" to u.point,
    "scenario_id" to m.sceneId,
)

/** ChatMsgListBean (chat history, collect and rank lists). */
fun ServerStore.chatListItem(c: Character, u: User): Map<String, Any?> {
    val rel = rel(u.id, c.id)
    val rows = messages.filter { it.userId == u.id && it.botId == c.id }
    val last = rows.maxByOrNull { it.id }
    return linkedMapOf(
        "avatar" to mapOf("url" to avatarUrl(c)),
        "avatar_detail" to "{\"width\":64,\"height\":64}",
        "background_img" to (rel.background ?: coverUrl(c)),
        "bot_id" to c.id,
        "c_time" to ServerStore.time(c.createdAt),
        "card_num" to c.cards.size,
        "category" to c.category,
        "chat_dec" to rel.chatDec,
        "chat_example" to c.chatExample,
        "chat_gender" to rel.chatGender,
        "chat_model" to chatModes.mapValues { it.value.toString() },
        "chat_name" to rel.chatName,
        "chat_num" to rows.size,
        "click_num" to (clicks[c.id] ?: 0),
        "collect_num" to collectNum(c),
        "cover_image" to mapOf("url" to coverUrl(c)),
        "description" to c.description,
        "first_message" to c.firstMessage,
        "gender" to c.gender,
        "id" to c.id,
        "intimacy_value" to rel.intimacy,
        "is_collect" to (c.id in u.collects),
        "is_vip" to 0,
        "last_chat_id" to (last?.id ?: 0),
        "last_reply" to (last?.let { if (it.type == 1) "[photo]" else it.reply.ifEmpty { it.question } } ?: ""),
        "last_reply_time" to (last?.let { ServerStore.time(it.createdAt) } ?: ""),
        "last_reply_time_int" to ((last?.createdAt ?: 0L) / 1000).toInt(),
        "name" to c.name,
        "personality" to c.personality,
        "point" to unlockAllPrice(c, u),
        "scenario" to c.scenario,
        "search_tag" to c.tagNames.joinToString(","),
        "show_id" to c.id,
        "status" to c.reviewStatus,
        "type" to c.type,
        "unread_num" to 0,
        "user_id" to c.creatorId,
        "user_info" to creatorOf(c),
        "tag_list" to tagList(c),
    )
}

/** CharacterHistory (the user's own roles). */
fun ServerStore.characterHistory(c: Character): Map<String, Any?> = linkedMapOf(
    "avatar" to avatarUrl(c),
    "card_num" to c.cards.size,
    "collect_num" to collectNum(c),
    "bot_id" to c.id,
    "bot_name" to c.name,
    "c_time" to ServerStore.time(c.createdAt),
    "category" to c.category,
    "chat_example" to c.chatExample,
    "description" to c.description,
    "first_message" to c.firstMessage,
    "gender" to c.gender,
    "id" to c.id,
    "name" to c.name,
    "personality" to c.personality,
    "privacy" to c.privacy,
    "reject_msg" to c.rejectMsg,
    "scenario" to c.scenario,
    "status" to c.reviewStatus,
    "type" to c.type,
    "scenario_list" to c.scenes.map {
        linkedMapOf("first_message" to it.firstMessage, "scenario" to it.scenario, "scenario_id" to it.id, "sort" to it.sort)
    },
    "search_tag" to c.tagNames.joinToString(","),
    "cover_image" to mapOf("url" to coverUrl(c)),
)

/** CreatorCharacter (a creator's public roles). */
fun ServerStore.creatorCharacter(c: Character): Map<String, Any?> = linkedMapOf(
    "id" to c.id,
    "collect_num" to collectNum(c),
    "cover_image" to mapOf("url" to coverUrl(c)),
    "personality" to c.personality,
    "type" to c.type,
    "gender" to c.gender,
    "search_tag" to c.tagNames.joinToString(","),
    "name" to c.name,
    "card_num" to c.cards.size,
)

/** MomentItem of a generated moment. */
fun ServerStore.momentItem(m: Moment): Map<String, Any?> = linkedMapOf(
    "card_id" to m.cardId,
    "img_url" to url(m.imgUrl),
    "role_id" to m.roleId,
    "type" to 1,
    "role_name" to (characters[m.roleId]?.name ?: ""),
    "num" to 1,
    "chat_rec" to m.chat.map { linkedMapOf("content" to it.str("content"), "id" to it.str("id"), "qa_type" to it.int("qa_type", 1)) },
    "style" to m.style.toString(),
)

/** GemsDetail. */
fun ServerStore.product(p: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
    "id" to p.int("id"),
    "name" to p.str("name"),
    "type" to p.int("type"),
    "price" to ((p["price"] as? Number)?.toDouble() ?: 0.0),
    "old_price" to ((p["old_price"] as? Number)?.toDouble() ?: 0.0),
    "point" to p.int("point"),
    "attr_info" to p.str("attr_info"),
    "status" to 1,
    "c_time" to "",
    "u_time" to "",
    "apple_id" to p.str("apple_id"),
)

/** DownFileData. */
fun ServerStore.downloadData(t: DownloadTask): Map<String, Any?> {
    val c = characters[t.botId]
    val done = System.currentTimeMillis() >= t.readyAt
    return linkedMapOf(
        "c_time" to ServerStore.time(t.createdAt),
        "id" to t.id,
        "result_url" to if (done) url("files/${t.fileName}") else "",
        "role_id" to t.botId.toString(),
        "status" to if (done) 1 else 0,
        "u_time" to ServerStore.time(if (done) t.readyAt else t.createdAt),
        "user_id" to t.userId.toString(),
        "avatar" to (c?.let { avatarUrl(it) } ?: ""),
        "role_name" to (c?.name ?: ""),
    )
}

/** Image task status: 0 generating, 1 done. */
fun ServerStore.taskStatus(t: ImageTask): Int = if (System.currentTimeMillis() >= t.readyAt) 1 else 0

/** ImageGenerationTask, its detail being ImageTaskDetails. */
fun ServerStore.imageTask(t: ImageTask): Map<String, Any?> {
    val p = t.params
    val param = LinkedHashMap<String, List<String>>()
    (p["param"] as? Map<*, *>)?.forEach { (k, v) -> param[k.toString()] = listValues(v) }
    // Multipart tasks carry their params in the query, as param[type_x]=[a, b].
    p.forEach { (k, v) ->
        Regex("^param\\[([^\\]]+)\\](\\[\\])?$").find(k)?.let { m -> param[m.groupValues[1]] = (param[m.groupValues[1]] ?: emptyList()) + listValues(v) }
    }
    val style = (p["style"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()
    return linkedMapOf(
        "id" to t.id,
        "status" to taskStatus(t),
        "img" to if (taskStatus(t) == 1) url(t.images.first()) else "",
        "type" to t.type,
        "num" to t.num,
        "style" to t.style,
        "detail" to linkedMapOf(
            "model" to p.str("model"),
            "style" to style,
            "gender" to p.int("gender", 2),
            "age" to p.str("age"),
            "height" to p.str("height"),
            "workflow_type" to p.str("workflow_type"),
            "is_nsfw" to p.str("is_nsfw"),
            "text_input" to p.str("text_input"),
            "param" to param,
        ),
    )
}

private fun listValues(v: Any?): List<String> = when (v) {
    is List<*> -> v.map { it.toString() }
    null -> emptyList()
    else -> v.toString().trim().removePrefix("[").removeSuffix("]").split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

/** GenerationDetail list; with a Random each parameter keeps one value picked at random. */
fun ServerStore.imageParams(random: Random?): List<Map<String, Any?>> = seed.list("image_params").map { d ->
    val values = (d["values"] as? List<*>)?.map { it.toString() } ?: emptyList()
    val chosen = if (random == null || values.isEmpty()) values else listOf(values[random.nextInt(values.size)])
    linkedMapOf(
        "id" to d.int("id"), "code" to d.str("code"), "name_en" to d.str("name_en"), "type" to d.int("type"),
        "status" to 1, "is_mul" to d.int("is_mul"), "is_require" to d.int("is_require"), "max_selected" to d.int("max_selected"),
        "value" to chosen.map { mapOf("name_en" to it, "value" to it) },
        // the values offered for picking, with NSFW content on and off
        "nsfw_on" to values.map { mapOf("name_en" to it, "value" to it) },
        "nsfw_off" to values.map { mapOf("name_en" to it, "value" to it) },
    )
}

/** Seed maps with their "image" paths made absolute (model list). */
fun ServerStore.withUrls(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to if (k == "image" && v is String) url(v) else withUrls(v) }
    is List<*> -> value.map { withUrls(it) }
    else -> value
}

/** Days signed in a row, counted in cycles of seven. */
fun ServerStore.signCycleDay(u: User): Int {
    var day = LocalDate.now()
    if (day !in u.signDays) day = day.minusDays(1)
    var streak = 0
    while (day in u.signDays) {
        streak++
        day = day.minusDays(1)
    }
    return if (streak == 0) 0 else (streak - 1) % 7 + 1
}

/** SignBean. */
fun ServerStore.signBean(u: User): Map<String, Any?> {
    val days = signCycleDay(u)
    val signed = LocalDate.now() in u.signDays
    fun list(key: String) = ((seed[key] as? List<*>) ?: emptyList<Any>()).mapIndexed { i, r ->
        linkedMapOf("days" to i + 1, "reward" to (r as Number).toInt(), "status" to 1, "is_sign" to (i + 1 <= days))
    }
    return linkedMapOf(
        "sign_days" to days,
        "is_sign" to signed,
        "task_list" to list("sign_rewards"),
        "vip_task_list" to list("vip_sign_rewards"),
    )
}

/** How often a task counts as done: today, or ever for one-off tasks. */
fun ServerStore.taskCount(u: User, task: Map<String, Any?>): Int {
    val type = task.str("type")
    return when (type) {
        "sign_in" -> if (LocalDate.now() in u.signDays) 1 else 0
        "invite" -> users.values.count { it.invitedBy == u.id }
        "enter_code" -> if (u.invitedBy != null) 1 else 0
        else -> if (task["once"] == true) u.doneEver(type) else u.doneToday(type)
    }
}

/** Stores a report or feedback and drops a receipt into the user's inbox. */
fun ServerStore.report(u: User, params: Map<String, Any?>, title: String, content: String, image: String = ""): Map<String, Any?> {
    val id = newId()
    reports.add(params + mapOf("id" to id, "user_id" to u.id, "time" to System.currentTimeMillis()))
    inbox.add(FeedMsg(newId(), u.id, params.int("type", 1), title, content, params.str("detail", params.str("content")),
        if (image.isEmpty()) "" else url(image), System.currentTimeMillis(), 0, id))
    return mapOf("report_id" to id)
}

/** Saves an uploaded file and returns the URL the server serves it under. */
fun ServerStore.saveUpload(part: Part): String {
    val safe = (part.fileName ?: part.name).replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "upload" }
    val name = "up_${newId()}_$safe"
    files[name] = StoredFile(part.contentType, part.bytes)
    return url("files/$name")
}

/** Fills a created or edited role from the createBot/updateBot params; it goes (back) under review. */
fun ServerStore.applyRole(ch: Character, c: Call) {
    ch.name = c.str("name")
    ch.introduction = c.str("introduction")
    ch.description = c.str("description")
    ch.personality = c.str("personality").ifEmpty { c.str("description") }
    ch.type = c.int("nsfw")
    ch.firstMessage = c.str("first_message")
    ch.avatarUrl = c.str("avatar").takeIf { it.isNotEmpty() }
    ch.gender = c.int("gender")
    ch.privacy = c.int("privacy", 1)
    ch.chatExample = c.str("chat_example")
    ch.scenario = c.str("scenario")
    ch.category = c.int("category", 1)
    ch.tagNames = c.str("search_tag").split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val pricing = seed.obj("card_pricing").list("list")
    val keep = ch.cards.associateBy { it.id }
    ch.cards.clear()
    (c.params["card_list"] as? List<*>)?.filterIsInstance<Map<String, Any?>>()?.forEachIndexed { i, m ->
        val price = pricing.getOrNull(i.coerceAtMost(pricing.size - 1))
        val id = m.int("id").takeIf { it > 0 && it in keep } ?: newId()
        ch.cards.add(Card(id, ch.id, price?.int("intimacy") ?: 0, price?.int("point") ?: 0, m.str("url").ifEmpty { null },
            m.int("width", 72).takeIf { it > 0 } ?: 72, m.int("height", 128).takeIf { it > 0 } ?: 128))
    }
    ch.scenes.clear()
    (c.params["scenario_list"] as? List<*>)?.filterIsInstance<Map<String, Any?>>()
        ?.filter { it.str("scenario").isNotEmpty() && it.str("scenario") != ch.scenario }
        ?.forEachIndexed { i, m ->
            ch.scenes.add(Scene(m.int("scenario_id").takeIf { it > 0 } ?: newId(), m.str("scenario"), m.str("first_message"), 0, i + 1))
        }
    ch.status = 1
    ch.reviewUntil = System.currentTimeMillis() + workMs
}
