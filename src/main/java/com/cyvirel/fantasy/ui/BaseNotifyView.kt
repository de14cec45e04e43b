/*
 * The status banner that BaseFantasyActivity lays over every screen: bind(extras) fills it from a
 * StatusMap's extras ("name", "content", "image") and sets what a tap does from "type" (0 opens the
 * downloads list, 1 the character "bot_id"; see NavigateClickListener).
 */
package com.cyvirel.fantasy.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.storage.mmkv.NavigateClickListener
import com.cyvirel.fantasy.databinding.LayoutNotifyMessageBinding
import com.fantasychat.withai.R
import image.blur.loadImage
import views.ViewUtils

class BaseNotifyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutNotifyMessageBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(extras: Bundle) {
        // The binding holds only its root, so the three views are looked up under it.
        binding.root.findViewById<TextView>(R.id.name).text = extras.getString("name").orEmpty()
        binding.root.findViewById<TextView>(R.id.content).text = extras.getString("content").orEmpty()
        binding.root.findViewById<ImageView>(R.id.image).loadImage(extras.getString("image"), R.drawable.head_deafault)
        val onTap = NavigateClickListener(extras.getInt("type", -1), this, extras.getInt("bot_id"))
        setOnClickListener(ViewUtils.ClickListener(onTap))
    }
}
