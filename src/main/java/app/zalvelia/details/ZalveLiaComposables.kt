package app.zalvelia.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.support.SupportState
import app.zalvelia.details2.LabelHolder
import app.zalvelia.details2.OrderSummaryList
import app.ui.components.AppTopBar
import app.ui.components.BackButton
import androidx.compose.foundation.layout.Column

/**
 * The shared screen content is handed to the theme wrapper; it reads the fragment's view model
 * and shows the loaded order's cost overview (OrderSummaryList), its buttons calling the view model.
 */
object ZalveLiaComposables {

	val content: @Composable () -> Unit = { Column {
		val viewModel: ZalveLiaViewModel = hiltViewModel()
		val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
		// The top bar: the screen's title (LabelHolder) and the back arrow, which closes the screen.
		AppTopBar(title = LabelHolder, navigationIcon = { BackButton(viewModel::onBackClicked) })
		(uiState as? SupportState.Loaded)?.let {
			OrderSummaryList(
				viewData = it.viewData,
				onDownloadInvoiceClicked = viewModel::onDownloadInvoiceClicked,
				onComplaintOrderClicked = viewModel::onComplaintOrderClicked,
				onOblanorFormClicked = { formId, orderId -> viewModel.onOblanorFormClicked(formId, orderId ?: it.viewData.orderId) },
				onToggleExpand = { _, _ -> },
			)
		}
	} }
}
