package image.mapper

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.RawRes
import image.request.RequestContext

/**
 * Maps a resource id to an `android.resource` [Uri], or to null if the id names no resource.
 */
public class ResourceIdToUriMapper : Mapper<Int, Uri?> {
    override fun map(@RawRes value: Int, requestContext: RequestContext): Uri? {
        return requestContext.context.let { context ->
            value.takeIf { resId ->
                try {
                    // An unknown id either throws NotFoundException or yields null; both count as
                    // no resource.
                    context.resources.getResourceEntryName(resId) != null
                } catch (e: Resources.NotFoundException) {
                    false
                }
            }?.let { resId ->
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
        }
    }
}
