@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import gartatec.GartaTecErrorViewEvent

/**
 * Handler of the appearance of the [GiftingScreen] screen in error state.
 *
 * Tracks a [GartaTecErrorViewEvent] including the error message shown in the error state.
 */
class ErrorScreenShownHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (String) -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    /**
     * Called when the error state appears, so the shown error message is tracked each time this
     * fires.
     */
    override fun invoke(errorMessage: String) {
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackViewError(errorMessage)
    }
}
