/*
 * Chooses its action by key. Key 0 handles the secondary error button: it sends an empty
 * "key_request_secondary_button" result and then runs handleSecondaryButtonClick in the fragment's
 * lifecycleScope, returning Unit. Any other key saves the captured list to preferences and returns
 * Result2.Success wrapping the WrappedJSError it was given.
 */
package app.hilt5

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import outcome.Result2
import pbo.HiddenPboItemsRepository

class SecondaryClickLambda(
    private val key: Int,
    private val context: Any,
    private val capturedState: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (key) {
            0 -> openBookingFlow(context as MemberErrorFixerFragment, capturedState as MemberErrorFixerUiState.ErrorState)


            else -> invoke(p1 as WrappedJSError, context as HiddenPboItemsRepository, capturedState as List<*>)
        }
    }

    private fun invoke(
        it: WrappedJSError,
        repository: HiddenPboItemsRepository,
        items: List<*>,
    ): Any {
        val editor = repository.preferences.edit()
        // The elements' strings are joined with commas, so [a, b] is stored as "a,b" under
        // "hidden_pbo_items_key".
        editor.putString("hidden_pbo_items_key", items.joinToString(","))
        // apply() writes in the background, so the Success result comes back without waiting for
        // the disk write.
        editor.apply()
        return Result2.Success(it)
    }

    private fun openBookingFlow(
        context: MemberErrorFixerFragment,
        errorState: MemberErrorFixerUiState.ErrorState
    ) {
        with(context) {
            setFragmentResult("key_request_secondary_button", bundleOf())
            lifecycleScope.launch {
                handleSecondaryButtonClick(errorState)
            }
        }
    }
}
