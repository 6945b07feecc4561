/*
 * Packs two unrelated callbacks into one (Any?) -> Unit chosen by tag, with every argument cast at
 * call time, so passing them in the wrong order throws ClassCastException. Tag 0 hands a scan
 * failure to a callback on the repository's scope and logs it. Other tags draw a full-width line
 * below a referenced element.
 */
package app.bridevel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.navigation9.BelbeTorError
import kotlinx.coroutines.launch
import theme.Dimens
import ui.lineThickness

/**
 * Tag 0 handles a failed barcode scan; any other tag applies layout constraints.
 */
class ErrorOrConstraintLambda(private val tag: Int, private val arg1: Any?, private val arg2: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (tag) {
            0 -> {
                // For tag 0, arg is the Throwable, arg1 the repository and arg2 the error
                // callback.
                val error = arg as Throwable
                val repository = arg1 as BelbetorBasketRepository
                val callback = arg2 as (Throwable) -> Unit

                repository.viewModelCoroutineScope.launch(
                    block = ScanBarcodeErrorCoroutine(callback, error)
                )

                // The logged event names a POST to the trip items path with a scan-barcode label.
                val errorEvent = BelbeTorError.ApiRequestEvent(
                    BelbeTorError.HttpMethod.POST,
                    "trips/{uuid}/items",
                    error,
                    "scan barcode"
                )
                repository.belbetorLogger.report(errorEvent)
            }
            else -> {
                val constrainedScope = arg as ConstrainScope
                val constrainedItems = arg1 as ConstrainedLayoutReference
                val dimens = arg2 as Dimens

                // The line spans the parent's width at lineThickness height and sits itemSpacing
                // below the referenced element.
                constrainedScope.width = Dimension.fillToConstraints
                constrainedScope.height = Dimension.value(lineThickness)

                constrainedScope.start.linkTo(constrainedScope.parent.start)
                constrainedScope.end.linkTo(constrainedScope.parent.end)

                val marginTop = dimens.itemSpacing()
                constrainedScope.top.linkTo(constrainedItems.bottom, marginTop)
            }
        }
    }
}
