/*
 * Hosts the screen around ZalveLiaViewModel, which comes from Hilt unless a caller supplies one.
 * The screen collects the view model's state and lays it out in a Scaffold. The top bar has a
 * summary title and a FAQ icon button that calls onFaqClicked. The body shows ZalveLiaContent,
 * then at most one dialog, chosen by the first entry of dialogsViewData.
 */
package app.zalvelia.details2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.zalvelia.details.ZalveLiaViewModel
import app.ui.components.AppTopBar
import app.ui.theme3.ThemeLocals.colorTheme

@Composable
internal fun ViewModelScreen(
	modifier: Modifier = Modifier,
	viewModel: ZalveLiaViewModel = hiltViewModel()
) {
	// collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
	// new state recomposes the screen.
	val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
	Scaffold(
		modifier = modifier
			.fillMaxSize(),
		topBar = {
			AppTopBar(
				title = {
					TopBarTitle(
						modifier = Modifier,
						text = Labels.summary.resolve(),
						smallTitle = false,
					)
				},
				actions = {
					IconButton(
						onClick = { viewModel.onFaqClicked() },
						modifier = Modifier,
					) {
						// The question-mark icon is fixed at 18dp and tinted with the theme's
						// primary color.
						Icon(
							painter = painterResource(R.drawable.ic_question_mark),
							contentDescription = stringResource(R.string.ui_cta_faq),
							tint = colorTheme.primary(),
							modifier = Modifier.size(size = 18.dp)
						)
					}
				},
				windowInsets = WindowInsets.statusBars
					.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
			)
		},
		content = {
			ZalveLiaContent(
				modifier = Modifier
					.padding(it)
					.fillMaxSize(),
				content = uiState.content
			)

			if (uiState.content.dialogsViewData.isNotEmpty()) {
				// Only the first dialog entry is rendered, and later entries are not shown while
				// it remains in the list.
				val sheet = uiState.content.dialogsViewData.first()
				// Each sheet subtype carries its own box. The object cases carry no data and are
				// matched by equality.
				when (sheet) {
					is ViewDataDialog.PaymentBottomSheet -> {
						// The payment sheet gets a one-element list, and a bound reference to
						// finishCleanAction on the same box serves as its close callback.
						PaymentMethodSelectorBottomSheet(
							boxedList = listOf(sheet.paymentMethodBox),
							forSheetClose = sheet.paymentMethodBox::finishCleanAction
						)
					}

					is ViewDataDialog.EditAddressSheet -> {
						// Each edit or delete sheet goes through BoxedRoomReRoute, with the
						// matching box class as the type argument.
						BoxedRoomReRoute<AddressBox>(sheet.addressBoxed)
					}

					is ViewDataDialog.EditDeliveryDateSheet -> {
						BoxedRoomReRoute<DeliveryDateBox>(sheet.deliveryDateBox)
					}

					is ViewDataDialog.EditDeliveryInstructionsSheet -> {
						BoxedRoomReRoute<DeliveryInstructionsBox>(sheet.deliveryInstructionsBox)
					}

					is ViewDataDialog.EditPaymentSheet -> {
						BoxedRoomReRoute<PaymentMethodSelectorBox>(sheet.paymentMethodBox)
					}

					is ViewDataDialog.DeleteCheckoutSheet -> {
						BoxedRoomReRoute<DeleteCheckoutBox>(sheet.deleteCheckoutBox)
					}

					// These failure sheets take no arguments, so they render the same way every
					// time they are selected.
					ViewDataDialog.DisplaySetPaymentMethodFailure -> SetPaymentMethodFailureBottomSheet()
					ViewDataDialog.PaypalPaymentError -> PaypalPaymentErrorBottomSheet()
					else -> Unit
				}
			}
		}
	)
}
