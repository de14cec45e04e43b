package app.chat2

import android.text.SpannableString
import app.dialog.CommonDialog
import com.fantasychat.withai.R

/**
 * 下载确认对话框配置器
 * 用于配置下载对话框的内容和按钮
 */
class DownloadAlertConfigurer(
        private val fragment: MsgToolDialog,
        private val message: SpannableString
) : (CommonDialog.Builder) -> Unit {

    /**
     * 配置对话框内容和按钮
     * @param builder 对话框构建器
     */
    override fun invoke(builder: CommonDialog.Builder) {
        // 设置对话框内容文本
        builder.content = fragment.getString(R.string.download_content)
        
        // 设置确认按钮的监听器，使用ToolDialogShownCallback处理点击事件
        builder.setPositiveButton(message, ToolDialogShownCallback(fragment))
    }
}
