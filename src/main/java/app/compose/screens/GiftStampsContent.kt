/*
 * Picks what the gift-stamps screen shows from GiftStampsViewData: the amount input field when
 * idle, the shared error view with retry on error, and a filler column while loading.
 */
package app.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.gifting.ui.GiftingOutlinedTextField
import app.stamps.GiftStampsViewData

@Composable
fun GiftStampsContent(
  viewData: GiftStampsViewData,
  onGiftStampsButtonClick: (String, Int) -> Unit,
  validateGiftingAmountOnChange: (Int) -> Boolean,
  onRetryClick: (String, String, Int) -> Unit,
) {
  when (viewData) {
    is GiftStampsViewData.Idle -> {
      GiftingOutlinedTextField(
        viewData = viewData.requestedStampsTransferViewData,
        validateGiftingAmountOnChange = validateGiftingAmountOnChange,
        onSelect = onGiftStampsButtonClick,
      )
    }
    is GiftStampsViewData.Error -> {
      val errorMessage: String = stringResource(viewData.errorMessage)
      val errorRetry: String = stringResource(viewData.retryButtonText)
      val numStampsToSend: Int = viewData.numberOfStampsToRetry
      // Remembered on all four inputs, so the lambda stays the same across recompositions and is
      // rebuilt only when one of them changes; retry gets the resolved strings and the stamp count
      // to retry.
      val errorRetryClick: () -> Unit = remember(onRetryClick, errorRetry, errorMessage, numStampsToSend) {
        { onRetryClick(errorRetry, errorMessage, numStampsToSend) }
      }

      ErrorMessageWithRetry(
        errorMessage = errorMessage,
        retryButtonText = errorRetry,
        onErrorRetryClick = errorRetryClick,
      )
    }
    is GiftStampsViewData.Loading -> {
      FillColumnScreen.FillColumnContent()
    }
  }
}
