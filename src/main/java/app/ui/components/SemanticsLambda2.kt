/*
 * Runs one of two callbacks chosen by kind. Kind 0 marks a semantics node as a heading; any other
 * kind wraps a TaxonomyRequestError argument in a failed Result2.
 */
package app.ui.components

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import app.util.result.ApiError
import result.Result2
import taxonomy.data.TaxonomyRequestError

// Shared body for several single-argument callbacks; kind selects which one runs
class SemanticsLambda2(val kind: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val semanticsScope = arg as SemanticsPropertyReceiver
                semanticsScope.heading()
                // A negative index orders this node ahead of siblings left at the default 0 during
                // accessibility traversal.
                semanticsScope.traversalIndex = -1f
                Unit
            }
            else -> Result2.Failure(ApiError.RequestError(arg as TaxonomyRequestError))
        }
    }
}
