/*
 * Reads a typed array resource and returns each entry's resource id, using 0 where an entry has
 * none. The typed array is recycled after copying.
 */
package app.design.utils

import androidx.annotation.ArrayRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun loadResourceIds(@ArrayRes id: Int): Array<Int> {
    val context = LocalContext.current
    val resources = context.resources
    return resources.obtainTypedArray(id).let {
        Array(it.length()) { i -> it.getResourceId(i, 0) }.also { _ ->
            it.recycle()
        }
    }
}
