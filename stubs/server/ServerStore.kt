/*
 * Part of the backend stand-in: the in-memory store behind its routes, seeded from server/seed.json
 * on the class path. It holds users and their tokens, characters with tags, cards and scenarios,
 * chats per user and character, collect state, unlocks, gems and VIP state with a gems log,
 * check-ins, task counts, invite codes, the feedback inbox, reports, created roles, image, moment
 * and download tasks, and uploaded files. Callers hold the store's lock (BackendServer does).
 */
package server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class User(val id: Int) {
    var name = ""
    var email = ""
    var pwd = ""
    var headImg = ""
    var gender = 0
    var age = 0
    var point = 0
    var vipUntil = 0L
    var nsfw = 0
    var genderFilter = 0
    var fcmToken = ""
    var banned = false
    var inviteCode = ""
    var invitedBy: Int? = null
    var firstPayDone = false
    val unlockedCards = LinkedHashSet<Int>()
    val hiddenCards = HashSet<Int>()
    val unlockedScenes = HashSet<Int>()
    val collects = LinkedHashSet<Int>()
    val signDays = ArrayList<LocalDate>()
    val taskDone = HashMap<String, MutableList<LocalDate>>()
    var freeDate: LocalDate? = null
    var freeUsed = 0

    val isVip: Boolean get() = vipUntil > System.currentTimeMillis()

    fun doneToday(type: String) = taskDone[type]?.count { it == LocalDate.now() } ?: 0
    fun doneEver(type: String) = taskDone[type]?.size ?: 0
}

class Scene(val id: Int, var scenario: String, var firstMessage: String, var point: Int, var sort: Int)

class Card(val id: Int, val botId: Int, var intimacy: Int, var point: Int, var url: String? = null, var width: Int = 72, var height: Int = 128)

class Character(val id: Int) {
    var name = ""
    var gender = 0
    var creatorId = 0
    var classes: List<Int> = emptyList()
    var tagNames: List<String> = emptyList()
    var type = 0
    var category = 1
    var popularity = 0
    var collectBase = 0
    var introduction = ""
    var personality = ""
    var description = ""
    var scenario = ""
    var firstMessage = ""
    var chatExample = ""
    var avatarUrl: String? = null
    var privacy = 1
    var status = 3
    var reviewUntil = 0L
    var rejectMsg = ""
    var createdAt = System.currentTimeMillis()
    val scenes = ArrayList<Scene>()
    val cards = ArrayList<Card>()

    /** 1 under review, 2 rejected, 3 passed; a review passes by itself once its time is up. */
    val reviewStatus: Int get() = if (status == 1 && System.currentTimeMillis() >= reviewUntil) 3 else status
    val listed: Boolean get() = privacy == 1 && reviewStatus == 3
}

class Message(
    val id: Int, val userId: Int, val botId: Int, val sceneId: Int,
    var question: String, var reply: String, val type: Int = 0, val cardId: Int = 0, val point: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
)

/** What one user has with one character. */
class Rel {
    var intimacy = 0
    var chatName = ""
    var chatGender = 1
    var chatDec = ""
    var background: String? = null
    var chatModel = 0
    val sentCards = HashSet<Int>()
}

class GemsTx(val id: Int, val userId: Int, val type: Int, val num: Int, val surplus: Int, val msg: String, val time: Long)

class FeedMsg(
    val id: Int, val userId: Int, val type: Int, val title: String, val content: String, val detail: String,
    val image: String, val time: Long, var status: Int, val reportId: Int,
)

class ImageTask(
    val id: Int, val userId: Int, val params: Map<String, Any?>, val num: Int, val style: Int, val type: Int,
    val createdAt: Long, val readyAt: Long, val images: List<String>,
)

class MomentTask(
    val id: Int, val userId: Int, val roleId: Int, val chat: List<Map<String, Any?>>, val num: Int, val style: Int,
    val readyAt: Long, var settled: Boolean = false,
)

class Moment(
    val cardId: Int, val userId: Int, val roleId: Int, val taskId: Int, val imgUrl: String,
    val chat: List<Map<String, Any?>>, val style: Int, val createdAt: Long,
)

class DownloadTask(val id: Int, val userId: Int, val botId: Int, val createdAt: Long, val readyAt: Long, val fileName: String)

