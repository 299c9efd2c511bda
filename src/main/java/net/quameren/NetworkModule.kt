/*
 * Builds the HTTP stack once, on first use. A single OkHttp client with three interceptors and a
 * single Moshi converter are shared by three Retrofit instances, each bound to its own base
 * address, and the service interfaces are created from those instances. Every piece is lazy, so
 * reading a service builds only the chain it needs, in the order client, serializer, Retrofit,
 * service. Top-level accessors expose the same instances to callers outside the object.
 */
package net.quameren

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.interfaces.APIService
import net.api.AccountsApi
import net.api.ApiV2
import net.api.ReleaseApi
import net.auth.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    val headerInterceptor = lazy {
        HeaderInterceptor()
    }

    private val interceptor = lazy {
        NetworkStatusInterceptor()
    }

    private val httpClient = lazy {
        OkHttpClient.Builder().apply {
            // Interceptors run in the order they are added, so the auth interceptor sees each
            // request before the header and network-status interceptors do.
            addInterceptor(AuthInterceptor(0))
            addInterceptor(headerInterceptor.value)
            addInterceptor(interceptor.value)
        }.build()
    }

    private val serializer = lazy {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, including default
        // parameter values.
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    private val converterFactory = lazy {
        MoshiConverterFactory.create(serializer.value)
    }

    private val apiRetrofit = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl("https://api.service.example/v2/"))
            .addConverterFactory(converterFactory.value)
            .client(httpClient.value)
            .build()
    }

    private val accountsRetrofit = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl("https://accounts.service.example/"))
            .addConverterFactory(converterFactory.value)
            .client(httpClient.value)
            .build()
    }

    private val releaseRetrofit = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl("https://release.service.example/"))
            .addConverterFactory(converterFactory.value)
            .client(httpClient.value)
            .build()
    }

    val apiService by lazy {
        apiRetrofit.value.create(APIService::class.java)
    }

    val accountsService by lazy {
        accountsRetrofit.value.create(AccountsApi::class.java)
    }

    val releaseService by lazy {
        releaseRetrofit.value.create(ReleaseApi::class.java)
    }

    /**
     * Unlike the services above, this is the Lazy holder itself, so callers must read value, as
     * the top-level accessor does.
     */
    val apiV2Service = lazy {
        apiRetrofit.value.create(ApiV2::class.java)
    }

    /**
     * The same service as apiService, for the callers that ask for it by function.
     */
    @JvmName("apiServiceInstance")
    fun getApiService() = apiService

    /**
     * With the system property meltenor.backend (a base such as http://127.0.0.1:8080/), each
     * service is served under its own first host label there (api/v2/, accounts/, release/).
     */
    private fun baseUrl(url: String) =
        System.getProperty("meltenor.backend")?.let { it + url.removePrefix("https://").replace(".service.example", "") } ?: url
}

/**
 * The APIService and ApiV2 services, for the callers that import them at top level.
 */
fun getApiService() = NetworkModule.apiService

/**
 * Reading this creates the shared API Retrofit instance if it does not exist yet.
 */
val apiV2Service: ApiV2 get() = NetworkModule.apiV2Service.value
