/*
 * Lets the user choose one transaction type from the full list, with the pending choice
 * highlighted. The choice lives in selectedType until confirm writes it into the shared filter and
 * calls refresh. Cancel or an outside tap leaves the filter untouched.
 */
package gems

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingDialog
import app.ui.base.RecyclerViewAdapter
import views.ViewUtils
import com.cyvirel.fantasy.databinding.AdapterGemsTypeBinding
import com.cyvirel.fantasy.databinding.DialogGemsTypeBinding
import com.cyvirel.fantasy_base.bean.ITransactionType
import com.cyvirel.fantasy_base.bean.TransactionType

class GemsTypeDialog : BaseBindingDialog<DialogGemsTypeBinding>() {

    /**
     * A default resolved from a null id, which initView replaces with the filter's current type.
     */
    private var selectedType: ITransactionType = TransactionType.fromId(null)
    private val viewModel by activityViewModels<GemsListLoadViewModel>()
    private val typeAdapter by lazy { GemsTypeAdapter() }

    override fun initView() {
        selectedType = viewModel.filter.type

        // A tap stores the item and redraws every row, so the previous highlight is cleared.
        typeAdapter.attachedCallback = { item, _ ->
            selectedType = item
            typeAdapter.notifyDataSetChanged()
        }

        binding.typeRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = typeAdapter
        }

        typeAdapter.setItems(TransactionType.getAllTransactionTypes())

        binding.cancelLayout.apply {
            setOnClickListener(ViewUtils.ClickListener {
                dismissAllowingStateLoss()
            })
        }

        binding.confirmTextView.apply {
            setOnClickListener(ViewUtils.ClickListener {
                with(viewModel) {
                    // The type is set directly on the shared filter, so the next requestApi sends
                    // its typeId. refresh then tells the list to reload.
                    filter.type = selectedType
                    refresh()
                }
                dismissAllowingStateLoss()
            })
        }
    }

    override fun isOutsideCancelable(): Boolean {
        return true
    }

    /**
     * Inner so that binding can read the dialog's selectedType.
     */
    inner class GemsTypeAdapter :
        RecyclerViewAdapter<ITransactionType, AdapterGemsTypeBinding>(null) {

        override fun bindItem(holder: BindingViewHolder, item: ITransactionType?, binding: AdapterGemsTypeBinding, position: Int) {

            item?.apply {
                // The listener is reassigned on every bind and captures the position at bind time.
                binding.root.setOnClickListener { attachedCallback?.invoke(this, position) }
                binding.apply binding@{
                    text.apply {
                        setText(contentResId)
                        // Matched by typeId rather than by instance, so an equal type from
                        // another source still shows as selected.
                        val isSelected = typeId == selectedType.typeId
                        this.isSelected = isSelected
                        this@binding.check.isSelected = isSelected
                        this@binding.container.isSelected = isSelected
                    }
                }
            }
        }
    }
}
