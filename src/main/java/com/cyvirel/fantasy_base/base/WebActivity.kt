/*
 * Displays a web page, preferring a Custom Tabs browser and otherwise falling back to this in-app
 * WebView screen. open checks whether any service handles the Custom Tabs action. If one does, it
 * launches the URL there with black bars and sharing off; if not, it starts WebActivity with
 * "title" and "url" extras that initView reads back. In the WebView path, both client classes
 * share one progress bar, shown when a page starts and hidden when it finishes or reports 100
 * percent.
 */
package com.cyvirel.fantasy_base.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.os.bundleOf
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.databinding.ActivityWebBinding

class WebActivity : BaseVBActivity<ActivityWebBinding>() {
    override fun initView() {
        mBinding.title.text = intent.getStringExtra("title")
        mBinding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A missing url extra becomes an empty string, which is still passed to loadUrl.
        val url = intent.getStringExtra("url") ?: ""

        mBinding.webView.settings.apply {
            // 启用缩放功能
            setSupportZoom(true)
            // 启用JavaScript支持
            javaScriptEnabled = true
            // 使用概览模式加载：页面完全缩小以适应屏幕
             loadWithOverviewMode = true
            // 自动加载图片
            loadsImagesAutomatically = true
            // 设置缓存模式
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        mBinding.webView.webViewClient = ProgressWebViewClient(mBinding.progressBar)
        mBinding.webView.webChromeClient = ProgressWebChromeClient(mBinding.progressBar)


        mBinding.webView.loadUrl(url)
    }

    class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        /**
         * Loads every navigation in this same WebView and returns true, so links never open in an
         * outside app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 让WebView继续处理URL

            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
        }
    }

    class ProgressWebChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            with(progressBar) {
                // The bar only moves forward, so a lower value reported later does not pull it
                // back.
                if (newProgress > progress) {
                    progress = newProgress
                }
                if (newProgress == 100) {
                    visibility = View.GONE
                }
            }
        }
    }

    companion object {
        fun open(context: Activity, title: String?, url: String?) {
            // Any exception thrown in the Custom Tabs branch is caught here, and control falls
            // through to the WebActivity fallback.
            runCatching {
                val action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                val serviceIntent = Intent(action)

                val resolveInfos = context.packageManager
                    .queryIntentServices(serviceIntent, 0)

                if (resolveInfos.isNotEmpty()) {
                    val intentBuilder = CustomTabsIntent.Builder()
                        .setToolbarColor(context.resources.getColor(R.color.black))
                    intentBuilder.setNavigationBarColor(context.resources.getColor(R.color.black))
                        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                        .setUrlBarHidingEnabled(true)
                    val intentTabs = intentBuilder.build()
                    intentTabs.launchUrl(context, Uri.parse(url))
                    // This is a non-local return from the inline lambda, which leaves open without
                    // starting WebActivity.
                    return
                }
            }

            // 无可用的Custom Tabs服务时使用内置WebView页面
            val intent = Intent(context, WebActivity::class.java)
            // These keys must match the ones read in initView.
            intent.putExtras(bundleOf("title" to title, "url" to url))
            context.startActivity(intent)
        }
    }

}
