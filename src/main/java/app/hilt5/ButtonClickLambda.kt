/*
 * Acts as a click or content callback whose behaviour depends on key. Key 0 needs a
 * MemberErrorFixerFragment and an ErrorState: it sends an empty "key_request_primary_button"
 * fragment result and then runs handlePrimaryButtonClick in the fragment's lifecycleScope. Any
 * other key treats the argument as a LazyListScope and emits one PigeonTimeSlotItem2 per list
 * entry. If context, pagerState or the argument has the wrong runtime type for the key, the cast
 * throws ClassCastException.
 */
package app.hilt5

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ButtonClickLambda(
    private val key: Int,
    private val context: Any,
    private val pagerState: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (key) {
            0 -> navigateToTimeSlots(
                context as MemberErrorFixerFragment,
                pagerState as MemberErrorFixerUiState.ErrorState
            )


            else -> get(
                p1 as LazyListScope,
                context as List<PigeonTimeSlotUIState>,
                pagerState as (PigeonTimeSlotUIState) -> Unit
            )
        }
    }

    private fun get(
        scope: LazyListScope,
        list: List<PigeonTimeSlotUIState>,
        onTimeSlotClick: (PigeonTimeSlotUIState) -> Unit
    ) = with(scope) {
        // One lazy item per list element, in list order; every row shares the same click callback.
        items(list) { item ->
            PigeonTimeSlotItem2(
                pigeonTimeSlotUIState = item,
                onTimeSlotClick = onTimeSlotClick,
            )
        }
    }

    private fun navigateToTimeSlots(
        context: MemberErrorFixerFragment,
        errorState: MemberErrorFixerUiState.ErrorState
    ) {
        with(context) {
            // The result goes out before the coroutine is launched, and its bundle is always
            // empty.
            setFragmentResult("key_request_primary_button", bundleOf())
            // lifecycleScope cancels this work when the fragment's lifecycle is destroyed.
            lifecycleScope.launch {
                handlePrimaryButtonClick(errorState)
            }
        }
    }
}
