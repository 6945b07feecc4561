/*
 * Downloads a URL into a cache directory and returns the local file's URI, doing the work on the
 * default dispatcher. The directory is created when missing. The target file is opened for writing
 * before the request runs. Authenticated requests carry a Placeholder tag that unauthenticated
 * ones lack.
 */
package web.pdf

import kotlinx.coroutines.Dispatchers
import auth.Placeholder
import java.io.File
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun DefaultRemotePdfRepository.download(
    cacheDirectory: File,
    fileUrl: String,
    fileName: String?,
    isUnauthenticatedRequest: Boolean
): URI {
    // A null fileName throws NullPointerException before any directory or network work.
    val pdfFileName = fileName!!
    return withContext(Dispatchers.Default) {
        if (!cacheDirectory.exists()) {
            // mkdir creates only the last path segment, so a missing parent makes this fail and
            // throw.
            val success = cacheDirectory.mkdir()
            if (!success) {
                throw IOException("Unable to create pdf cache directory $cacheDirectory")
            }
        }

        val pdfFile = File(cacheDirectory, pdfFileName)
        // The file is created or truncated before the request, so a failed download leaves an
        // empty or partial file at this path.
        pdfFile.outputStream().use {
            val client = okHttpClient
            val request = Request.Builder().apply {
                url(fileUrl)
                // The tag, keyed by Placeholder's class, is the only thing distinguishing
                // authenticated from unauthenticated requests here.
                if (!isUnauthenticatedRequest) {
                    tag(Placeholder::class.java, Placeholder)
                }
            }.build()

            // execute blocks the current thread until the response headers arrive.
            val response = client.newCall(request).execute()

            // A null body leaves an empty file and its URI is still returned; an error status
            // throws an IOException.
            response.use { _ ->
                if (!response.isSuccessful) {
                    throw IOException("Unable to download pdf: HTTP ${response.code}")
                }
                response.body?.let { responseBody ->
                    val inputStream = responseBody.source().inputStream()
                    inputStream.copyTo(it, DEFAULT_BUFFER_SIZE)
                    inputStream.close()
                }
            }
        }

        pdfFile.toURI()
    }
}
