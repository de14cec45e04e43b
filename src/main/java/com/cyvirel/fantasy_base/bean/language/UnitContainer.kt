/*
 * The languages that the chat language picker offers: every ISO 639 language that the platform
 * knows, labelled in English and sorted by label so the letter bar can jump through them.
 */
package com.cyvirel.fantasy_base.bean.language

import com.cyvirel.fantasy_base.bean.AppLanguage
import java.util.Locale

object UnitContainer {
    fun obtainAll(): List<AppLanguage> =
        Locale.getISOLanguages()
            .map { code -> AppLanguage(code, Locale(code).getDisplayLanguage(Locale.ENGLISH)) }
            .sortedBy { it.label }
}
