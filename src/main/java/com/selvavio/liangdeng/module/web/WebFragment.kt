/*
 * Shows a web page in a Tencent X5 WebView and lets that page drive native screens through a
 * JavaScript bridge registered as "webkit". initData resolves the URL and title from the fragment
 * arguments, and onViewCreated wires the clients, settings and user agent before loading that URL.
 * onPageStarted keeps pageUrl current, so both the bridge's own-host check and the user-agent
 * token follow the page actually shown. Bridge calls arrive off the main thread, pass that check,
 * then hop to the UI thread for login, course, share, chat or payment actions. Payments handed to
 * an external pay app set activatePending, which makes the next onResume notify the page and post
 * a PayEvent.
 */
package com.selvavio.liangdeng.module.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import com.alipay.sdk.app.PayTask
import com.selvavio.welridor.api.bean.AgentBean
import com.selvavio.welridor.api.bean.AuthResult
import com.selvavio.welridor.api.bean.PayResult
import com.selvavio.welridor.api.bean.ShareBean
import com.selvavio.welridor.api.bean.WebBean
import com.selvavio.welridor.api.bean.WebPayBean
import com.selvavio.welridor.api.bean.WxPayBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.App
import com.selvavio.liangdeng.binding.WebBaseBinding
import com.selvavio.liangdeng.event.PayEvent
import com.selvavio.liangdeng.module.course.CourseAudioActivity
import com.selvavio.liangdeng.module.course.CoursePlayActivity
import com.selvavio.liangdeng.module.home.BaseMainActivity
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.widget.dialog.BottomShareDialog
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.wxapi.WXPayEntryActivity
import com.selvavio.liangdeng.wxshare.AssetReader
import com.google.gson.Gson
import com.draroro.base.BaseFragment
import com.draroro.util.AppUtils
import org.greenrobot.eventbus.EventBus
import com.draroro.util.GsonHelper
import com.orhanobut.logger.Logger
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.api.AppSession
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.util.HashMap

/**
 * webview 界面
 */
class WebFragment : BaseFragment<WebBaseBinding>() {

