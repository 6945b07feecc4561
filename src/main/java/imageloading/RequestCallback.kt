/*
 * Adapts Glide's RequestListener to two plain callbacks: one for a failed load, which receives the
 * possibly null GlideException, and one for a ready load, which receives the decoded resource.
 */
package imageloading

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RequestCallback(
    val onFailure: (GlideException?) -> Unit,
    val onSuccess: (Any) -> Unit,
) : RequestListener<Any> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailure(e)
        // Returning false lets Glide go on with its default handling, so the target still receives
        // the error placeholder after the callback runs.
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onSuccess(resource)
        // Returning false lets Glide still deliver the resource to the target after onSuccess
        // runs.
        return false
    }
}
