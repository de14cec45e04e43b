/*
 * Lets the user build a role's card list in a two-column grid, mainly from local images. Before
 * Android Q a picked image goes permissionLauncher → imageLauncher → cropLauncher → onCropResult,
 * which appends a card. On Q and later the permission step is skipped. Prices from
 * viewModel.priceFlow are stored in intimacyPrices and drawn onto cards by position. syncCardIds
 * writes the adapter's current order back into the role before the next or preview actions run.
 */
package character.creation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.showDialog
import app.ui.base.RecyclerViewAdapter
import views.ViewUtils
import views.setOnClick
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterRoleImgBinding
import com.cyvirel.fantasy.databinding.FragmentCharacterCardsBinding
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy_base.bean.IntimacyPrice
import com.cyvirel.fantasy_base.bean.NewCard
import com.cyvirel.fantasy_base.bean.RoleBean
import image.blur.launchImageCrop
import image.blur.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CharacterCardsFragment : BindingFragment<FragmentCharacterCardsBinding>() {

    /**
     * Indexed by card position: entry i supplies the lock and price views of card i. It is fully
     * replaced on each priceFlow emission.
     */
    val intimacyPrices: ArrayList<IntimacyPrice> = ArrayList()

    /**
     * Only used before Android Q; if the read permission is denied, nothing happens.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) imageLauncher.launch("image/*") }
    /**
     * A cancelled pick returns null and is ignored; a picked image goes to cropping with a 9:16
     * aspect.
     */
    val imageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { if (it != null) requireActivity().launchImageCrop(cropLauncher, it, 9, 16, false) }

    /**
     * All launchers are registered as property initializers, because the Activity Result API
     * requires registration before the fragment is started.
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { onCropResult(it) }
    )

    val adapter: CardAdapter by lazy { CardAdapter() }

    override fun initView() {
        // Shown only in submit mode or edit mode, where it takes the place of back and next.
        binding.preview.isVisible =
            isSubmitMode() || isEditMode()
        binding.tvPreview.text =
            getString(if (isSubmitMode()) R.string.submit else R.string.preview)
        // Back and next appear only when preview is hidden, so exactly one set of navigation
        // controls is shown.
        binding.next.isVisible = !isEditMode() && !isSubmitMode()
        binding.back.isVisible = !isEditMode() && !isSubmitMode()

        // Initialize the GridLayoutManager with 2 columns
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rv.adapter = adapter

        binding.llCreateImg.setOnClick {
            val activity = requireActivity()
            val intent = Intent(activity, CreatorImgActivity::class.java)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }

        binding.llGenerate.setOnClick {
            val activity = requireActivity()
            val intent = Intent(activity, RoleListActivity::class.java)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }

        binding.llLocalAlbum.setOnClick {
            // hide the soft keyboard before picking an image
            val decorView = requireActivity().window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val manager =
                        decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
            }

            // From Android Q onward the content picker runs without a storage permission. Older
            // versions request READ_EXTERNAL_STORAGE first, and the picker opens only from the
            // permission callback.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                imageLauncher.launch("image/*")
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // A selection change only refreshes the empty state; the listener's card and position
        // arguments are unused.
        adapter.cardSelectListener = { _, _ ->
            updateEmptyState()
        }

        // The role's cards are rewritten from the adapter before syncCardsCoroutine runs, so that
        // call sees the current order.
        binding.next.setOnClick {
            syncCardIds()
            syncCardsCoroutine()
        }

        binding.preview.setOnClick {
            if (isSubmitMode()) {
                requireActivity().showDialog(ProceedCallback(this))
            } else {
                syncCardIds()
                submitRoleCoroutine()
            }
        }

        binding.back.setOnClick {
            viewModel.events.tryEmit(2)
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished update when a newer list arrives. A full redraw
            // follows because lock and price views on every card depend on this list.
            viewModel.priceFlow.collectLatest {
                intimacyPrices.clear()
                intimacyPrices.addAll(it.list ?: emptyList())
                adapter.notifyDataSetChanged()
            }
        }
        // Launched in viewModelScope, so this work is tied to the view model's lifetime rather
        // than the view's.
        viewModel.viewModelScope.launch { CardPriceContinuation(viewModel).run() }

        updateEmptyState()

        viewModel.viewModelScope.launch {
            DraftCardsLoader(viewModel).run()
            // Emitted only after DraftCardsLoader(viewModel).run() has returned.
            viewModel.generateEvents.emit(viewModel.role)
        }
    }

    /**
     * Reuses the role's existing ids in order across the adapter's cards. With ids [a, b] and
     * three cards, the cards get a, b and null. With three ids and one card, only the first id is
     * used and the rest are dropped.
     */
    fun syncCardIds() {
        viewModel.updateRole {
            val ids =
                cards.map { card -> card.id }.toMutableList()
            for (card in adapter.items.toList()) {
                card.id = if (ids.isEmpty()) null else ids.removeAt(0)
            }
            cards = adapter.items.toList()
        }
    }

    override fun onRoleReset() = syncCardIds()

    /**
     * A finished crop adds its picture as a new card at the end; a cancelled or failed crop, or a
     * result without an output file, changes nothing.
     */
    fun onCropResult(result: ActivityResult) {
        // Checks run in order: missing intent data, then a non-OK result code, then a missing
        // output path; each one stops without adding a card.
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val path = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.path ?: return
        // -1 marks a width or height the crop result did not report.
        val width = data.getIntExtra("com.yalantis.ucrop.ImageWidth", -1)
        val height = data.getIntExtra("com.yalantis.ucrop.ImageHeight", -1)
        adapter.addItem(NewCard(path, "", width, height))
        updateEmptyState()
    }

    override fun canGoBack(): Boolean {
        // True whenever the adapter's list is not equal to the role's saved cards.
        return adapter.items.toList() != viewModel.role.cards
    }

    override fun onRoleLoaded(newBot: RoleBean) {
        adapter.setItems(newBot.cards)
        updateEmptyState()
    }

    /**
     * Returns whether any card exists. An empty list disables save and preview and shows flShadow.
     */
    fun updateEmptyState(): Boolean {
        val isEmpty = adapter.items.toList().isEmpty()
        binding.save.isEnabled = !isEmpty
        binding.preview.isEnabled = !isEmpty
        binding.flShadow.isVisible = isEmpty
        return !isEmpty
    }

    override fun onKeyboardHeightChanged(height: Int) {
    }

    /**
     * Inner class, so bindItem can read the fragment's intimacyPrices.
     */
    inner class CardAdapter: RecyclerViewAdapter<NewCard, AdapterRoleImgBinding>(null) {
        var cardSelectListener: ((NewCard, Int) -> Unit)? = null
        override fun bindItem(
            holder: BindingViewHolder,
            item: NewCard?,
            binding: AdapterRoleImgBinding,
            position: Int
        ) {
            if (item == null) return
            binding.ivImage.loadImage(item.localePath.ifEmpty { item.url }, R.drawable.ic_card_holder)
            // Only the card at position 0 gets a selected title.
            val isSelected = position == 0
            binding.tvTitle.isSelected = isSelected
            binding.tvTitle.setOnClickListener(ViewUtils.ClickListener(ItemSelectListener(position, this)))

            // Position 0 is never locked, and neither is any position without a price entry. With
            // 3 prices, positions 1 and 2 show the lock.
            val isLevelCard = position > 0 && position < intimacyPrices.size
            binding.clLock.isVisible = isLevelCard

            if (position < intimacyPrices.size) {
                val intimacyPriceEntity = intimacyPrices[position]
                val point = intimacyPriceEntity.point
                val intimacy = intimacyPriceEntity.intimacy
                binding.tvHot.isVisible = intimacy > 0
                // The "or" separator appears only when both an intimacy cost and a point cost are
                // present.
                binding.tvOr.isVisible = intimacy > 0 && point > 0
                binding.tvDiamond.isVisible = point > 0
                binding.tvDiamond.text = point.toString()
                binding.tvHot.text = intimacy.toString()
            }

            // The listener captures the position and item as they were at bind time.
            binding.ivDelete.setOnClickListener(ViewUtils.ClickListener(CardClickListener(this, position, item)))
        }
    }
}
