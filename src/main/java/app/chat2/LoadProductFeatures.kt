/*
 * Fetches the gems list, copies its firstPay value into the view model's uiState, then emits that
 * same state object.
 */
package app.chat2

import app.net.service.NetworkApiHolder
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy_base.bean.GemsData

/**
 * 加载 Gems 数据，更新 firstPay 并通知 UI。
 */
class LoadProductFeatures(private val viewModel: MsgViewModel) {

    suspend operator fun invoke() {
        val response: GemsData = NetworkApiHolder.systemApi.getGemsList(emptyMap())
        viewModel.chatInfo.product = response.firstPay
        viewModel.chatInfoFlow.emit(viewModel.chatInfo)
    }
}
