/*
 * Prints every request and its response to standard output, with the elapsed time. intercept logs
 * the request, passes it down the chain and measures the time in milliseconds. logResponse then
 * buffers the full response body and prints the status, headers and body. It returns a rebuilt
 * response with a fresh body made from the buffered bytes, so later readers still get the content.
 * isPlaintext decides whether a body is printed as text or summarized by its length.
 */
package com.selderix.acc.manager.network

import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.nio.charset.Charset

class LogInterceptor : Interceptor {
    private val charset: Charset = Charsets.UTF_8

    /**
     * Treats a buffer as text when none of its first 16 code points is a control character other
     * than whitespace. The code points are read from a copy of at most 64 bytes. An empty buffer
     * counts as text, and any exception gives false.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // Example: a 10-byte buffer copies 10 bytes, while a 200-byte buffer copies only the
            // first 64.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            repeat(16) {
                if (prefix.exhausted()) return@repeat
                val codePoint = prefix.readUtf8CodePoint()
                if (java.lang.Character.isISOControl(codePoint) && !java.lang.Character.isWhitespace(
                        codePoint
                    )
                ) {

                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun logRequest(request: Request) {
        println("============= OkHttp 请求开始 =============")
        // 打印请求URL
        println("${request.method} ${request.url}")
        // 打印请求头
        val headers = request.headers
        if (headers.size > 0) {
            println("请求头:")
            headers.forEach { (name, value) ->
                println("  $name: $value")
            }
        }

        // 打印请求体
        request.body?.let { body ->
            println("请求体:")
            val buffer = Buffer()
            // The body is written into a local buffer only so it can be printed.
            body.writeTo(buffer)

            val contentType = body.contentType()
            // Uses the charset named in Content-Type, falling back to UTF-8 when there is none.
            val charset = contentType?.charset(charset) ?: charset

            if (isPlaintext(buffer)) {
                println(buffer.readString(charset))
            } else {
                println("二进制数据，长度: ${body.contentLength()} bytes")
            }
        }
    }

    private fun logResponse(response: Response, duration: Long): Response {
        val responseBody = response.body ?: return response

        val source = responseBody.source()
        // Asking for Long.MAX_VALUE bytes makes the source read to the end of the stream, so
        // buffer holds the entire body.
        source.request(Long.MAX_VALUE) // 缓冲整个响应体
        val buffer = source.buffer

        val contentType = responseBody.contentType()
        val charset = try {
            contentType?.charset(charset) ?: charset
        } catch (e: UnsupportedCharsetException) {
            charset
        }

        val bodyString = if (isPlaintext(buffer)) {
            // Reads from a clone so that buffer keeps all its bytes for the rebuilt body below.
            buffer.clone().readString(charset)
        } else {
            "二进制数据，长度: ${responseBody.contentLength()} bytes"
        }

        println("------------- 响应信息 -------------")
        println("耗时: ${duration}ms")
        println("状态码: ${response.code} ${response.message}")

        // 打印响应头
        val headers = response.headers
        if (headers.size > 0) {
            println("响应头:")
            headers.forEach { (name, value) ->
                println("  $name: $value")
            }
        }

        println("响应体:")
        println(bodyString)
        println("============= OkHttp 请求结束 =============")
        println()

        // The original source has been drained into buffer, so a new body is built from a copy of
        // those bytes with the same content type.
        return response.newBuilder()
            .body(ResponseBody.create(responseBody.contentType(), buffer.clone().readByteArray()))
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // startTime is taken before logRequest, so the reported duration also includes the time
        // spent printing the request.
        val startTime = System.nanoTime()
        logRequest(request)

        val response = chain.proceed(request)
        val endTime = System.nanoTime()
        // Example: 1,250,000,000 ns elapsed converts to 1250 ms.
        val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)

        return logResponse(response, duration)
    }
}
