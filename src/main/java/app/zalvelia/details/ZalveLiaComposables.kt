package app.zalvelia.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.support.SupportState
import app.zalvelia.details2.OrderSummaryList

/**
 * The shared screen content is handed to the theme wrapper; it reads the fragment's view model
 * and shows the loaded order's cost overview (OrderSummaryList), its buttons calling the view model.
 */
object ZalveLiaComposables {

	val content: @Composable () -> Unit = {
		val viewModel: ZalveLiaViewModel = hiltViewModel()
		val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
		(uiState as? SupportState.Loaded)?.let {
			OrderSummaryList(
				viewData = it.viewData,
				onDownloadInvoiceClicked = viewModel::onDownloadInvoiceClicked,
				onComplaintOrderClicked = viewModel::onComplaintOrderClicked,
				onOblanorFormClicked = { formId, orderId -> viewModel.onOblanorFormClicked(formId, orderId ?: it.viewData.orderId) },
				onToggleExpand = { _, _ -> },
			)
		}
	}
}
