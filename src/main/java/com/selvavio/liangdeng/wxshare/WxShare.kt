/*
 * Shares a web page to WeChat, with a downloaded image as the thumbnail when possible.
 * shareWebpage fills a WxShareBean and sets the launcher icon as a fallback thumbnail. It then has
 * Glide download the image to a file and returns at once. ThumbLoadListener swaps in a compressed
 * copy of the download when that works. On both success and failure it calls sendWebpage and
 * passes the result to the callback.
 */
package com.selvavio.liangdeng.wxshare

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvavio.welridor.api.bean.WxShareBean
import com.selvavio.liangdeng.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File

class WxShare {

    companion object {

        /**
         * Returns null for a null bitmap or for any exception during compression. The bitmap is
         * recycled only when asked, and only after compression has finished. A failure to close
         * the stream is printed, and the bytes are still returned.
         */
        private fun toPngBytes(bmp: Bitmap?, shouldRecycle: Boolean): ByteArray? {
            if (bmp == null) {
                return null
            }
            try {
                val baos = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
                if (shouldRecycle) {
                    bmp.recycle()
                }
                return baos.toByteArray().also {
                    try {
                        baos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * For example, "webpage" with a clock of 123 ms gives "webpage123". A null type gives the
         * digits alone.
         */
        private fun buildTransactionId(type: String?): String {
            return if (type == null) {
                System.currentTimeMillis().toString()
            } else {
                type + System.currentTimeMillis()
            }
        }

        fun shareWebpage(
            context: Context,
            scene: Int,
            title: String,
            content: String,
            url: String,
            image: String,
            callback: Consumer<Boolean>
        ) {
            WxShareBean().run {
                this.scene = scene
                appid = "YOUR_WECHAT_APP_ID"
                this.title = title
                desc = content
                this.url = url
                this.image = image
                // The launcher icon is set as the thumbnail first, so a failed download still
                // shares with a thumbnail. The true argument recycles the decoded icon once it has
                // been encoded.
                thumbData = toPngBytes(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.icon_launcher
                    ), true
                )
                // downloadOnly fetches the image into Glide's cache as a file. preload starts the
                // request without a view, so the listener is the only place the outcome arrives.
                Glide.with(context)
                    .downloadOnly()
                    .load(this.image)
                    .listener(ThumbLoadListener(context, this, callback))
                    .preload()
            }
        }

        /**
         * Returns whether WeChat took the request. Any exception is printed and swallowed, and
         * counts as not sent.
         */
        private fun sendWebpage(context: Context, bean: WxShareBean): Boolean {
            try {
                // Each step is chained with let. The safe call returns null when the API object is
                // null, and comparing with true turns that null into false.
                return WXAPIFactory.createWXAPI(context, bean.appid)?.let { api ->
                    WXWebpageObject().apply {
                        webpageUrl = bean.url
                    }?.let { webpage ->
                        WXMediaMessage(webpage).apply {
                            title = bean.title
                            description = bean.desc
                            thumbData = bean.thumbData
                        }.let { msg ->
                            api.sendReq(SendMessageToWX.Req().apply {
                                // The transaction id carries the current time, so repeated shares
                                // get different ids.
                                transaction = buildTransactionId("webpage")
                                message = msg
                                scene = bean.scene
                            })
                        }
                    }
                } == true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // Uses the downloaded image as thumbnail when possible, then sends the share either way.
        // The callback hears whether it was sent; a context that is no activity sends nothing.
        class ThumbLoadListener(
            private val context: Context,
            private val bean: WxShareBean,
            private val callback: Consumer<Boolean>
        ) : RequestListener<File> {

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // compressByQuality limits the thumbnail to 32000 bytes and may recycle the
                // decoded bitmap. A null result keeps the launcher-icon thumbnail.
                ImageUtils.compressByQuality(ImageUtils.getBitmap(resource), 32000L, true)?.let {
                    bean.thumbData = it
                }
                // Only an Activity context sends. Any other context reports false to the callback
                // without sending.
                callback.accept((context as? Activity)?.let { sendWebpage(it, bean) } == true)
                // Returning false leaves Glide's normal handling of the result in place.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                // The download failed, so the share goes out with the launcher-icon thumbnail set
                // in shareWebpage.
                callback.accept((context as? Activity)?.let { sendWebpage(it, bean) } == true)
                return false
            }

        }

    }

}
