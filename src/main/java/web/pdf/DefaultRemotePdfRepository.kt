package web.pdf

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Holds an Android context and the OkHttp client used for download requests.
 */
class DefaultRemotePdfRepository(
    val context: Context,
    val okHttpClient: OkHttpClient
) : PdfRepository
