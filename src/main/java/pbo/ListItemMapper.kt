package pbo

import app.compose.lazy.DurationValue
import app.compose.lazy.LazyItemProviderScope
import app.components.RegistrarHelper
import app.util.result.ApiError
import result.Result2

// Several small mapping functions sharing one class; kind selects which one runs.
class ListItemMapper(private val kind: Int) : (Any?) -> Any? {

    /**
     * kind 0 wraps an ApiError, kind 1 builds a DurationValue, any other kind trims each string; a
     * wrong input type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> Result2.Error(p1 as ApiError)
            1 -> DurationValue(RegistrarHelper.toLongValue(p1 as LazyItemProviderScope, "\$this\$item"))
            else -> (p1 as List<String>).map { it.trim() }
        }
    }
}
