/*
 * Shows a five-star rating dialog. Tapping a cell stores a zero-based star index in rating and
 * redraws every cell. The confirm button reports that index plus one through the activity-scoped
 * WorkCenterViewModel. A top rating also tries to open the app's store page before the dialog
 * closes, while the close button dismisses without reporting.
 */
package ui.task

import android.content.Intent
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.AdapterRateBinding
import com.cyvirel.fantasy.databinding.DialogRateBinding
import com.cyvirel.fantasy_base.base.BaseRecyclerViewAdapter
import views.ViewUtils

class RateDialog : BaseBindingDialog<DialogRateBinding>() {
    /**
     * Scoped to the host activity, so the coroutine started by reportRate belongs to a view model
     * that outlives this dialog once it is dismissed.
     */
    private val viewModel by activityViewModels<WorkCenterViewModel>()

    /**
     * Only the count matters here: five entries give five grid cells, and the adapter binds by
     * position rather than by label.
     */
    private val ratingLabels = listOf("1", "2", "3", "4", "5")

    private val lazyAdapter by lazy {
        RateAdapter()
    }
    /**
     * Zero-based index of the chosen star; -1 means nothing has been chosen yet, and confirm then
     * does nothing.
     */
    var rating: Int = -1

    override fun initView() {
        // Taps outside the dialog don't cancel it, so the usual exits are confirm and close.
        dialog?.setCanceledOnTouchOutside(false)

        binding.rate.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.rate.adapter = lazyAdapter
        lazyAdapter.updateDataList(ratingLabels)

        binding.confirm.setOnClickListener(ViewUtils.ClickListener {
            if (rating < 0)
                return@ClickListener

            // Index 0..4 becomes a 1..5 score; for example, the third star (index 2) reports 3.
            viewModel.reportRate(requireActivity(), rating + 1)

            // Only the fifth star (index 4) leads to the store page.
            if (rating >= 4) {
                try {
                    // The market scheme needs an app that handles it. If none does, startActivity
                    // throws and the web store URL below is tried. A second failure is swallowed
                    // so the dialog still closes.
                    val uri = "market://details?id=".plus(requireContext().packageName)
                        .toUri()
                    val googleMarket = Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                    googleMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                    startActivity(googleMarket)
                } catch (ignored: Exception) {
                    try {
                        val uri =
                            "https://play.google.com/store/apps/details?id=".plus(requireContext().packageName)
                                .toUri()
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                uri
                            )
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
            dismiss()
        })

        binding.close.setOnClickListener(ViewUtils.ClickListener {
            // Dismisses even if the state was already saved, and nothing is reported.
            dismissAllowingStateLoss()
        })

    }

    inner class RateAdapter : BaseRecyclerViewAdapter<String, AdapterRateBinding>() {

        override fun bindViewHolder(
            holder: BaseRecyclerViewAdapter.BindingViewHolder,
            item: String?,
            binding: AdapterRateBinding,
            position: Int
        ) {
            val item = item as String
            // Cells up to and including the chosen index light up; with rating 2, positions 0, 1
            // and 2 are selected.
            val select = rating >= position

            binding.ivRate.isSelected = select

            binding.ivRate.setOnClickListener(ViewUtils.ClickListener {
                rating = position
                // The whole list is redrawn because every cell's selected state depends on the new
                // rating.
                notifyDataSetChanged()
            })
        }

    }
}
