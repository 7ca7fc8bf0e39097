/*
 * Builds the Retrofit implementation of ApiInterface, using lenient Gson for JSON conversion and
 * an OkHttp client that logs full bodies. BASE_URL must be set before the first read of
 * getApiRequest. Each read builds a new Gson, OkHttp client and Retrofit instance.
 */
package com.telnero.AlQuran.Translation.managers

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitRequest {
    /**
     * Reading getApiRequest while this is unset throws UninitializedPropertyAccessException.
     */
    lateinit var BASE_URL: String

    val getApiRequest: ApiInterface
        get() {
            // Lenient Gson accepts JSON that is not strictly well-formed.
            val gson: com.google.gson.Gson = GsonBuilder().setLenient().create()
            val logging = HttpLoggingInterceptor()
            // BODY level logs request and response headers and bodies.
            logging.level = (HttpLoggingInterceptor.Level.BODY)
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(logging)
            // Connect and read each time out after 100 seconds.
            httpClient.connectTimeout(100, TimeUnit.SECONDS)
            httpClient.readTimeout(100, TimeUnit.SECONDS)

            val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            return retrofit.create(ApiInterface::class.java)
        }
}
