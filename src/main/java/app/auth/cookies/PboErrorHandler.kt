/*
 * Acts as one function object whose behaviour the constructor's variant number fixes. Each call
 * casts its argument to the type that variant expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.auth.cookies

import app.util.result.ApiError
import result.Result2
import app.components.RegistrarHelper
import app.model.basket.LargeProductCardViewData
import app.model3.Member2
import functional.LazyItemProviderScope
import nl.ah.appie.framework.network.error.RequestException
import app.components.DurationValue

internal class PboErrorHandler(private val variant: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (variant) {
            // Returns the negation of the member's flag as a Boolean.
            0 -> !(it as Member2).flag
            // Any variant outside 0 to 3 falls through to this same DurationValue result.
            1 -> {
                val v = RegistrarHelper.toLongValue(it as LazyItemProviderScope,
                        "")
                DurationValue(v)
            }
            // Only checks the type, then yields Unit.
            2 -> {
                it as LargeProductCardViewData
                Unit
            }
            // Any request exception maps to a failure that carries an unknown error.
            3 -> {
                it as RequestException
                Result2.Failure(ApiError.UnknownError)
            }
            else -> DurationValue(RegistrarHelper.toLongValue(it
                    as LazyItemProviderScope, ""))
        }
    }
}
