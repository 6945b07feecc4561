package image.mapper

import android.net.Uri
import image.request.RequestContext

/**
 * Maps a [String] to an [Uri] by calling [Uri.parse] on each input.
 */
public class StringToUriMapper : Mapper<String, Uri> {
    /**
     * Parsing does not validate, so malformed strings still produce a Uri.
     */
    override fun map(value: String, requestContext: RequestContext): Uri = Uri.parse(value)
}
