/*
 * Streams the bytes behind a content Uri into an OkHttp request body with the given media type.
 * The Uri is opened anew on every writeTo call rather than read up front.
 */
package zalbebex.data

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class ContentUriRequestBody(
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
) : RequestBody() {
    override fun contentType(): MediaType = contentType

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A null stream from the resolver becomes an IOException, and use closes the stream after
        // copying, even if the copy fails.
        contentResolver.openInputStream(uri)?.use { stream ->
            sink.writeAll(stream.source())
        } ?: throw IOException("Could not open $uri")
    }
}
