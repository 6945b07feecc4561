/*
 * Calls RequestCallback's two Glide listener methods directly and records what reaches its
 * lambdas.
 */
package imageloading

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RequestCallbackTest {
    @Test
    fun handsTheFailureOrTheResourceOnAndLetsGlideUpdateTheTarget() {
        val seen = mutableListOf<Any?>()
        val callback = RequestCallback(onFailure = { seen += it }, onSuccess = { seen += it })
        val error = GlideException("no image")
        // Returning false from a Glide RequestListener lets Glide go on to update the target
        // itself, while the failure is still handed to onFailure.
        assertFalse(callback.onLoadFailed(error, "url", NoTarget, true))
        assertFalse(callback.onResourceReady("bitmap", "url", null, DataSource.REMOTE, true))
        // The order shows that each lambda fired once, with the failure first.
        assertEquals(listOf<Any?>(error, "bitmap"), seen)
    }

    /**
     * This target does nothing. It only fills the non-null target argument of onLoadFailed.
     */
    private object NoTarget : com.bumptech.glide.request.target.CustomTarget<Any>() {
        override fun onResourceReady(resource: Any, transition: com.bumptech.glide.request.transition.Transition<in Any>?) {}
        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
    }
}
