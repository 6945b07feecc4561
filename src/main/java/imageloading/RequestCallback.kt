package imageloading

import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.target.Target as i_2

class RequestCallback(
    val onFailure: (GlideException?) -> Unit,
    val onSuccess: (Any) -> Unit,
) : f_2<Any> {
    /**
     * A possibly null exception is passed to onFailure unchanged; the target is not passed on.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: i_2<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailure(e)
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: i_2<Any>?,
        dataSource: a_2,
        isFirstResource: Boolean,
    ): Boolean {
        onSuccess(resource)
        return false
    }
}
