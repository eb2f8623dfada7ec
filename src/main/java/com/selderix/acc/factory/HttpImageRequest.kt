/*
 * Downloads an SVG over HTTP with OkHttp and draws it into an ImageView with the Sharp library.
 * The request runs on OkHttp's background threads, where the body is read fully into memory; only
 * parsing and drawing are posted to the view's thread. Failures at each stage are logged and leave
 * the view unchanged.
 */
package com.selderix.acc.factory

import android.content.Context
import android.util.Log
import android.widget.ImageView
import com.pixplicity.sharp.Sharp
import java.io.ByteArrayInputStream
import java.io.IOException
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpImageRequest(val context: Context) {
    var httpClient: OkHttpClient? = null

    init {
        if (httpClient == null) {
            // Responses are cached in the app cache directory up to 5 MiB (5 * 1024 * 1024 bytes);
            // each instance builds its own client because the field starts null.
            httpClient = OkHttpClient.Builder()
                .cache(Cache(context.cacheDir, 5 * 1024 * 1024)) // 可选：启用缓存
                .build()
        }
    }

    fun fetchSvg(url: String, target: ImageView) {
        val request = Request.Builder()
            .url(url)
            .build()
        httpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 处理请求失败
                Log.e("HttpImageRequest", "Failed to fetch image: ${e.message}", e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // 处理错误响应
                    Log.e("HttpImageRequest", "Request failed: ${response.code}")
                    response.close()
                    return
                }

                val inputStream = response.body?.byteStream()
                try {
                    // 使用 Sharp 库来处理 SVG 的输入流并将其加载到目标 ImageView 中
                    val bytes = inputStream?.readBytes() ?: return
                    target.post {
                        // Parsing runs later on the view's thread, outside the outer try, so it
                        // needs its own catch.
                        try {
                            Sharp.loadInputStream(ByteArrayInputStream(bytes)).into(target)
                        } catch (e: Exception) {
                            Log.e("HttpImageRequest", "Error loading SVG into ImageView: ${e.message}", e)
                        }
                    }
                } catch (e: Exception) {
                    // 处理加载过程中的异常
                    Log.e("HttpImageRequest", "Error loading SVG into ImageView: ${e.message}", e)
                } finally {
                    inputStream?.close()
                }
            }
        })
    }

}
