/*
 * Acts as one untyped function whose branch is chosen by id; each branch casts the input to the
 * type it needs, so a mismatched input throws ClassCastException.
 */
package app.basket.ui

import result.Result2
import app.util.result.ApiError
import app.slots2.DaySlots
import semantics.SemanticsHelper
import semantics.SemanticsScope

class DispatchFunction(val id: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.id) {
            0 -> {
                SemanticsHelper.applySemantics(input as SemanticsScope)
                return Unit
            }
            // Ignores the input entirely and always returns the same unknown-error failure.
            1 -> return Result2.Failure(ApiError.UnknownError)
            2 -> {
                val oldList = input as List<*>
                // keeps only the non-empty strings
                return oldList.filter { (it as String).length > 0 }
            }
            else -> {
                val daySlots = input as DaySlots
                return daySlots.day.value
            }
        }
    }
}
