/*
 * The role-play text formatter that draws every chat bubble: speech in quotes (“…” or "…") takes the
 * style's dialogue colour and italic, actions between asterisks (*…*) its description colour and
 * italic, and the rest its other colour and italic; the whole text takes the style's font size.
 * The characters themselves are kept, so the result can be edited and saved as it stands.
 */
package com.cyvirel.fantasy.ui.chat

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.cyvirel.fantasy_base.bean.MsgStyle

private val rolePlayParts = Regex("\\*[^*]*\\*|“[^”]*”|\"[^\"]*\"")

/**
 * preview is true for the sample bubbles of the style editor; they are styled the same way.
 */
fun buildStyledText(text: CharSequence?, style: MsgStyle, preview: Boolean): CharSequence {
    val source = text?.toString() ?: ""
    val styled = SpannableStringBuilder(source)
    var start = 0
    for (part in rolePlayParts.findAll(source)) {
        styled.paint(start, part.range.first, style.otherColor, style.otherItalic)
        if (part.value.startsWith("*")) {
            styled.paint(part.range.first, part.range.last + 1, style.descColor, style.descItalic)
        } else {
            styled.paint(part.range.first, part.range.last + 1, style.dialogueColor, style.dialogueItalic)
        }
        start = part.range.last + 1
    }
    styled.paint(start, source.length, style.otherColor, style.otherItalic)
    if (source.isNotEmpty() && style.fontSize > 0) {
        styled.setSpan(AbsoluteSizeSpan(style.fontSize, true), 0, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return styled
}

private fun SpannableStringBuilder.paint(start: Int, end: Int, color: Int, italic: Boolean) {
    if (start >= end) return
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (italic) setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