class StoredFile(val contentType: String, val bytes: ByteArray)

class ServerStore private constructor(val seed: Map<String, Any?>) {
    @Volatile
    var baseUrl: String = "http://127.0.0.1/"

    val config: Map<String, Any?> = seed.obj("config")
    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Int>()
    val characters = LinkedHashMap<Int, Character>()
    val tagIds = LinkedHashMap<String, Int>()
    val messages = ArrayList<Message>()
    val rels = HashMap<Pair<Int, Int>, Rel>()
    val txs = ArrayList<GemsTx>()
    val inbox = ArrayList<FeedMsg>()
    val reports = ArrayList<Map<String, Any?>>()
    val imageTasks = LinkedHashMap<Int, ImageTask>()
    val momentTasks = LinkedHashMap<Int, MomentTask>()
    val moments = ArrayList<Moment>()
    val downloads = LinkedHashMap<Int, DownloadTask>()
    val files = HashMap<String, StoredFile>()
    val searches = LinkedHashMap<String, Int>()
    val events = ArrayList<Map<String, Any?>>()
    val clicks = HashMap<Int, Int>()
    private var nextId = 200000

    fun newId(): Int = ++nextId

    fun cfgInt(key: String, default: Int = 0): Int = (config[key] as? Number)?.toInt() ?: default
    fun cfgDouble(key: String, default: Double = 0.0): Double = (config[key] as? Number)?.toDouble() ?: default
    val workMs: Long get() = cfgInt("work_ms", 1500).toLong()

    /** An absolute URL for a path the server serves itself; absolute URLs pass unchanged. */
    fun url(path: String): String = if (path.startsWith("http")) path else baseUrl + path.trimStart('/')

    fun rel(userId: Int, botId: Int): Rel = rels.getOrPut(userId to botId) { Rel() }

    // ---- users and tokens ----

    fun newUser(): User {
        val user = User(newId())
        user.point = cfgInt("new_user_gems")
        user.inviteCode = inviteCodeOf(user.id)
        users[user.id] = user
        if (user.point > 0) log(user, 13, 0, "Welcome gift")
        return user
    }

    fun issueToken(user: User): String {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    fun userOf(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }

    private fun inviteCodeOf(id: Int) = "FC" + Integer.toString(id * 7 + 1000, 36).uppercase()

    // ---- gems ----

    /** Logs a change of [num] gems that has already been applied to the user's balance. */
    fun log(user: User, type: Int, num: Int, msg: String) {
        txs.add(GemsTx(newId(), user.id, type, num, user.point, msg, System.currentTimeMillis()))
    }

    /** Spends gems, or answers -1 (recharge) when the balance is too low. */
    fun charge(user: User, cost: Int, type: Int, msg: String) {
        if (cost <= 0) return
        if (user.point < cost) throw ApiError(-1, "Not enough gems")
        user.point -= cost
        log(user, type, -cost, msg)
    }

    fun grant(user: User, num: Int, type: Int, msg: String) {
        if (num <= 0) return
        user.point += num
        log(user, type, num, msg)
    }

    // ---- chats ----

    fun freeLeft(user: User): Int {
        val daily = cfgInt("daily_free_chats")
        if (user.freeDate != LocalDate.now()) {
            user.freeDate = LocalDate.now()
            user.freeUsed = 0
        }
        return if (user.isVip) daily else (daily - user.freeUsed).coerceAtLeast(0)
    }

    fun chatOf(userId: Int, botId: Int, sceneId: Int): List<Message> =
        messages.filter { it.userId == userId && it.botId == botId && it.sceneId == sceneId }

    /** The scene's greeting is the first message of every chat. */
    fun ensureGreeting(user: User, c: Character, sceneId: Int) {
        if (chatOf(user.id, c.id, sceneId).isNotEmpty()) return
        val greeting = c.scenes.firstOrNull { it.id == sceneId }?.firstMessage ?: c.firstMessage
        if (greeting.isNotEmpty()) messages.add(Message(newId(), user.id, c.id, sceneId, "", greeting))
    }

    fun cardUrl(card: Card): String = card.url ?: url("img/card_${card.id}.png?w=${card.width}&h=${card.height}")
    fun avatarUrl(c: Character): String = c.avatarUrl ?: url("img/avatar_${c.id}.png")
    fun coverUrl(c: Character): String = c.avatarUrl ?: url("img/cover_${c.id}.png?w=72&h=128")

    fun cardUnlocked(user: User?, card: Card): Boolean =
        card.point <= 0 || (user != null && card.id in user.unlockedCards)

    fun collectNum(c: Character): Int = c.collectBase + users.values.count { c.id in it.collects }

    fun findCard(cardId: Int): Card? = characters.values.firstNotNullOfOrNull { c -> c.cards.firstOrNull { it.id == cardId } }

    // ---- lazily finished work ----

    /** Turns finished moment tasks into moment cards. */
    fun settle() {
        val now = System.currentTimeMillis()
        momentTasks.values.filter { !it.settled && now >= it.readyAt }.forEach { task ->
            task.settled = true
            repeat(task.num) { i ->
                val cardId = newId()
                moments.add(
                    Moment(cardId, task.userId, task.roleId, task.id, "img/moment_${task.id}_$i.png?w=72&h=128",
                        task.chat, task.style, now)
                )
            }
        }
    }

    companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun time(millis: Long): String = LocalDateTime.ofInstant(
            java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()
        ).format(TIME)

        /** A store filled from server/seed.json on the class path. */
        fun seeded(): ServerStore {
            val text = ServerStore::class.java.classLoader.getResourceAsStream("server/seed.json")
                ?.use { String(it.readBytes(), Charsets.UTF_8) }
                ?: error("server/seed.json is not on the class path")
            @Suppress("UNCHECKED_CAST")
            val seed = Json.parse(text) as Map<String, Any?>
            return ServerStore(seed).apply { load() }
        }
    }

