/*
 * Keeps a mutable item list for a RecyclerView and inflates each row's view binding by reflection
 * from the subclass's second type argument. Mutators change items and then notify the adapter.
 * Binding wires click and long-press listeners, then hands the row to the subclass's bindItem.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class RecyclerViewAdapter<DataItem, VB : ViewBinding>(initialData: List<DataItem>? = null) : RecyclerView.Adapter<RecyclerViewAdapter.BindingViewHolder>() {
    // Invoked with the clicked item and its position.
    var onItemClickListener: ((DataItem?, Int) -> Unit)? = null

    // Invoked by subclasses' own views with the chosen item and its position.
    var attachedCallback: ((DataItem, Int) -> Unit)? = null

    val items: ArrayList<DataItem> = ArrayList(initialData.orEmpty())

    fun addItem(item: DataItem) {
        // Capping the size at the size itself leaves the index equal to the size, so new items are
        // always appended at the end.
        val index = items.size.coerceAtMost(items.size)
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun setItems(newDataList: List<DataItem>) {
        items.clear()
        items.addAll(newDataList)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Later rows shift down, and rebinding them refreshes the position their click
            // listeners captured; removing position 2 of 5 rebinds rows 2 and 3.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    override fun getItemCount() = items.size

    abstract fun bindItem(holder: BindingViewHolder, item: DataItem?, binding: VB, position: Int)

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Inflates the VB type argument of the concrete subclass through its static inflate method.
        val classType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>

        // This needs a subclass that names VB directly in its supertype, plus the binding's
        // generated static inflate(LayoutInflater, ViewGroup, boolean); otherwise the lookups
        // throw.
        val inflateMethod = classType.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        val viewBinding = inflateMethod.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB

        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items.getOrNull(position)
        @Suppress("UNCHECKED_CAST")
        val binding = holder.binding as VB

        binding.root.setOnClickListener { onItemClickListener?.invoke(item, position) }
        binding.root.setOnLongClickListener(LongClickHandler(item, this, position))

        bindItem(holder, item, binding, position)
    }

}
