/*
 * The plain dialog that BaseActivity shows while a loading event is on; its content is set by the
 * activity.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context

class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
