/*
 * Binds one parameter option into a list row: its title fills a tag view, its selected flag sets
 * that view's selected state, and a click is passed, wrapped, to an action built from this
 * adapter, the row position and the option.
 */
package app.imagegen.ui

import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterImgKeySelectBinding
import com.cyvirel.fantasy_base.bean.ParameterValue
import views.ViewUtils

/**
 * 参数详情项绑定器
 * 绑定单个参数选项
 */
class ParameterValueBinder : RecyclerViewAdapter<ParameterValue, AdapterImgKeySelectBinding>(null) {
    override fun bindItem(
        holder: RecyclerViewAdapter.BindingViewHolder,
        item: ParameterValue?,
        binding: AdapterImgKeySelectBinding,
        position: Int
    ) {
        // A null item returns before any view is touched.
        val parameterData = item ?: return
        val paramValue = parameterData.valueTitle  // 获取选项显示名称

        binding.apply {
            tagText.text = paramValue
            // 设置选中状态
            tagText.isSelected = parameterData.isValueSelected
            // 绑定点击事件
            tagText.setOnClickListener(
                ViewUtils.ClickListener(ParameterClickAction(this@ParameterValueBinder, position, parameterData))
            )
        }
    }
}
