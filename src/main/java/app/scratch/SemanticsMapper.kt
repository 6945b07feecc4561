package app.scratch

import address.AddressLookupResult
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException

class SemanticsMapper(@JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0 applies a semantics property to the receiver and returns Unit.
                val receiver = o as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.SemanticsPropertiesKt.i(receiver, 0)
                return Unit
            }
            1 -> {
                val exception = o as RequestException
                val result: k5.a_2.b_2<*>
                // 412 Precondition Failed gets its own result
                if (exception.statusCode == 412) {
                    val preconditionFailed = AddressLookupResult.PreconditionFailed
                    result = k5.a_2.b_2(preconditionFailed)
                } else {
                    val failure = AddressLookupResult.Failure(ApiError.UnknownError)
                    result = k5.a_2.b_2(failure)
                }
                return result
            }
            else -> return Unit
        }
    }
}
