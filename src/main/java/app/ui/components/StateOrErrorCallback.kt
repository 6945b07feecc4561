/*
 * A callback with two modes chosen by kind. For 0 it stores a TextLayoutResult in the target
 * MutableState, then passes it to callback. For any other kind it reports the Throwable through
 * the repository's errorReporter as a failed PUT request, then passes it to callback.
 */
package app.ui.components

import app.bridevel.BelbetorBasketRepository
import app.navigation9.BelbeTorError
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class StateOrErrorCallback(
    private val kind: Int,
    private val target: Any?,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val layoutResult = arg as TextLayoutResult
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<TextLayoutResult>).value = layoutResult
                callback(layoutResult)
            }
            else -> {
                val error = arg as Throwable
                val repository = target as BelbetorBasketRepository
                // The endpoint is given as a path template, with {uuid} and {barcode} left as
                // written.
                repository.errorReporter.report(
                    BelbeTorError.ApiRequestEvent(
                        BelbeTorError.HttpMethod.PUT,
                        "/trips/{uuid}/items/{barcode}",
                        error
                    )
                )
                callback(error)
            }
        }
    }
}
