/*
 * Downloads an image over HTTP in the background and draws it into an ImageView as SVG. The
 * constructor builds a single OkHttpClient with two interceptors and a disk cache in the app's
 * cache directory. fetchSvg enqueues a GET request and reads the whole body on OkHttp's worker
 * thread. It then posts decoding and display to the view's UI thread. Any failure is only logged,
 * and the view is left unchanged.
 */
package com.selderix.acc.manager.network

import android.content.Context
import android.widget.ImageView
import com.selderix.acc.model.MyHeadInterceptor
import com.selderix.base.LocalLogUtils
import com.pixplicity.sharp.Sharp
import java.io.IOException
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpImageRequest(private val context: Context) {
    private var httpClient: OkHttpClient? = null

    init {
        if (httpClient == null) {
            val builder = OkHttpClient.Builder().apply {
                // Interceptors run in the order they are added, so DynamicDomainInterceptor sees
                // each request before MyHeadInterceptor does.
                addInterceptor(DynamicDomainInterceptor())
                addInterceptor(MyHeadInterceptor())
            }
            val cacheDir = context.cacheDir
            // 5 * 1024 * 1024 = 5,242,880 bytes; the L suffix makes the value a Long, as Cache
            // expects.
            val cacheSize = 5 * 1024 * 1024L // 5 MB
            val cache = Cache(cacheDir, cacheSize)
            builder.cache(cache)

            httpClient = builder.build()

        }
    }

    fun fetchSvg(url: String, target: ImageView) {
        val request = Request.Builder()
            .url(url)
            .build()
        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not the UI
        // thread.
        httpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 网络请求失败时调用
                LocalLogUtils.e("HttpImageRequest", "Failed to fetch image: ${e.message}", e)

            }

            override fun onResponse(call: Call, response: Response) {
                // 请求成功时调用
                if (!response.isSuccessful) {
                    // 请求不成功时调用
                    LocalLogUtils.e("HttpImageRequest", "Request failed: ${response.code}")
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.close()
                    return
                }
                val inputStream = response.body?.byteStream()
                try {
                    // The whole body is read into memory off the UI thread, so the stream can be
                    // closed in finally before the posted block runs.
                    val bytes = inputStream?.readBytes()
                    // An ImageView may only be changed on its UI thread, so decoding and display
                    // are posted to it.
                    target.post {
                        try {
                            Sharp.loadInputStream(bytes?.inputStream()).into(target)
                        } catch (e: Exception) {
                            LocalLogUtils.e(
                                "HttpImageRequest",
                                "Error loading SVG into ImageView: ${e.message}",
                                e
                            )
                        }
                    }
                } catch (e: Exception) {
                    LocalLogUtils.e(
                        "HttpImageRequest",
                        "Error loading SVG into ImageView: ${e.message}",
                        e
                    )
                } finally {
                    // Runs whether or not readBytes succeeded, releasing the response body.
                    inputStream?.close()
                }

            }
        })
    }

}
