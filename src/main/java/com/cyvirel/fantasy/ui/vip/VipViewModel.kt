/*
 * Runs the VIP purchase screen. One state flow holds loading, catalogue, price and payment status,
 * and a rendezvous channel carries one-off toasts and the finish signal. All input enters through
 * handleEvent, and construction issues Refresh at once, which waits on the shared
 * VipLifecycleStore result. StartPayment finds a price and checks for a signed-in user before
 * running a Google Play purchase. On success it refreshes authentication and queues Finish through
 * Restore, while each failure stage ends as a Failed payment state.
 */
package com.cyvirel.fantasy.ui.vip

import app.core.AppContext
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel2
import billing.PurchaseParams
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.ActiveInfo
import app.config.AppSettings
import app.config.UserWorker
import app.json.MoshiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.service.NetworkApiHolder
import app.billing.GooglePlayManager
import app.vip.VipFetchResult
import app.vip.VipLifecycleStore
import app.vip.fetchLifecycleData

class VipViewModel : BaseViewModel2() {
    private val _uiState = MutableStateFlow(VipUiState())
    val uiState: StateFlow<VipUiState> = _uiState.asStateFlow()

    /**
     * With rendezvous capacity, each send suspends until a collector takes the effect, so effects
     * wait rather than buffer. receiveAsFlow gives each effect to one collector only.
     */
    private val _effects = Channel<VipEffect>(Channel.RENDEZVOUS)
    val effects = _effects.receiveAsFlow()

    init {
        // Called from init, so loading starts as soon as the view model is created, before any
        // screen event.
        handleEvent(VipEvent.Refresh)
    }

    fun handleEvent(event: VipEvent) {
        when (event) {
            VipEvent.Refresh -> {
                // Drops Refresh while a fetch is marked as loading. The flag is set inside
                // getVipData, not at this point.
                if (_uiState.value.isLoading) {
                    return
                }
                viewModelScope.launch {
                    getVipData()
                }
            }

            is VipEvent.StartPayment -> {
                viewModelScope.launch {
                    val activity = event.context
                    // Processing is set before any network work, so it covers the whole lookup and
                    // purchase sequence.
                    _uiState.value = _uiState.value.copy(paymentState = UiText.Processing)
                    try {
                        // The price is looked up in order: cached state, then a request, then
                        // one more request whose result is cached.
                        var memberPrice = _uiState.value.activeInfo
                        if (memberPrice == null) {
                            memberPrice = NetworkApiHolder.systemApi.getActiveInfo(emptyMap())
                            if (memberPrice == null) {
                                // Fetch once more and cache the result as JSON
                                memberPrice = runCatching {
                                    val info = NetworkApiHolder.systemApi.getActiveInfo(emptyMap())
                                    // A serialization failure is swallowed and the default is
                                    // stored, and the fetched info is still returned either way.
                                    val content = info.runCatching {
                                        val moshi = MoshiFactory.createMoshi()
                                        moshi.adapter(ActiveInfo::class.java).toJson(this)
                                    }.getOrDefault("")
                                    AppSettings.getStorage().put(content, "member_price")
                                    info
                                }.getOrNull()
                            }
                        }

                        // Reached when every lookup gave null or the last one threw, because
                        // runCatching turns that exception into null.
                        if (memberPrice == null) {
                            val message = AppContext.getContext().getString(R.string.pay_failed)
                            _uiState.value = _uiState.value.copy(paymentState = UiText.Failed(message))
                            _effects.send(VipEffect.ShowToast(AppContext.getContext().getString(R.string.pay_failed)))
                            return@launch
                        }

                        // Runs only once a price is known and before the user check, and its
                        // return value is not used.
                        NetworkApiHolder.systemApi.refreshActiveInfo(emptyMap())

                        val userId = UserWorker.getUserInfo()
                        if (userId != null) {
                            val uId = userId.id.toString()
                            val mPrice = memberPrice.price.toFloat()
                            val success = GooglePlayManager.purchase(
                                activity,
                                memberPrice.vipProductId,
                                PurchaseParams(uId, mPrice),
                                null
                            )
                            // The state writes and effect sends for the purchase result run on the
                            // main dispatcher.
                            withContext(Dispatchers.Main) {
                                if (success) {
                                    _uiState.value = _uiState.value.copy(paymentState = UiText.Succeeded)
                                    // Authentication is refreshed before the success toast is
                                    // sent, so the toast waits for it.
                                    UserWorker.refreshUserAuthenticationSync()
                                    _effects.send(VipEffect.ShowToast("Pay Success"))
                                    // The toast send has already been received, so the
                                    // Finish effect is sent after it, from a new
                                    // coroutine.
                                    handleEvent(VipEvent.Restore)
                                } else {
                                    _uiState.value = _uiState.value.copy(paymentState = UiText.Failed("Pay Failed"))
                                    _effects.send(VipEffect.ShowToast("Pay Failed"))
                                }
                            }
                        } else {
                            // This branch sets a failed state but sends no toast.
                            _uiState.value = _uiState.value.copy(paymentState = UiText.Failed("User Failed"))
                        }
                    } catch (e: Exception) {
                        // Any exception from the lookups, the refresh or the purchase ends here. A
                        // null message falls back to "Pay Failed" in the state.
                        _uiState.value = _uiState.value.copy(paymentState = UiText.Failed(e.message ?: "Pay Failed"))
                        _effects.send(VipEffect.ShowToast("Pay Failed: ${e.message}"))
                    }
                }
            }

            VipEvent.Restore -> {
                viewModelScope.launch {
                    // Launched on its own coroutine, so handleEvent returns at once while the send
                    // suspends until a collector receives Finish.
                    _effects.send(VipEffect.Finish)
                }
            }

            VipEvent.ClearError -> {
                // ClearError runs synchronously and clears both the error and the payment state.
                _uiState.value = _uiState.value.copy(
                    paymentState = UiText.Idle,
                    errorMessage = null,
                )
            }
        }
    }

    /**
     * Shows the VIP catalogue and price that the start-up fetch (VipLifecycleStore) holds, waiting
     * while it loads; after a failed fetch it fetches again. A failure ends as errorMessage.
     */
    private suspend fun getVipData() {
        _uiState.value = _uiState.value.copy(isLoading = true)
        // An earlier Error is replaced with Loading and the store fetch runs again. A Success or
        // Loading already present is reused without refetching.
        if (VipLifecycleStore.lifecycleFlow.value is VipFetchResult.Error) {
            VipLifecycleStore.lifecycleState.value = VipFetchResult.Loading
            fetchLifecycleData()
        }
        // first suspends until a non-Loading value arrives. For example, Loading followed by
        // Success returns the Success, which fills lifecycles and activeInfo and sets isDataReady,
        // while an Error only stores its message.
        when (val result = VipLifecycleStore.lifecycleFlow.first { it !is VipFetchResult.Loading }) {
            is VipFetchResult.Success -> _uiState.value = _uiState.value.copy(
                isLoading = false,
                lifecycles = result.lifecycles,
                activeInfo = result.activeInfo,
                isDataReady = true
            )

            is VipFetchResult.Error -> _uiState.value = _uiState.value.copy(
                isLoading = false,
                errorMessage = result.message
            )

            // Never matched, because first already filtered Loading out. The branch only keeps the
            // when exhaustive.
            VipFetchResult.Loading -> Unit
        }
    }
}
