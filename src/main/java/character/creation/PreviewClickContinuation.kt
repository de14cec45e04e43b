/*
 * Shows loading, saves the draft, then finishes the fragment's activity if it is still attached.
 */
package character.creation

/**
 *  进 Preview 按钮逻辑：显示加载、保存草稿并关闭页面。
 */
class PreviewClickContinuation(private val fragment: CharacterBasicSetupFragment) { suspend fun run() {
    fragment.showLoading()
    fragment.viewModel.save()
    fragment.activity?.finish()
} }
