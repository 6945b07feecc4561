/*
 * Builds the single Retrofit instance that callers get through getRetrofit2. Gson, OkHttpClient
 * and Retrofit are each created on first use through resettableLazy. Building Retrofit pulls in
 * the other two, so one call to getRetrofit2 builds all three.
 */
package random

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import forms.DeploymentDeserializer
import forms.FormDeserializer
import forms.FormResult
import interceptor.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.delegates.DelegateList
import app.delegates.resettableLazy
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    fun getRetrofit2(): Retrofit = retrofit

    /**
     * All three lazy values register with this one list, so they are managed as a group.
     */
    private val lazyManager = DelegateList()

    private val gson: Gson by resettableLazy(lazyManager) {
        GsonBuilder().run {
            // These two adapters handle DeploymentModel and FormResult; every other type uses
            // default Gson mapping.
            registerTypeAdapter(DeploymentModel::class.java, DeploymentDeserializer())
            registerTypeAdapter(FormResult::class.java, FormDeserializer())
            setStrictness(Strictness.LENIENT)
            create()
        }
    }

    private val okHttpClient: OkHttpClient by resettableLazy(lazyManager) {
        val logging = HttpLoggingInterceptor()
        // BODY level logs headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY

        OkHttpClient.Builder().run {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            addInterceptor(logging)
            // Interceptors run in the order they are added, so logging runs before
            // RequestInterceptor.
            addInterceptor(RequestInterceptor())
            build()
        }
    }

    private val retrofit: Retrofit by resettableLazy(lazyManager) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .baseUrl("http://localhost")
            .build()
    }

}
