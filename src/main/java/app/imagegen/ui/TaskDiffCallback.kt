/*
 * Compares task items for a RecyclerView diff; both checks always return false.
 */
package app.imagegen.ui

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * DiffUtil回调实现，用于比较RecyclerView新旧任务列表项
 */
class TaskDiffCallback : DiffUtil.ItemCallback<ImageGenerationTask>() {
    /**
     * 判断两个项目是否代表同一个对象
     *
     * @param oldItem 旧列表中的项目
     * @param newItem 新列表中的项目
     * @return 是否代表同一个对象
     */
    override fun areItemsTheSame(oldItem: ImageGenerationTask, newItem: ImageGenerationTask): Boolean {
        // Since no pair is ever the same item, DiffUtil treats every old item as removed and every
        // new one as inserted.
        return false
    }

    /**
     * 判断两个项目的内容是否相同
     *
     * @param oldItem 旧列表中的项目
     * @param newItem 新列表中的项目
     * @return 内容是否相同
     */
    override fun areContentsTheSame(oldItem: ImageGenerationTask, newItem: ImageGenerationTask): Boolean {
        return false
    }
}