    private fun load() {
        seed.list("tags").forEach { t -> tagIds[t.str("tag_name")] = t.int("id") }
        val tagNames = tagIds.entries.associate { it.value to it.key }
        seed.list("users").forEach { u ->
            val user = User(u.int("id"))
            user.name = u.str("name")
            user.email = u.str("email")
            user.pwd = u.str("pwd")
            user.gender = u.int("gender")
            user.age = u.int("age")
            user.point = u.int("point")
            user.headImg = "img/user_${user.id}.png"
            if (u.int("status") == 2) user.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
            user.inviteCode = inviteCodeOf(user.id)
            users[user.id] = user
        }
        seed.list("characters").forEach { s ->
            val c = Character(s.int("id"))
            c.name = s.str("name")
            c.gender = s.int("gender")
            c.creatorId = s.int("creator_id")
            c.classes = s.ints("classes")
            c.tagNames = s.ints("tags").mapNotNull { tagNames[it] }
            c.type = s.int("type")
            c.category = s.int("category")
            c.popularity = s.int("popularity")
            c.collectBase = s.int("collect_num")
            c.introduction = s.str("introduction")
            c.personality = s.str("personality")
            c.description = s.str("description")
            c.scenario = s.str("scenario")
            c.firstMessage = s.str("first_message")
            c.chatExample = s.str("chat_example")
            s.list("scenarios").forEach {
                c.scenes.add(Scene(it.int("id"), it.str("scenario"), it.str("first_message"), it.int("point"), it.int("sort")))
            }
            s.list("cards").forEach {
                c.cards.add(Card(it.int("id"), c.id, it.int("intimacy_value"), it.int("point")))
            }
            characters[c.id] = c
        }
        nextId = maxOf(nextId, (users.keys + characters.keys).maxOrNull() ?: 0)
    }
}

// ---- reading the parsed seed and request JSON ----

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Map<String, Any?> = (this[key] as? Map<String, Any?>) ?: emptyMap()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): List<Map<String, Any?>> =
    (this[key] as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()

fun Map<String, Any?>.int(key: String, default: Int = 0): Int = when (val v = this[key]) {
    is Number -> v.toInt()
    is String -> v.trim().toDoubleOrNull()?.toInt() ?: default
    is Boolean -> if (v) 1 else 0
    else -> default
}

fun Map<String, Any?>.str(key: String, default: String = ""): String = when (val v = this[key]) {
    null -> default
    is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
    is String -> v
    else -> v.toString()
}

fun Map<String, Any?>.ints(key: String): List<Int> = (this[key] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
