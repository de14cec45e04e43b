/*
 * Gives activities a lazily inflated ViewBinding and an edge-to-edge window with a transparent
 * status bar and light icons. onCreate sets the binding's root as content, configures the window
 * flags and status bar appearance, and installs an insets listener on that root. Only then does it
 * call the subclass's initView, so initView can use mBinding with the layout already attached.
 */
package com.cyvirel.fantasy_base.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity() {

    @Suppress("UNCHECKED_CAST")
    val mBinding: VB by lazy {
        // Takes the first type argument of the direct superclass, so a subclass must extend
        // BaseVBActivity directly with a concrete binding type. The static inflate(LayoutInflater)
        // on that class is then invoked.
        val vbType = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VB>

        val inflateMethod = vbType.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )
        inflateMethod.invoke(null, layoutInflater) as VB
    }

    /**
     * 设置状态栏样式
     */
    private fun setupStatusBar() {
        val window = window ?: return

        // 对于Android 11+（API 30+）的特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passing 0 as the value and the light-status-bar bit as the mask clears that bit,
            // which leaves light icons and matches the compat setting made in onCreate.
            window.insetsController?.let { controller ->
                // 设置状态栏图标为浅色（白色）
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // 对于低版本，使用系统UI标志
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }


    private fun setupContent() {
        // Reading mBinding here inflates it if that has not happened yet, so the layout exists
        // before any window or insets setup.
        setContentView(mBinding.root)
    }


    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 先设置内容布局
        setupContent()
        // 2. 配置沉浸式状态栏
        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 设置布局全屏
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色为完全透明
        window.statusBarColor = Color.TRANSPARENT
        // 设置状态栏图标为浅色（白色），确保利于暗色背景
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = false
        // 3. 启用边缘到边缘显示
        enableEdgeToEdgeDisplay()
        // 4. 设置状态栏样式
        setupStatusBar()
        // 5. 最后处理窗口内嵌
        setupWindowInsetsHandling()

        initView()
    }

    /**
     * 启用边缘到边缘显示
     */
    private fun enableEdgeToEdgeDisplay() {
        // 启用边缘到边缘显示，内容可以延伸到状态栏下方
        enableEdgeToEdge()
    }

    /**
     * 配置窗口内嵌处理
     */
    private fun setupWindowInsetsHandling() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            // 为根布局添加内边距，确保内容不被系统栏遮挡
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                systemBars.bottom
            )

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
