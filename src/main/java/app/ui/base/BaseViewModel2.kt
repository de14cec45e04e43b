/*
 * The plain view model base of the screens that load no paged list.
 */
package app.ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel2 : ViewModel()
