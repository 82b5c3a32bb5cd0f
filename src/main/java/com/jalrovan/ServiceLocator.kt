/*
 * Holds process-wide singletons: the two local stores and an API client built from Retrofit over
 * OkHttp with Gson. All three properties are lateinit, so init(context) must run before any of
 * them is read. Calling init again replaces them with new instances.
 */
package com.jalrovan

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.jalrovan.data.local.BatteryAutomationStore
import com.jalrovan.data.local.TokenStore
import com.jalrovan.data.remote.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceLocator {
    lateinit var tokenStore: TokenStore

    lateinit var batteryAutomationStore: BatteryAutomationStore

    lateinit var apiService: ApiService

    fun init(context: Context) {
        tokenStore = TokenStore(context)
        batteryAutomationStore = BatteryAutomationStore(context)
        // The token is read on each request, so a token saved later applies to later calls without
        // rebuilding the client. With no token, the request goes out unchanged.
        val authInterceptor = Interceptor { chain ->
            val request = chain.request()
            val token = tokenStore.token
            val newRequest = if (token != null) {
                request.newBuilder().addHeader("Authorization", "Bearer $token").build()
            } else {
                request
            }
            chain.proceed(newRequest)
        }
        // Level NONE means this interceptor logs nothing, even though it is added to the client.
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        val client = OkHttpClient.Builder().addInterceptor(authInterceptor).addInterceptor(logging).build()
        // This maps camelCase Kotlin fields to snake_case JSON keys, for example deviceId to
        // device_id.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // Retrofit requires the base URL to end with a slash, as the default does. The relative
        // paths in ApiService resolve against it.
        apiService = Retrofit.Builder()
            // The splug.api.url system property points the app at another server, e.g. one on this machine.
            .baseUrl(System.getProperty("splug.api.url") ?: "https://plugapi.example/splug/api/v1/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
