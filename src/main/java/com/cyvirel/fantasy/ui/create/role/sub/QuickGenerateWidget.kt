/*
 * A frame layout that inflates a grid of eleven buttons and gives each an insert listener. Each
 * listener is a token, char, symbol or mark kind, built with this widget and a level of 0, 1 or 2.
 * clickListener starts as a no-op and is swapped through setOnCLick.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.ui.roles.InsertCharListener
import app.ui.roles.InsertMarkListener
import app.ui.roles.InsertSymbolListener
import app.ui.roles.InsertTokenListener

import com.cyvirel.fantasy.databinding.LayoutQuickGenerateBinding

class QuickGenerateWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot false because init adds the root by hand. This delegate is
     * declared above init, so it already exists when init first reads mBinding.
     */
    private val mBinding by lazy {
        LayoutQuickGenerateBinding.inflate(LayoutInflater.from(context), this, false)
    }

    @JvmField
    var clickListener: (String) -> Unit = {}
    fun setOnCLick(block: (String) -> Unit) {
        clickListener = block
    }

    /** Hands the text of a tapped button to clickListener. */
    fun onInsert(text: String) {
        clickListener(text)
    }

    /**
     * Reading mBinding here triggers the inflation, and addView must come before the buttons are
     * used.
     */
    init {
        addView(mBinding.root)
        // Buttons 1, 2, 10 and 11 use level INITIAL_STATE (0), buttons 3 to 6 use level 1, and
        // buttons 7 to 9 use level 2.
        mBinding.btn1.setOnClickListener(InsertTokenListener(this,INITIAL_STATE))
        mBinding.btn2.setOnClickListener(InsertCharListener(this,INITIAL_STATE))
        mBinding.btn3.setOnClickListener(InsertTokenListener(this,1))
        mBinding.btn4.setOnClickListener(InsertSymbolListener(this,1))
        mBinding.btn5.setOnClickListener(InsertMarkListener(this,1))
        mBinding.btn6.setOnClickListener(InsertCharListener(this,1))
        mBinding.btn7.setOnClickListener(InsertTokenListener(this,2))
        mBinding.btn8.setOnClickListener(InsertSymbolListener(this,2))
        mBinding.btn9.setOnClickListener(InsertMarkListener(this,2))
        mBinding.btn10.setOnClickListener(InsertSymbolListener(this,INITIAL_STATE))
        mBinding.btn11.setOnClickListener(InsertMarkListener(this,INITIAL_STATE))
    }

    companion object {
        const val INITIAL_STATE:Int = 0
    }
}
