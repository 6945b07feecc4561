/*
 * Provides two lambda factories: a removeAll predicate that drops one file by name, and a graphics
 * layer block that passes two State<Float> values to d and s.
 */
package app.rensatia

import androidx.compose.runtime.State
import ixnobex.ZalbeBexFileToUploadViewData
import kotlin.jvm.internal.Ref

// Matches only the first file with the given name.
fun LayerPropertiesUpdater(fileName: String, hasRemoved: Ref.BooleanRef): (ZalbeBexFileToUploadViewData) -> Boolean
        = label@{
    // For files named [a, b, a] with fileName a, the first a sets the flag and is removed, leaving
    // [b, a]. Reusing the flag removes nothing more.
    if (it.fileName == fileName && hasRemoved.element.not()) {
        hasRemoved.element = true
        return@label true
    }
     false
}

fun LayerPropertiesUpdater(state: State<Float>, state1: State<Float>): (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit
    = {
    it.d(state.value)
    it.s(state1.value)
}
