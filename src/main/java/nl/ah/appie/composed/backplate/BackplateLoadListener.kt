/*
 * Glide request listener for backplate loads that reports each outcome through an optional Result
 * callback. A success reports Success. A failure on a cache-checking attempt reports CacheMiss and
 * asks TitleWithBackplate to load the same image again with cache checking off, so a second
 * failure reports LoadFailed.
 */
package nl.ah.appie.composed.backplate

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import image.BackplateImage
import loadresult.Result

class BackplateLoadListener(
    private val checkCache: Boolean,
    private val listener: ((Result) -> Unit)?,
    private val backplate: TitleWithBackplate,
    private val context: Context,
    private val image: BackplateImage,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener?.invoke(Result.Success)
        // Returning false leaves Glide to deliver the drawable to its target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        if (checkCache) {
            listener?.invoke(Result.CacheMiss)
            // The retry passes checkCache = false, so a load is retried at most once; the retry's
            // own listener then reports Success or LoadFailed.
            backplate.loadImage(context, image, listener, checkCache = false)
        } else {
            listener?.invoke(Result.LoadFailed)
        }

        // Returning false lets Glide go on to its normal failure handling for the target.
        return false
    }
}
