/*
 * One callback class whose kind, fixed at construction, picks what invoke does with target and
 * input. Kind 0 stores a layout size, kind 1 handles an order-menu action, kind 2 shows a
 * not-eligible error dialog, and any other kind forwards a String. Both arguments are cast
 * unchecked, so a mismatched pair throws ClassCastException.
 */
package app.scratch

import com.eldevex.albertheijn.R

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.fragment2.OrderMenuAction
import app.fragment2.GarleTroOrderMenuFragment
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeArgs
import app.hilt.injection.NoticeDialogFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

// The kind selects which of the shared callbacks this instance runs.
class ScratchCallbacks(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The input must be the LayoutCoordinates from a layout callback, and its pixel
                // size is written into the target state.
                val coords = input as LayoutCoordinates
                (target as MutableState<IntSize>).value = coords.size
            }

            1 -> {
                val newAction = input as OrderMenuAction
                val fragment = target as GarleTroOrderMenuFragment
                when (newAction) {
                    // ChangeOrderMomentAction is the only branch, and it forwards the click to the
                    // fragment's view model.
                    OrderMenuAction.ChangeOrderMomentAction -> {
                        fragment.viewModel.value.onChangeOrderMomentClicked()
                    }
                }
            }

            2 -> {
                // This cast only checks that the input is Unit; its value is not used.
                input as Unit
                val noticeArgs = NoticeArgs.create(
                    logLevel = LogLevel.ERROR,
                    titleResId = R.string.error_not_eligible_title,
                    messageResId = R.string.error_not_eligible_content,
                    isCancelable = true,
                    positiveButtonTextResId = R.string.belbetor_card_check_error_confirm
                )

                val dialog = NoticeDialogFragment()
                // The cancel flag is read back from the built arguments Bundle, where getBoolean
                // returns false if the key is absent.
                dialog.isCancelable = noticeArgs.getBoolean("arg_cancelable")
                dialog.arguments = noticeArgs
                (target as BelbetorCheckoutActivity).showNoticeDialog(dialog)
            }

            else -> {
                val string = input as String
                (target as (String) -> Unit).invoke(string)
            }
        }
    }

}
