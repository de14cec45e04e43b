/*
 * A dialog fragment over a view binding: the binding type is the class's type argument and is
 * inflated by reflection. Subclasses fill the views in initView; the window has no frame, a
 * transparent background and the width that getDialogWidth gives; isOutsideCancelable says whether
 * a touch outside closes it.
 */
package app.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import base.BaseDialog
import java.lang.reflect.ParameterizedType

abstract class BaseBindingDialog<VB : ViewBinding> : BaseDialog() {

    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    abstract fun initView()

    open fun isOutsideCancelable(): Boolean = false

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val vbType = type.actualTypeArguments[0] as Class<VB>
        val inflate = vbType.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        _binding = inflate.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(isOutsideCancelable())
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
