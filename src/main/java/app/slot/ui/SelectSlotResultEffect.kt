/*
 * Collects slot-selection results while this composable stays in composition and reacts to each
 * one. SUCCESS and ORDER_MODE_CONFLICT finish the hosting activity, SLOT_FULL raises an error
 * dialog, and FAILED shows a snackbar on the caller's host.
 */
package app.slot.ui

import com.eldevex.albertheijn.R

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.ui.components.AlertDialog
import checkin.domain.usecase.SelectDeliverySlotUseCase
import kotlinx.coroutines.flow.Flow

@Composable
fun SelectSlotResultEffect(
    slotSelectionResult: Flow<SelectDeliverySlotUseCase.Result>,
    snackbarHostState: SnackbarHostState
) {
    // The local's value is cast to FragmentActivity, so any other value there throws
    // ClassCastException.
    val owner = LocalActivity.current as FragmentActivity
    val showErrorDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, the collection starts once and is not restarted if a different Flow is passed
    // in on recomposition.
    LaunchedEffect(Unit) {
        slotSelectionResult.collect { result ->
            when (result) {
                SelectDeliverySlotUseCase.Result.SUCCESS -> {
                    owner.finish()
                }

                SelectDeliverySlotUseCase.Result.SLOT_FULL -> {
                    showErrorDialog.value = true
                }

                SelectDeliverySlotUseCase.Result.FAILED -> {
                    val message = owner.getString(R.string.no_credit_card_inserted)
                    // showSnackbar suspends until the snackbar is dismissed, so results that
                    // arrive after a FAILED wait until then.
                    snackbarHostState.showSnackbar(message)
                }

                SelectDeliverySlotUseCase.Result.ORDER_MODE_CONFLICT -> {
                    owner.finish()
                }
            }
        }
    }

    // The dialog stays composed until its button sets the flag back to false, so a second
    // SLOT_FULL while it is showing changes nothing.
    if (showErrorDialog.value) {
        val title = stringResource(R.string.selected_slot_could_not_be_booked)
        val text = stringResource(R.string.some_slot_could_not_be_selected)
        val buttonTitle = stringResource(R.string.basket_ok)
        AlertDialog(
            titleText = title,
            subtitle = text,
            primaryButton = buttonTitle,
            onPrimaryClick = { showErrorDialog.value = false }
        )
    }
}
