/*
 * Returns the activity's currently selected language each time it is invoked.
 */
package com.cyvirel.fantasy.ui.chat

class SelectedLanguageProvider(
    val activity: LanguageSelectionActivity,
) : () -> Any? {

    override fun invoke(): Any? = activity.selectedLanguage
}
