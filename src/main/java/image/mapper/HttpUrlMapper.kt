package image.mapper

import okhttp3.HttpUrl
import image.request.RequestContext

/**
 * Maps a [HttpUrl] to a [String]
 */
public class HttpUrlMapper : Mapper<HttpUrl, String> {
    /**
     * The result is the URL's full string form.
     */
    override fun map(value: HttpUrl, requestContext: RequestContext): String = value.toString()
}
