/*
 * Fills a confirmation dialog builder for deleting one image generation task, setting the prompt
 * from a string resource and giving the fragment and task to DialogConfirmListener as the button
 * listener.
 */
package app.imagegen.ui

import app.dialog.CommonDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

class DeleteImageTaskAction(
    private val fragment: CreatorImgFragment,
    private val task: ImageGenerationTask,
) : (CommonDialog.Builder) -> Unit {
    override fun invoke(builder: CommonDialog.Builder) {
        builder.content = fragment.getString(R.string.delete_img_task)
        builder.setPositiveButton(
            listener = DialogConfirmListener(fragment, task)
        )
    }
}
