/*
 * Holds the scene entries of the role's scenario step in a vertical list (widget_scene_container).
 */
package com.cyvirel.fantasy.ui.create.role.creation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.WidgetSceneContainerBinding

class CharacterSceneContainerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding by lazy { WidgetSceneContainerBinding.inflate(LayoutInflater.from(context), this, false) }

    init {
        addView(binding.root)
    }
}
