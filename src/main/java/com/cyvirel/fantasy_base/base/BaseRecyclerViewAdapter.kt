/*
 * Backs a RecyclerView with a private mutable list and inflates each row's ViewBinding by
 * reflection from the subclass's second type argument. onCreateViewHolder wraps that binding in a
 * BindingViewHolder. onBindViewHolder fetches the item, rewires the click and long-click listeners
 * for that position, then hands off to the subclass's bindViewHolder. Every mutation method
 * changes dataList first and only then sends the matching notify call, so the item count the
 * RecyclerView reads agrees with the list.
 */
package com.cyvirel.fantasy_base.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding>(
    initialData: List<T> = emptyList()
) : RecyclerView.Adapter<BaseRecyclerViewAdapter.BindingViewHolder>() {

    /**
     * Copied from initialData, so later changes to the caller's list do not reach the adapter.
     */
    private val dataList: MutableList<T> = initialData.toMutableList()


    // 当前数据列表
    val currentItems: List<T>
        get() = dataList.toList()

    // 设置点击监听器
    var onItemClickListener: ((T, Int) -> Unit)? = null

    @JvmName("onItemClickListener")
    fun setOnItemClickListener(listener: (T, Int) -> Unit) {
        onItemClickListener = listener
    }

    // 设置长按监听器
    var onItemLongClickListener: ((T, Int) -> Boolean)? = null

    fun isDataEmpty(): Boolean = dataList.isEmpty()

    // 更新数据并刷新
    fun updateDataList(
        newData: List<T>,
        callback: DiffUtil.Callback? = null
    ) {
        // The diff is computed before dataList is replaced, so a callback built against
        // currentItems compares old with new. dispatchUpdatesTo comes after the replacement, so
        // the counts read during dispatch match the new list.
        if (callback != null) {

            // 计算差异
            val diffResult = DiffUtil.calculateDiff(callback)

            // 更新数据
            this.dataList.clear()
            this.dataList.addAll(newData)

            // 分发更新
            diffResult.dispatchUpdatesTo(this)
        } else {
            // 直接刷新（简单场景）
            updateDataListWithoutDiff(newData)
        }
    }

    /**
     * 直接更新数据并刷新（适用于简单场景）
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateDataListWithoutDiff(newData: List<T>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * 创建ViewBinding实例
     */
    private fun createViewBinding(parent: ViewGroup): VB {
        // Looks up the static inflate(LayoutInflater, ViewGroup, Boolean) on the binding class.
        // Passing false attaches nothing to parent, leaving RecyclerView to add the row itself.
        val method = getViewBindingClass().getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        return method.invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as VB
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = createViewBinding(parent)
        return BindingViewHolder(binding)
    }

    /**
     * 抽象方法，子类必须实现
     */
    abstract fun bindViewHolder(holder: BindingViewHolder, item: T?, binding: VB, position: Int)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItemAtPosition(position)
        // Listeners are set again on every bind, replacing those from an earlier position, so each
        // click reports the item and position captured here.
        setupClickListeners(holder, item, position)
        bindViewHolder(holder, item, holder.binding as VB, position)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * 获取指定位置的数据项
     */
    fun getItemAtPosition(position: Int): T? {
        return if (position in 0 until dataList.size) {
            dataList[position]
        } else null
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners(holder: BindingViewHolder, item: T?, position: Int) {
        holder.binding.root.setOnClickListener {
            item?.let { nonNullItem ->
                onItemClickListener?.invoke(nonNullItem, position)
            }
        }

        // Returns false when the item is null or no long-click listener is set, so the event is
        // not consumed.
        holder.binding.root.setOnLongClickListener {
            item?.let { nonNullItem ->
               return@setOnLongClickListener onItemLongClickListener?.invoke(
                    nonNullItem,
                    position
                )?: false
            }
            false
        }
    }

    /**
     * 获取ViewBinding的Class对象
     */
    @Suppress("UNCHECKED_CAST")
    private fun getViewBindingClass(): Class<VB> {
        // Reads the type arguments of the direct superclass, so the runtime class must extend this
        // adapter directly with concrete types. Index 1 is VB.
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[1] as Class<VB>
    }

    /**
     * 插入单个项目
     */
    fun insertItem(item: T, position: Int = dataList.size) {
        // A position past the end is clamped to the size. For example, position 10 on 3 items
        // inserts at 3, which is an append.
        val safePosition = position.coerceAtMost(dataList.size)
        dataList.add(safePosition, item)
        notifyItemInserted(safePosition)
        notifyItemRangeChanged(safePosition + 1, dataList.size - safePosition - 1)
    }

    /**
     * 插入多个项目
     */
    fun insertItems(items: List<T>, position: Int = dataList.size) {
        if (items.isEmpty()) return
        val safePosition = position.coerceAtMost(dataList.size)
        dataList.addAll(safePosition, items)
        notifyItemRangeInserted(safePosition, items.size)
        notifyItemRangeChanged(safePosition + items.size, dataList.size - safePosition - items.size)
    }

    /**
     * 移除指定项目
     */
    fun removeItem(item: T): Boolean {
        // Removes only the first element equal to item.
        val position = dataList.indexOf(item)
        return if (position >= 0) {
            removeItemAtPosition(position)
            true
        } else {
            false
        }
    }

    /**
     * 移除指定位置的项目
     */
    fun removeItemAtPosition(position: Int): Boolean {
        return if (position in 0 until dataList.size) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the shifted rows so their listeners capture their new positions. For
            // example, removing index 1 of 5 leaves 4 items and refreshes indices 1 to 3.
            notifyItemRangeChanged(position, dataList.size - position)
            true
        } else {
            false
        }
    }

    /**
     * 更新指定位置的项目
     */
    fun updateItemAtPosition(position: Int, item: T): Boolean {
        return if (position in 0 until dataList.size) {
            dataList[position] = item
            notifyItemChanged(position)
            true
        } else {
            false
        }
    }

    /**
     * 清除所有数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAllItems() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * ViewHolder封装
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
