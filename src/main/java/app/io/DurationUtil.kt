package app.io

import android.content.Context
import app.di2.AppComponent
import app.di2.BaseApplication
import okhttp3.OkHttpClient

/**
 * The HTTP client of the application the context belongs to (the one AppComponent provides).
 */
object DurationUtil {
    fun httpClient(context: Context): OkHttpClient =
        ((context.applicationContext as BaseApplication).generatedComponent() as AppComponent).okHttpClientProvider.get()
}
