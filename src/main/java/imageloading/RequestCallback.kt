package imageloading

import F7.f_2
import G7.i_2
import com.bumptech.glide.load.engine.GlideException
import n7.a_2

class RequestCallback(
    val onFailure: (GlideException?) -> Unit,
    val onSuccess: (Any) -> Unit,
) : f_2<Any> {
    /**
     * A possibly null exception is passed to onFailure unchanged; the target is not passed on.
     */
    override fun a(
        e: GlideException?,
        target: i_2<Any>,
    ) {
        onFailure(e)
    }

    override fun b(
        resource: Any,
        model: Any,
        dataSource: a_2,
    ) {
        onSuccess(resource)
    }
}