    /**
     * Callback of the single-URI file chooser path. It is held from openFileChooser until
     * deliverFileResult answers it once and clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback of the onShowFileChooser path. It follows the same one-shot rule as uploadMessage
     * but is answered with an array or null.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Set by the page's tapBack call. The next handleBack goes to the page's fn_tapBack instead of
     * history or finish and then clears the flag, so one tapBack claims exactly one back press.
     */
    private var tapBackPending: Boolean = false
    /**
     * True after a URL was handed to an external pay app. It stays true until the next
     * shouldOverrideUrlLoading resets it, and while it is true each onResume shows the loading
     * dialog and notifies the page after a delay.
     */
    private var activatePending: Boolean = false
    /**
     * Where the camera is told to write its photo. onActivityResult falls back to it because a
     * camera capture returns no data URI of its own.
     */
    private var cameraImageUri: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_x5
    }

    override fun initListeners() {

    }

    /**
     * Runs once all requested permissions are answered. If granted, the gallery picker is the main
     * intent with the camera as an extra choice, and the result returns under
     * FILE_CHOOSER_REQUEST_CODE. If denied, the waiting callback gets null at once, which the
     * WebView needs before a later file input can open a chooser again.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            val galleryIntent = createGalleryIntent()
            val cameraIntent = createCameraIntent()
            val chooser = Intent.createChooser(galleryIntent, "选择操作")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE)
        } else {
            deliverFileResult(null)
        }
    }

    /**
     * Offers only images that can be opened as streams.
     */
    private fun createGalleryIntent(): Intent {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        return i
    }

    private fun createCameraIntent(): Intent {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Every capture targets the same temp.jpg in the external cache dir, so a new photo
        // overwrites the previous one.
        val path = context?.externalCacheDir?.absolutePath + File.separator + "temp.jpg"

        val file = File(path)
        // The URI comes from AssetReader rather than a plain file URI. It is kept in
        // cameraImageUri so onActivityResult can deliver it.
        cameraImageUri = AssetReader.getUriForFile(context, file)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        return cameraIntent
    }

    private fun requestCameraPermission() {
        // Asked for several permissions at once, RxPermissions emits one combined Boolean, true
        // only if every one was granted.
        RxPermissions(requireActivity()).request(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe { granted -> onCameraPermissionResult(granted) }
    }

    /**
     * Handles the back key in a fixed order: a back press the page claimed, then WebView history,
     * then closing. It always returns true, so the caller never runs its own default back action.
     */
    fun handleBack(): Boolean? {

        if (tapBackPending) {
            binding?.webView?.loadUrl("javascript:fn_tapBack()")
            tapBackPending = false
            return true
        }

        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            return true
        }
        val activity = activity
        // Inside WebActivity, closing goes through finishOrGoHome; any other host activity just
        // finishes.
        if (activity is WebActivity) {
            activity.finishOrGoHome()
        } else {
            activity?.finish()
        }
        return true
    }



    private inner class JsBridge {
        /**
         * 关闭H5
         *
         * @param json
         */
        @JavascriptInterface
        fun close(json: String?) {
            // Pages on other hosts get no effect from any bridge call. pageUrl is read here on the
            // bridge thread, hence its @Volatile.
            if (!isOwnPage(pageUrl)) return
            val activity = activity
            activity?.runOnUiThread { finishActivity() }
        }

        /**
         * 隐藏标题栏
         *
         * @param json
         */
        @JavascriptInterface
        fun hideTitleBar(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            activity?.runOnUiThread { hideTitleBarAction() }
        }

        /**
         * 支付请求
         *
         * @param json
         */
        @JavascriptInterface
        fun pay(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            activity?.runOnUiThread { payAction(json) }
        }

        /**
         * 打开某个页面
         *
         * @param json
         */
        @JavascriptInterface
        fun open(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            if (activity != null) {
                activity.runOnUiThread { openRoute(json) }
            }
        }

        /**
         * 分享
         *
         * @param json
         */
        @JavascriptInterface
        fun share(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            if (activity != null) {
                activity.runOnUiThread { shareAction(json) }
            }
        }

        /**
         * 显示分享按钮
         *
         * @param json
         */
        @JavascriptInterface
        fun showShareMenu(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            if (activity != null) {
                activity.runOnUiThread { showShareMenuAction(json) }
            }
        }

        /**
         * 显示标题栏
         *
         * @param json
         */
        @JavascriptInterface
        fun showTitleBar(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            val activity = activity
            activity?.runOnUiThread { showTitleBarAction() }
        }

        /**
         * H5调用后，下一次返回时由H5处理（调用fn_tapBack）
         *
         * @param json
         */
        @JavascriptInterface
        fun tapBack(json: String?) {
            if (!isOwnPage(pageUrl)) return
            Logger.i("H5调原生返回值：$json")
            // Only sets the flag, so no thread hop is needed: nothing touches views until
            // handleBack reads it.
            tapBackPending = true
        }

        private fun finishActivity() {
            activity?.finish()
        }

        private fun hideTitleBarAction() {
            (activity as WebActivity?)?.hideToolbar()
        }

        /**
         * Picks the pay channel from the WebPayBean's payType. "alipay" runs the SDK on a new
         * thread, and "wechat" parses payStr a second time as a WxPayBean and opens
         * WXPayEntryActivity. Any other value, or empty JSON, does nothing.
         */
        private fun payAction(json: String?) {
            if (TextUtils.isEmpty(json)) {
                return
            }
            val payBean = Gson().fromJson(json, WebPayBean::class.java)
            val itemPayType = payBean.payType
            if (itemPayType == "alipay") {
                if (TextUtils.isEmpty(payBean.payStr)) {
                    return
                }
                // payV2 blocks until the Alipay flow ends, so it must not run on the main thread.
                Thread { startAlipay(payBean) }.start()
            } else if (itemPayType == "wechat") {
                //微信支付
                val payStr = payBean.payStr
                try {
                    // For WeChat the payStr is itself a JSON object; a malformed one is caught and
                    // only printed.
                    val wxpayBean = Gson().fromJson(payStr, WxPayBean::class.java)
                    WXPayEntryActivity.start(activity,wxpayBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Runs on the worker thread. The raw result map travels to the main thread through
         * resultHandler, tagged with payMsgWhat, because toasts and navigation cannot happen here.
         * Exceptions are swallowed, so a failed call shows nothing.
         */
        private fun startAlipay(payBean: WebPayBean) {
            try {
                val alipay = PayTask(activity)
                val result = alipay.payV2(payBean.payStr, true)
                Log.i("msp", result.toString())
                val msg = Message()
                msg.what = payMsgWhat
                msg.obj = result
                resultHandler.sendMessage(msg)
            } catch (e: Exception) {

            }

        }

        /**
         * Routes on the WebBean's type. JSON that fails to parse, or parses to null, ends the
         * call, and unknown type or target values do nothing.
         */
        private fun openRoute(json: String?) {

            val data = try { Gson().fromJson(json, WebBean::class.java) } catch (e: Exception) { null } ?: return
            val toType = data.type

            when (toType) {
                "app" -> {
                    // "login" opens LoginActivity. The rest open BaseMainActivity: "consulting" on
                    // tab 2, "course" on tab 1 and "home" on its default.
                    val itemTo = data.to
                    if (itemTo != null){
                        when (itemTo) {
                            //登录页面
                            "login" -> {
                                LoginActivity.start(activity)

                            }
                            "home" -> BaseMainActivity.start(activity)
                            "consulting" -> BaseMainActivity.start(activity, 2)
                            "course" -> BaseMainActivity.start(activity, 1)
                        }
                    }

                }
                "web" -> WebActivity.startWithBackHome(activity, data.title, data.url)
                "browser" -> {
                    // Leaves the app: the URL goes to whatever handles ACTION_VIEW, normally an
                    // external browser.
                    val uri = Uri.parse(data.url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity?.startActivity(intent)

                }
                "video" -> {
                    //用来判断这个课程是 什么类型的课程
                    try {
                        // Missing fields fall back to type 0, id "0", product "0" and an empty
                        // name. Type 0 matches no case in openCourse, so an entry without data
                        // opens nothing.
                        val kType = data.data?.type?:0
                        val id = data.data?.id?:"0"
                        val productId = data.data?.product_id?.toString()?:"0"
                        val productName = data.data?.product_name?:""
                        // A non-numeric id makes parseInt in openCourse throw
                        // NumberFormatException, which lands in this catch.
                        openCourse(kType, id, productId,productName)
                    }catch (exception: Exception)
                    {
                        exception.printStackTrace()
                    }


                }
                "videoChat" ->{
                    try {
                        val intent = Intent()
                        // The call screen is started by class name, so no compile-time reference
                        // to it is needed. activity!! throws when the fragment is detached, and
                        // the catch absorbs that.
                        intent.setClassName(activity!!, "com.welridor.video.VideoCallActivity")
                        intent.putExtra("invent_channel_type", 2)
                        //是否接收电话,false代表主动呼叫
                        intent.putExtra("invent_call_received", false)

                        // The params map is serialized into the single JSON string extra
                        // "call_out_user". Missing values become empty strings or zero, and uid
                        // falls back to 0 without a logged-in user.
                        val params = HashMap<String, Any>()
                        params["imAccid"] = data.data?.imAccid?:""
                        params["avatar"] = data.data?.avatar?:""
                        params["nickname"] = data.data?.name?:""
                        params["to_name"] = data.data?.to_name?:""
                        params["channel_name"] = data.data?.channel_name?:""
                        params["ttl"] = data.data?.ttl?:0
                        //用户系统的id
                        params["uid"] = AppSession.getInstance().getUser()?.id?.toLong() ?:0L

                        intent.putExtra("call_out_user", GsonHelper.toJson(params))
                        activity?.startActivity(intent)
                    }catch (exception: Exception)
                    {
                        exception.printStackTrace()
                    }
                }
            }

        }

        /**
         * 按课程类型打开对应的播放界面：1 视频，2 音频，3 听课，4 读书
         */
        private fun openCourse(courseType: Int, id: String, productId: String, productName: String) {
            // Type 1 needs a numeric id and productId for CoursePlayActivity. Types 2 to 4 pass
            // them as strings and differ only in the mode argument: empty, "listen" or "book".
            // Example: type 3 with id "12" and product 5 opens CourseAudioActivity in "listen"
            // mode for course 12 of product 5. Other types do nothing.
            when (courseType) {
                1 -> CoursePlayActivity.start(
                    activity, Integer.parseInt(id),
                    Integer.parseInt(productId)
                )
                2 -> {

                    CourseAudioActivity.start(
                        activity, productId, productName, "", id, "",
                        "", ""
                    )
                }
                3 -> CourseAudioActivity.start(
                    activity, productId, productName,
                    "listen", id, "", "", ""
                )
                4 -> CourseAudioActivity.start(
                    activity, productId, productName,
                    "book", id, "", "", ""
                )
            }
        }

        /**
         * Builds the bottom share dialog from a ShareBean's title, content, image and url,
         * replacing each null field with an empty string. Gson returns null for a JSON null
         * literal, and the let skips that case.
         */
        private fun shareAction(json: String?) {
            if (TextUtils.isEmpty(json)) {
                return
            }
            val shareBean = Gson().fromJson(json, ShareBean::class.java)
            shareBean?.let {

                val title = shareBean.title ?: ""
                val desc = shareBean.content ?: ""
                val imgUrl = shareBean.image ?: ""
                val url = shareBean.url ?: ""
                val shareDialog = BottomShareDialog(title, desc, imgUrl, url)

                // childFragmentManager ties the dialog to this fragment's lifetime.
                shareDialog.show(childFragmentManager)
            }
        }

        /**
         * Only passes the ShareBean to WebActivity through setShareBean; nothing is shown here.
         */
        private fun showShareMenuAction(json: String?) {
            if (TextUtils.isEmpty(json)) {
                return
            }
            val shareBean = Gson().fromJson(json, ShareBean::class.java)
            shareBean?.let {
                val activity = activity as WebActivity?
                activity?.setShareBean(shareBean)
            }
        }

        private fun showTitleBarAction() {
            (activity as WebActivity?)?.showToolbar()
        }
    }





    /**
     * 关闭webview弹框
     */
    private fun hideExtraViews() {
        // Hides views in the activity window in three passes. First, the parent of the first view
        // whose text matches the first label. Second, every child after index 0 of a container
        // reached by taking child 1 four levels below android.R.id.content. Third, the first view
        // matching "QQ". A missing level ends that walk, and a failed ViewGroup cast throws into
        // the catch, skipping the remaining hides.
        try {
            val views = ArrayList<View>()
            val window: Window = activity!!.window
            window?.decorView?.findViewsWithText(views, "下载", View.FIND_VIEWS_WITH_TEXT)

            // Hides the container rather than the matching view itself, so its siblings disappear
            // too.
            if (views.size > 0) {
                (views[0].parent as ViewGroup).visibility = View.GONE
            }

            val content = (activity!!.findViewById<View>(android.R.id.content)) as ViewGroup
            if (content.childCount > 1) {
                val first = content.getChildAt(1) as ViewGroup
                if (first.childCount > 1) {
                    val secondary = first.getChildAt(1) as ViewGroup
                    if (secondary.childCount > 1) {
                        val child = secondary.getChildAt(1) as ViewGroup
                        if (child.childCount > 1) {
                            val features = child.getChildAt(1) as ViewGroup
                            // Starts at 1, so the first child of that container stays visible.
                            for (i in 1 until features.childCount) {
                                features.getChildAt(i).visibility = View.GONE
                            }
                        }
                    }
                }
            }
            // The list is reused for the second search, so it must be emptied first.
            views.clear()
            window?.decorView?.findViewsWithText(views, "QQ", View.FIND_VIEWS_WITH_TEXT)
            if (views.size > 0) {
                views[0].visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting lets the lookup run after the current message, once the new configuration's
        // layout has had a chance to build. Handler() binds to the main looper because this
        // callback runs on the main thread.
        Handler().post { hideExtraViews() }
    }

    override fun initData() {
        // Absent arguments become empty strings.
        url = arguments?.getString(ARG_URL)?:""
        title = arguments?.getString(ARG_TITLE)?:""
        activity?.setTitle(title)
        // Anything not starting with "http" (which also covers "https") or "file" counts as
        // relative and gets the H5 base prefixed. For example, "course/list" becomes the H5 base
        // followed by "course/list".
        if (!url.startsWith("http") && !url.startsWith("file")) {
            url = AppSession.getInstance().getH5BaseUrl() + url
        }

        Log.i("WebFragment", "Url："+url)
    }
    override fun onResume() {
        super.onResume()

        // On return from an external pay app, the page gets activated() after a 3000 ms wait with
        // a spinner; on any other resume it gets it immediately.
        if (activatePending) {
            showLoadingDialog(CircleProgressDialog::class.java)
            // The delayed call uses binding?., so the page call becomes a no-op if the view is
            // gone by the time it runs.
            Handler().postDelayed({ notifyActivated() }, 3000)
        } else {
            binding?.webView?.loadUrl("javascript:activated()")
        }

    }

    /**
     * Ends the pay wait: it tells the page, closes the spinner opened in onResume and posts a
     * PayEvent for EventBus subscribers. activatePending is not cleared here.
     */
    private fun notifyActivated() {
        binding?.webView?.loadUrl("javascript:activated()")
        closeLoadingDialog()
        EventBus.getDefault().post(PayEvent())
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Locals captured by the client below, so they live as long as this view's WebViewClient.
        // They hold the last alipays link and the count of Referer reloads.
        var lastAlipayUrl = ""
        var retryCount = 0
        binding?.webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                // Updated on every page start, so the bridge check follows redirects and in-page
                // navigations.
                pageUrl = s ?: ""
                // Recomputed for each page because the agent JSON carries the token only for own
                // hosts.
                webView?.settings?.setUserAgentString(agentFor(s))

            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                // 隐藏加载动画
                closeLoadingDialog()
                // A title passed as an argument wins; only without one does the page's own title
                // show.
                if (TextUtils.isEmpty(title)) {
                    activity?.setTitle(webView?.title)
                }


            }

            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                // Every certificate error cancels the load; no path proceeds.
                sslErrorHandler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Any new navigation ends the pending-payment state unless a branch below sets it
                // again.
                activatePending = false
                try {
                    // A page about to load here gets the token only on the app's own hosts.
                    if (url != null && url.startsWith("http")) {
                        view?.settings?.setUserAgentString(agentFor(url))
                    }

                    // An Alipay app link is handed to the Alipay app and remembered for
                    // h5Continue; the WebView itself does not load it.
                    if (url != null && url.startsWith("alipays://platformapi/startApp")) {

                        activatePending = true
                        lastAlipayUrl = url
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                    // Alipay's continue page reopens the last remembered alipays link instead of
                    // loading in the WebView.
                    if (url != null && url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                        activatePending = true
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(lastAlipayUrl))
                        startActivity(intent)
                        return true
                    }

                    //微信支付判断
                    if (url != null && url.startsWith("weixin://wap/pay")) {
                        // The WeChat pay link goes to the WeChat app, and the payment wait starts
                        // as for Alipay.
                        activatePending = true
                        val weixinUrl = url

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(weixinUrl))
                        startActivity(intent)
                        return true
                    }

                    // WeChat H5 pay needs a Referer. Android 4.4.3 and 4.4.4 get an HTML page with
                    // base URL wxReferer whose script redirects, so the request carries that
                    // Referer; later versions reload with an explicit Referer header. retryCount
                    // caps this at one reload per view, so a second tenpay URL falls through to
                    // default handling.
                    if (url != null && url.startsWith("https://wx.tenpay.com")) {
                        //微信的wap支付, 带上Referer重新加载
                        val version = Build.VERSION.RELEASE

                        if (version == "4.4.3" || version == "4.4.4") {
                            if (retryCount < 1) {
                                binding?.webView?.loadDataWithBaseURL(getString(R.string.wxReferer),  "<script>window.location.href=\"$url\";</script>", "text/html", "utf-8", null)
                                retryCount++
                                return true
                            }
                        } else {
                            val extraHeaders = HashMap<String, String>()
                            extraHeaders["Referer"] = getString(R.string.wxReferer)

                            if (retryCount < 1) {
                                binding?.webView?.loadUrl(url, extraHeaders)
                                retryCount++
                                return false
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Every URL not intercepted above gets the WebView client's default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }


        })

        binding?.webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Same rule as onPageFinished: the page title shows only when no title argument
                // was given.
                if (TextUtils.isEmpty(this@WebFragment.title)) {
                    activity?.setTitle(title)
                }
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                Log.i("web", "openFileChooser 3")
                // FileChooserHelper gets the callback first and owns it when it returns true.
                // Otherwise the callback is stored, and the permission-then-chooser flow answers
                // it through deliverFileResult.
                if (FileChooserHelper.getInstance().openFileChooser(uploadMsg, acceptType, activity)) {
                    return
                }
                uploadMessage = uploadMsg
                requestCameraPermission()
            }

            // For Android  >= 5.0
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                val callback = filePathCallback!!
                Log.i("web", "openFileChooser 4:$callback")
                // Same flow for the array callback. Returning true tells the WebView the callback
                // will be answered later.
                if (FileChooserHelper.getInstance().onShowFileChooser(webView, callback, activity, fileChooserParams)) {
                    return true
                }
                uploadMessageArray = callback
                requestCameraPermission()

                return true
            }
        })

        // Downloads are not handled in the WebView; each goes to openDownload.
        binding?.webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength -> openDownload(url, userAgent, contentDisposition, mimetype, contentLength) }
        // Pages reach the bridge as methods of window.webkit, for example webkit.pay(json).
        binding?.webView?.addJavascriptInterface(JsBridge(), "webkit")
        val settings = binding?.webView?.settings
        settings?.setJavaScriptEnabled(true)
        settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        settings?.setAllowFileAccess(true)
        settings?.setUseWideViewPort(true)
        settings?.setLoadWithOverviewMode(true)

        settings?.setBlockNetworkImage(false)

        settings?.setDefaultTextEncodingName("utf-8")

        settings?.setDomStorageEnabled(true)


        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            // 1：从不允许混合内容
            settings?.setMixedContentMode(1)
        }

        // Pages are always fetched from the network, never from the WebView cache.
        settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // The stock agent must be captured before the first agentFor call; otherwise the string
        // "null" would be prefixed.
        userAgent = settings?.getUserAgentString()
        settings?.setUserAgentString(agentFor(url))

        // Set before loading, so bridge calls are checked against the initial page even before
        // onPageStarted fires.
        pageUrl = url
        binding?.webView?.loadUrl(url)//加载Url
        try {
            // The X5 extension is present only when the X5 core is in use. The video options then
            // go through invokeMiscMethod as a Bundle, and any failure is caught.
            val x5WebViewExtension = binding?.webView?.x5WebViewExtension
            if (x5WebViewExtension != null) {
                val data = Bundle()

                data.putBoolean("standardFullScreen", false)// false表示X5全屏

                data.putBoolean("supportLiteWnd", false)// false：关闭小窗

                data.putInt("DefaultVideoScreen", 1)// 1：以页面内开始

                val videoParams = binding?.webView?.x5WebViewExtension
                videoParams?.invokeMiscMethod("setVideoParams", data)
            }

        }catch (e:Exception)
        {
            e.printStackTrace()
        }



        // Turns on pinch zoom when the zoom argument is true, with the on-screen zoom buttons
        // hidden.
        if (arguments?.getBoolean(ARG_ZOOM) == true) {
            //放大缩小
            settings?.setBuiltInZoomControls(true)
            settings?.setDisplayZoomControls(false)
        }




    }

    companion object {
        private const val ARG_URL = "param_url"
        private const val ARG_TITLE = "param_title"
        private const val ARG_ZOOM = "param_zoom"
        /**
         * Request code for the gallery-or-camera chooser; CAMERA_IMG_REQUEST_CODE is also accepted
         * in onActivityResult.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 16
        private const val CAMERA_IMG_REQUEST_CODE = 17
        /**
         * The key getters let callers build the argument Bundle themselves, using the same keys
         * newInstance uses.
         */
        fun getKeyUrl(): String {
            return ARG_URL
        }

        fun getKeyTitle(): String {
            return ARG_TITLE
        }
        fun getKeyZoom(): String {
            return ARG_ZOOM
        }

        /**
         * Stores url, title and zoom as arguments; initData and onViewCreated read them back.
         */
        fun newInstance(title: String, url: String, zoom: Boolean): WebFragment {
            val fragment = WebFragment()
            val args = Bundle()
            args.putString(getKeyUrl(), url)
            args.putString(getKeyTitle(), title)
            args.putBoolean(getKeyZoom(), zoom)
            fragment.arguments = args
            return fragment
        }
    }




    /**
     * Answers whichever chooser callback is waiting and clears it, so each is used only once.
     * Example: with a picked image, the array callback gets an array of one URI; with null it gets
     * null, meaning nothing was chosen.
     */
    private fun deliverFileResult(result: Uri?) {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(result)
            uploadMessage = null
        }
        if (uploadMessageArray != null) {
            if (result != null) {
                uploadMessageArray!!.onReceiveValue(arrayOf(result))
            } else {
                uploadMessageArray!!.onReceiveValue(null)
            }
            uploadMessageArray = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // FileChooserHelper sees the result first; if it consumes it, the fragment's own callbacks
        // stay untouched.
        if (FileChooserHelper.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {

                // Gallery picks arrive as data.data. A camera capture comes back without it, and
                // the photo is at cameraImageUri.
                if (data?.data != null) {
                    deliverFileResult(data.data)
                } else {
                    deliverFileResult(cameraImageUri)
                }
            } else if (requestCode == CAMERA_IMG_REQUEST_CODE) {
                deliverFileResult(cameraImageUri)
            }
        } else {

            // Cancel or failure of any request answers the waiting callback with null.
            deliverFileResult(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The app's own pages: those on its H5 or API host (scheme, host and port alike). */
    private fun isOwnPage(page: String?): Boolean {
        // A null page is never own. Example: a page on the H5 host over http fails the scheme test
        // against an https base. Uri.getPort is -1 without an explicit port, so a page naming the
        // default port explicitly does not match a base that omits it.
        val uri = Uri.parse(page ?: return false)
        return listOf(AppSession.getInstance().getWebBaseUrl(), AppSession.getInstance().getH5BaseUrl(), AppSession.getInstance().getApiBaseUrl())
            .map { Uri.parse(it) }.any { it.scheme == uri.scheme && it.host == uri.host && it.port == uri.port }
    }

    /** The user agent for [page]: the web view's own, then the agent JSON. */
    private fun agentFor(page: String?) = userAgent + "&&" + getAgentJson(page)

    /** The agent the pages read; the session token goes only to the app's own pages. */
    private fun getAgentJson(page: String?): String {
        // Built fresh on each call, so the token and wifi flag reflect the session when the page
        // starts.
        val bean = AgentBean()
        bean.wifi = AppSession.getInstance().getWifi()
        // Other hosts get null here, and a plain Gson() omits null fields, so their agent JSON has
        // no token key at all.
        bean.token = if (isOwnPage(page)) AppSession.getInstance().getToken() else null
        bean.version = AppUtils.getVersionName(App.instance)
        bean.device = "android"
        bean.statusBarHeight = AssetReader.getStatusBarHeight(activity)
        return Gson().toJson(bean)
    }

    /**
     * Hands the download URL to an ACTION_VIEW intent with the BROWSABLE category. If no app can
     * handle it, the exception is printed and nothing else happens.
     */
    private fun openDownload(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {

        try {
            var intent: Intent
            intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            val contentUrl = Uri.parse(url)
            intent.data = contentUrl
            startActivity(intent)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Holds the final page URL after initData's prefixing. An empty title lets the page's own
     * title show.
     */
    private var url: String = ""
    private var title: String = ""//网页的标题
    /**
     * Stock agent read from the settings, the base of every agentFor string.
     */
    private var userAgent: String? = null
    // The page now shown; the bridge answers only the app's own pages.
    @Volatile
    private var pageUrl: String = ""


    /**
     * The what codes tell resultHandler which SDK produced the map in obj.
     */
    private val payMsgWhat = 1
    private val authMsgWhat = 2
    @SuppressLint("HandlerLeak")
    private val resultHandler = object : Handler() {
        // Runs on the main thread, where the Handler was created with the fragment. Alipay status
        // "9000" shows a success toast and opens main tab 1; any other status shows a failure
        // toast, and context?. skips the toasts when the fragment is detached.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payMsgWhat -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.getResult()// 同步返回需要验证的信息
                    val resultStatus = payResult.getResultStatus()
                    Logger.i("支付宝支付结果：$resultStatus")
                    if (TextUtils.equals(resultStatus, "9000")) {
                        context?.let {
                            AppUtils.showToast(it, "支付成功")
                        }
                        BaseMainActivity.start(activity,1)
                    } else {
                        context?.let {
                            AppUtils.showToast(it, "支付失败")
                        }

                    }
                }
                authMsgWhat -> {
                    run {
                        @Suppress("UNCHECKED_CAST")
                        val authResult = AuthResult(msg.obj as Map<String, String>, true)
                        val resultStatus = authResult.getResultStatus()

                        // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        }
                    }
                }
            }
        }
    }
}
