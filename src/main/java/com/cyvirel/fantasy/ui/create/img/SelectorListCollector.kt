/*
 * Pushes each emitted list into every selector of the activity's parameter panel.
 */
package com.cyvirel.fantasy.ui.create.img

import com.cyvirel.fantasy_base.bean.GenerationDetail
import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that passes each emitted list to every parameter selector */
class SelectorListCollector<T>(private val activity: CreatorImgActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-list emission throws; an empty list still reaches each selector.
        val items = value as List<GenerationDetail>
        val selectors = activity.mBinding.createImgStyle.selectors
        for (selector in selectors) selector.setSelectedDetail(items)
    }
}
