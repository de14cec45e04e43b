/*
 * Holds the chat state for one bot and sends message updates to collectors through shared flows,
 * chiefly msgFlow. When it is built, it starts watching the character cache and launches
 * coroutines that load features, history, synced messages and scenarios. Message pages are read
 * from the local database first and fetched from the server only when the database has none;
 * server results are written back in the background. Streaming, refresh and translation change
 * BotTextMessage objects in place and emit the same object again. Card unlocks update the cached
 * character and are posted on FlowBus.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.viewModelScope
import app.net.service.ApiClient
import app.net.service.NetworkApiHolder
import app.ui.base.AppToasts
import app.ui.base.BaseViewModel2
import event.bus.FlowBus
import app.character.cache.CharacterCacheService
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.bean.NewBotChat
import com.cyvirel.fantasy_base.bean.ScenarioList
import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.cyvirel.fantasy_base.dao.msg.MsgDatabase
import app.config.AppSettings
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.init.IntListHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import app.chat.ChatMessage
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatInfo
import app.chat.ChatStreamClient
import app.chat.LoadingStateMessage
import app.chat.UserTextMessage
import app.network.SharedState
import app.chat2.CharacterUpdateCollector
import app.chat2.LoadConversationHistory
import app.chat2.LoadProductFeatures
import app.chat2.ProcessAdditionalMessagesContinuation
import app.chat2.RefreshMessageContentCoroutine
import app.chat2.SyncMessagesCoroutine
import app.chat2.ContentAccessCoroutine
import app.net.service.DownloadTaskApiProvider
import app.net.service.TaskApis
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MsgViewModel(val botId: Int) : BaseViewModel2() {

    /**
     * No replay and a buffer of 100 events. When the buffer is full, the oldest pending event is
     * dropped, so tryEmit always succeeds and a slow collector may miss older updates.
     */
    val msgFlow = MutableSharedFlow<MsgEvent>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * There is no buffer, so emit suspends until every subscriber has taken the event. With no
     * subscribers, the event is simply discarded.
     */
    val refreshRedFlow = MutableSharedFlow<MsgEvent>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    /**
     * Replay of 1 keeps the most recent event, so a collector that subscribes late still receives
     * it.
     */
    val chatInfoFlow = MutableSharedFlow<ChatInfo>(1)

    /**
     * This flow, sendMsgFlow and refreshMsgFlow each buffer ten events. Beyond that, emit suspends
     * and tryEmit returns false until collectors catch up.
     */
    val translateFlow = MutableSharedFlow<MsgEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val sendMsgFlow = MutableSharedFlow<MsgEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val refreshMsgFlow = MutableSharedFlow<MsgEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )



    var flag: Boolean = false

    // True from a reply stream's Start until its End or Failed
    var sending: Boolean = false

    // Moment image tasks still running for this bot
    val statusFlow = MutableSharedFlow<Int>(1)

    // A download of this chat was ordered
    val dialogFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // The images of a finished moment task
    val imageFlow = MutableSharedFlow<List<ChatMomentImage>>(extraBufferCapacity = 1)

    var counter: Int = 0

    //推荐的角色列表
    val recommendList = arrayListOf<CharacterBean>()

    //聊天的角色信息
    val chatInfo = ChatInfo()

    //聊天展示的翻译字段
    var isTranslate: Boolean = AppSettings.getStorage().mmkv().decodeBool("talk_translate", false)

    //当前选中模式
    var currentModel: Int =
        MsgDatabase.getDatabase().getMsgModelDao().get(botId.toString())?.mode ?: 0


    val momentList = ArrayList<ChatMessage>()


    //历史场景列表
    var scenarioList: List<ScenarioList> = mutableListOf()

    init {

        // Character updates for botId reach CharacterUpdateCollector for as long as viewModelScope
        // lives.
        with(CharacterCacheService) { viewModelScope.observeCharacterChanges(botId, CharacterUpdateCollector(this@MsgViewModel)) }

        // Each launchSafely starts a separate coroutine on viewModelScope, so these four loads run
        // concurrently with no ordering between them.
        viewModelScope.launchSafely { LoadProductFeatures(this@MsgViewModel)() }
        viewModelScope.launchSafely { LoadConversationHistory(this@MsgViewModel)() }
        viewModelScope.launchSafely { SyncMessagesCoroutine(this@MsgViewModel)() }
        viewModelScope.launchSafely { ReqScenarioListCoroutine(this@MsgViewModel).invoke() }
    }

    /**
     * A non-empty list is returned unchanged. Only an empty one triggers a server fetch of 10
     * messages, with Int.MAX_VALUE as last_id, the largest possible anchor.
     */
    suspend fun fetchLatestIfEmpty(messages: List<LocaleMessage>): List<LocaleMessage> {

        if (messages.isNotEmpty()) return messages


        val response = ApiClient.botApi.getMessages(
            mapOf("bot_id" to botId, "size" to 10, "last_id" to Int.MAX_VALUE, "scenario_id" to AppSettings.getChatScene(botId))
        )

        // The database insert runs on its own, so the fetched list is returned without waiting for
        // the write.
        AppScope.launchSafely {
            MsgDatabase.getDatabase().getLocaleMessageDao().insertMessages(response)
        }

        return response
    }

    /**
     * Requires a non-empty list, since first() throws on an empty one. The id of the first message
     * is the anchor used to ask the server for a count of newer messages.
     */
    suspend fun loadAndEmitMessages(
        messages: List<LocaleMessage>
    ) {
        val response = ApiClient.botApi.getNewMessageCount(
            mapOf("bot_id" to botId, "chat_id" to messages.first().id, "scenario_id" to AppSettings.getChatScene(botId))
        )

        // A missing or null "num" counts as 0, which ends the method without loading anything.
        val num = response["num"] as Int? ?: 0
        if (num <= 0) return

        // A null result from the load is treated as an empty list.
        val loaded = coroutineScope(ProcessAdditionalMessagesContinuation(num, this))
            ?: emptyList()

        if (loaded.isNotEmpty()) {
            // newest entries come first, so each pair is put in front of what was collected so far
            val msgList = ArrayList<ChatMessage>()
            // Example: loaded [A, B] is walked as B, A. Each step inserts the question and then
            // the reply at index 0, so the result is [Ar, A, Br, B]: the original order with each
            // reply in front of its question (the list is drawn bottom-up, reply below question).
            for (message in loaded.reversed()) {
                message.buildQuestionCard()?.let { msgList.add(0, it) }
                message.buildReplyCard()?.let { msgList.add(0, it) }
            }
            msgFlow.emit(MsgEvent.MessagesReceived(msgList))
        }
    }

    // Emits the messages of a new chat one by one with a short pause in between
    suspend fun emitNewBotChat(chat: NewBotChat) {
        // Each message waits 10 ms after its own entry and 10 ms after its reply, even when either
        // one is null. A chat of three messages therefore takes at least 60 ms.
        for (message in chat.messageList) {
            val msg = message.buildReplyCard()
            if (msg != null) {
                msgFlow.emit(MsgEvent.MessageReceived(msg))
                // Unlocked cards are also pushed into the character cache, so the unlock is not
                // only shown but recorded.
                if (msg is ChatImageMessage && msg.isUnlocked) {
                    updateCharacterUnlock(msg.cardId)
                }
            }
            delay(10)
            message.buildQuestionCard()?.let {
                msgFlow.emit(MsgEvent.MessageReceived(it))
            }
            delay(10)
        }
    }

    /**
     * Returns a flag for whether older pages exist, together with the flattened messages. The
     * server is asked for 10 messages before lastId only when the database has none before it.
     */
    suspend fun getNextPage(lastId: Int): Pair<Boolean, List<ChatMessage>> {
        val pagedMessages = MsgDatabase.getDatabase().getLocaleMessageDao()
            .getMessagesBefore(botId, AppSettings.getChatScene(botId), lastId, 10)

        val messages = pagedMessages.ifEmpty {
            val response = ApiClient.botApi.getMessages(
                mapOf("bot_id" to botId, "size" to 10, "last_id" to lastId, "scenario_id" to AppSettings.getChatScene(botId))
            )
            AppScope.launchSafely {
                MsgDatabase.getDatabase().getLocaleMessageDao().insertMessages(response)
            }
            response
        }

        var hasNext = false

        if(messages.isNotEmpty()){
            // Example: a page whose last id is 31 sets hasNext to true, while a last id of 0 or
            // below ends paging.
            hasNext = messages.last().id > 0
        }

        val msgList = flattenMessages(messages)

        // If every entry flattens to nothing, the page reports no next page, even when hasNext was
        // true.
        return Pair(if (msgList.isNotEmpty()) hasNext else false, msgList)
    }

    /**
     * Each entity contributes its own message followed by its reply, and nulls are dropped. An
     * entity with no reply gives one item, and one with neither gives none.
     */
    fun flattenMessages(
        messages: List<LocaleMessage>
    ): List<ChatMessage> {
        return messages.flatMap { entity ->
            listOfNotNull(entity.buildReplyCard(), entity.buildQuestionCard())
        }
    }

    /**
     * 请求推荐列表
     * @param onResult 回调
     */
    fun fetchRecommendations(onResult: (List<CharacterBean>) -> Unit) {
        // A cached list is handed back at once. Otherwise the callback runs later, from the
        // coroutine, after page 1 of 12 is fetched.
        if (recommendList.isNotEmpty()) {
            onResult(recommendList)
        } else {
            viewModelScope.launchSafely {
                val response = ApiClient.botApi.getClassBotList(
                    mapOf("r_id" to null, "page" to 1, "size" to 12, "condition" to 0)
                )
                // If "list" is missing, an empty list is cached.
                val list = response.getOrDefault("list", emptyList<CharacterBean>()) as List<CharacterBean>
                // Clearing before adding means overlapping fetches replace the list rather than
                // duplicate it. The callback receives the live list, not a copy.
                recommendList.clear()
                recommendList.addAll(list)
                onResult(recommendList)
            }
        }

    }

    /**
     * 发送消息结果
     * @param userMsg 用户消息
     * @param loadingMessage 回复
     * @param failure 回调。
     *
     */
    fun onSendFailed(userMsg: UserTextMessage?, loadingMessage: LoadingStateMessage, failure: ChatStreamClient.ChatStreamEvent.Failed) {
        // Handles a failed stream event. The user message is marked failed, the loading
        // placeholder is removed, and the user message is emitted again. msgFlow never rejects
        // tryEmit, so none of these updates are lost.
        userMsg?.hasSendFailure = true
        msgFlow.tryEmit(MsgEvent.MessageDeleted(loadingMessage))
        userMsg?.let { msgFlow.tryEmit(MsgEvent.MessageReceived(it)) }
        // Code -1 shows the message and passes the code to SharedState.messageFlow. Code 0 only
        // shows the message, and any other code shows nothing.
        when (failure.errorCode) {
            -1 -> {
                AppToasts.showMessage(failure.errorMessage)
                SharedState.messageFlow.tryEmit(failure.errorCode)
            }

            0 -> {
                AppToasts.showMessage(failure.errorMessage)

            }
        }

    }

    fun appendChunk(message: BotTextMessage, chunk: ChatStreamClient.ChatStreamEvent.Receiving) {
        // leading whitespace is dropped while the message is still blank
        if (message.content.isBlank()) {
            // Example: blank content with chunk "  Hi" becomes "Hi", and a later chunk " there"
            // gives "Hi there". The same object is emitted after every chunk.
            message.content = message.content + chunk.content.trimStart()
        } else {
            message.content = message.content + chunk.content
        }
        msgFlow.tryEmit(MsgEvent.MessageReceived(message))
    }


    /**
     * 刷新消息
     * @param messageToRefresh 之前的消息
     *
     * @param userMsg 之前的消息
     *
     */
    fun refreshMessage(messageToRefresh: BotTextMessage, userMsg: UserTextMessage?) {
        // The placeholder shares the refreshed message's msgId.
        val loadingMsg = LoadingStateMessage(messageToRefresh.id)
        msgFlow.tryEmit(MsgEvent.MessageReceived(loadingMsg))
        // The old content is captured before clearing, so the refresh coroutine still receives the
        // previous text.
        val oldContent = messageToRefresh.content
        messageToRefresh.content = ""
        messageToRefresh.translatedText = ""
        messageToRefresh.canShowEditOption = false

        val client = ChatStreamClient()
        // The coroutine that works with the client is launched before send is called. The request
        // carries the current chat mode.
        viewModelScope.launchSafely { RefreshMessageContentCoroutine(client, this@MsgViewModel, messageToRefresh, userMsg, oldContent).run(this) }

        client.startStream(true, "", messageToRefresh.id, currentModel)

    }


    /**
     * 翻译消息
     * @param messageToTranslate 需要翻译的消息消息
     *
     */
    fun translateMessage(messageToTranslate: BotTextMessage) {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> TranslateFailureHandler(messageToTranslate, this).invoke(e) }) {
            // The first emit shows the pending state. The second carries the translation, which is
            // an empty string when "text" is missing. On error, TranslateFailureHandler clears the
            // flag instead.
            messageToTranslate.isTranslating = true
            msgFlow.emit(MsgEvent.MessageReceived(messageToTranslate))
            val response = NetworkApiHolder.systemApi.translateText(
                mapOf("content" to messageToTranslate.content, "lang" to AppSettings.appLanguage.code)
            )
            messageToTranslate.translatedText = response.getOrDefault("text", "") as String
            messageToTranslate.isTranslating = false
            msgFlow.emit(MsgEvent.MessageReceived(messageToTranslate))
        }
    }

    /**
     * Asks the bot for a photo; onDone runs when the request is over, whether or not it succeeded.
     */
    fun sendImage(onDone: () -> Unit) {
        viewModelScope.launchSafely {
            try {
                requestMediaContent()
            } finally {
                onDone()
            }
        }
    }

    fun launchUnlock(message: ChatImageMessage) {
        viewModelScope.launchSafely { ContentAccessCoroutine(this@MsgViewModel, message).run() }
    }

    // Orders a download of this chat; dialogFlow then opens the download list
    suspend fun orderChatDownload() {
        DownloadTaskApiProvider.downloadTaskApi.postDownloadTask(mapOf("bot_id" to botId, "scenario_id" to AppSettings.getChatScene(botId)))
        dialogFlow.emit(true)
    }

    // Publishes how many moment image tasks of this bot are still running
    suspend fun refreshChatState() {
        val task = TaskApis.api.getMomentTaskCount(mapOf("role_id" to botId))
        statusFlow.emit(task.num ?: 0)
    }

    // Publishes the images of a finished moment task
    suspend fun loadTaskImage(taskId: Int) {
        val images = TaskApis.api.getMomentImages(mapOf("task_id" to taskId))
        imageFlow.emit(images)
    }

    fun updateCharacterUnlock(id: Int) {
        // The first card with this id in the cached character is marked unlocked, and the id is
        // then posted on FlowBus.
        CharacterCacheService.updateCharacter(botId, UnlockCardUpdater(id))
        FlowBus.post(IntListHolder(listOf(id)))
    }
}
