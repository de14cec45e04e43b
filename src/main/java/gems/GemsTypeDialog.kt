package gems

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingDialog
import app.ui.base.RecyclerViewAdapter
import app.view.ClickListener
import com.cyvirel.fantasy.databinding.AdapterGemsTypeBinding
import com.cyvirel.fantasy.databinding.DialogGemsTypeBinding
import com.cyvirel.fantasy_base.bean.ITransactionType
import com.cyvirel.fantasy_base.bean.TransactionType

class GemsTypeDialog : BaseBindingDialog<DialogGemsTypeBinding>() {

    /**
     * Placeholder until setupView copies the type from the shared filter.
     */
    private var selectedType: ITransactionType = TransactionType.getTypeId(null)
    private val viewModel by activityViewModels<GemsListLoadViewModel>()
    private val typeAdapter by lazy { GemsTypeAdapter() }

    override fun setupView() {
        selectedType = viewModel.filter.type

        // A tap only changes the local choice. Rebinding every row clears the old check mark and
        // sets the new one.
        typeAdapter.attachedCallback = { item, _ ->
            selectedType = item
            typeAdapter.notifyDataSetChanged()
        }

        viewBinding.rvType.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = typeAdapter
        }

        typeAdapter.setItems(TransactionType.getAllTransactionTypes())

        viewBinding.btnClose.apply {
            setOnClickListener(ClickListener {
                dismissAllowingStateLoss()
            })
        }

        viewBinding.btnConfirm.apply {
            setOnClickListener(ClickListener {
                with(viewModel) {
                    // The shared filter changes only here; closing without confirm leaves it
                    // unchanged.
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
     * Inner so rows can read the dialog's selectedType while binding.
     */
    inner class GemsTypeAdapter :
        RecyclerViewAdapter<ITransactionType, AdapterGemsTypeBinding>(null) {

        override fun bindItem(holder: BindingViewHolder, item: ITransactionType?, binding: AdapterGemsTypeBinding, position: Int) {

            item?.apply {
                binding.apply binding@{
                    tvName.apply {
                        setText(contentResId)
                        // Matched by encryptedId rather than by instance, so an equal type from
                        // another source still shows as selected.
                        val isSelected = encryptedId == selectedType.encryptedId
                        this.isSelected = isSelected
                        this@binding.ivCheck.isSelected = isSelected
                        this@binding.ivSelected.isSelected = isSelected
                    }
                }
            }
        }
    }
}
