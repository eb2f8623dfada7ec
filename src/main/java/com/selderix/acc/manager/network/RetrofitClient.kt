/*
 * Supplies the shared ApiService through two lazy values. The first read of apiService builds an
 * OkHttpClient with 10-second timeouts and a fixed interceptor chain, plus a URL-rewrite
 * interceptor when a saved URL exists, and binds it to ApiService.SERVER_URL. Preferences are read
 * only during that build. createRetrofitWithMutualSSL instead builds a fresh Retrofit on each
 * call, with a client-certificate TLS context.
 */
package com.selderix.acc.manager.network

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.MyHeadInterceptor
import com.selderix.acc.network.NetworkAndResponseInterceptor
import com.selderix.acc.network.UrlRewriteInterceptor
import com.selderix.acc.util.ToastUtils
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {

    /**
     * 懒加载创建Retrofit构建器
     */
    private val retrofit by lazy {
        val builder = OkHttpClient.Builder()

        // 设置超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order they were added, so this one sees each
        // request first and its response last, and the optional rewrite interceptor runs
        // innermost.
        builder.addInterceptor(NetworkAndResponseInterceptor())
         builder.addInterceptor(DynamicDomainInterceptor())
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(LogInterceptor())
        try {
            //Url重写拦截器
            val userInputReWriteUrl = SPUtils.getInstance().getString("userInputUrl", "")!!
            if (userInputReWriteUrl.isNotEmpty()) {
                builder.addInterceptor(UrlRewriteInterceptor(userInputReWriteUrl))
            }
        }catch (e:Exception){
            ToastUtils.toast("输入内容出错")
        }

        // 构建OkHttpClient
        val okHttpClient = builder.build()

        // Scalars is registered before Gson, and Retrofit takes the first factory that accepts a
        // type. String bodies such as getYaml's therefore arrive as raw text, while JsonObject and
        // model types go to Gson.
        Retrofit.Builder()
            .baseUrl(ApiService.SERVER_URL)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 懒加载创建ApiService
     */
    val apiService: ApiService by lazy {
        // The default lazy mode initializes once even under concurrent first access, and this read
        // is what triggers building retrofit.
        retrofit.create(ApiService::class.java)
    }


    /**
     * Nothing is cached: each call gets a new client with default timeouts, only Gson conversion,
     * and a logger that writes full request and response bodies. None of the shared interceptors
     * above are added.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun createRetrofitWithMutualSSL(context: Context, baseUrl: String): Retrofit {
        val sslContext = createSSLContext(context)

        val okHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, systemDefaultTrustManager())
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * The key managers present the PKCS12 client identity from assets, and the trust store holds
     * only the CA from ca.crt. Any failure, such as a missing asset, is rethrown as a
     * RuntimeException.
     */
    private fun createSSLContext(context: Context): SSLContext {
        try {
            // Load client cert from assets
            val clientKeyStore = KeyStore.getInstance("PKCS12")
            context.assets.open("ql-client.p12").use { input ->
                clientKeyStore.load(input, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray())
            }

            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(clientKeyStore, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray())

            // Load server CA cert from assets (to trust server)
            val trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null) creates an empty in-memory store; setCertificateEntry fails on a store
            // that was never loaded.
            trustKeyStore.load(null)

            val cf = CertificateFactory.getInstance("X.509")
            context.assets.open("ca.crt").use { input ->
                val ca = cf.generateCertificate(input) as X509Certificate
                trustKeyStore.setCertificateEntry("test_ca", ca)
            }

            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(trustKeyStore)

            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(keyManagerFactory.keyManagers, trustManagerFactory.trustManagers, SecureRandom())

            return sslContext
        } catch (e: Exception) {
            throw RuntimeException("Failed to create SSL context", e)
        }
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    private fun systemDefaultTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Initialized with null, the factory uses the platform's default trust anchors. The
        // sslSocketFactory overload needs a single X509TrustManager, so any other shape is
        // rejected with IllegalStateException.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers: " + trustManagers.contentToString())
        }
        return trustManagers[0] as X509TrustManager
    }
}
