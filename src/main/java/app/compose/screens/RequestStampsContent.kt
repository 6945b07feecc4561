/*
 * Shows the request-stamps screen for a RequestViewData state: the shared error-with-retry view, a
 * filler while loading, or, for a request link, a QR code of the link's url above a share button.
 * The QR bitmap is encoded off the main thread into a remembered state holder. Until it arrives,
 * ShareOptionButton shows a spinner in place of the image and recomposes with the image once the
 * state is set. Callbacks receive the resolved share or retry strings along with the view data.
 */
package app.compose.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.stamps.RequestViewData
import app.ui.components.PrimaryButton
import app.ui.theme3.ThemeLocals
import app.theme5.LocalAppSizes
import app.design.utils.dpToRoundedPx
import kotlinx.coroutines.Dispatchers
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.launch

@Composable
fun RequestStampsContent(
    viewData: RequestViewData,
    onShareOption: (String, RequestViewData) -> Unit,
    onRetry: (String, String) -> Unit,
) {
  when (viewData) {
    is RequestViewData.Error -> {
      val errorMessage: String = stringResource(viewData.errorMessage)
      val errorRetry: String = stringResource(viewData.retryButtonText)
      // Retry receives the resolved button and message strings, and remembering avoids a new
      // lambda on each recomposition.
      val errorRetryClick: () -> Unit =
          remember(onRetry, errorRetry, errorMessage) { { onRetry(errorRetry, errorMessage) } }
      ErrorMessageWithRetry(
          errorMessage = errorMessage,
          retryButtonText = errorRetry,
          onErrorRetryClick = errorRetryClick)
    }
    is RequestViewData.Loading -> FillColumnScreen.FillColumnContent()
    is RequestViewData.RequestLink -> {
      // The xsmall dimension is converted to whole pixels because the encoder takes width and
      // height as pixel integers; the same value is used for both, giving a square code.
      val qrSize: Int = dpToRoundedPx(dimensionResource(R.dimen.size_xsmall))
      // This is keyed like the effect below, so a new url or size resets the image to null and the
      // spinner shows again until the fresh code is encoded.
      val qrCode: MutableState<ImageBitmap?> = remember(viewData.url, qrSize) { mutableStateOf(null) }
      // Keyed on the url and size, so the encoding reruns when a new RequestLink arrives with a
      // different url or when the size changes.
      LaunchedEffect(viewData.url, qrSize) {
        // The QR code is encoded on a background dispatcher
        launch(Dispatchers.Default) {
          val qrBitmap: Bitmap =
              BarcodeEncoder().encodeBitmap(
                  viewData.url,
                  BarcodeFormat.QR_CODE,
                  qrSize,
                  qrSize,
              )
          // Writing the snapshot state triggers recomposition of ShareOptionButton with the bitmap
          // in place of the spinner.
          qrCode.value = qrBitmap.asImageBitmap()
        }
      }
      val shareOptionText: String = stringResource(R.string.share_option_text)
      // Remembered on the callback, the text and the whole view data, so a new RequestLink
      // produces a new lambda that passes that instance on share.
      val shareOptionClick: () -> Unit =
          remember(onShareOption, shareOptionText, viewData) { { onShareOption(shareOptionText, viewData) } }
      ShareOptionButton(
          text = shareOptionText,
          image = qrCode.value,
          onClick = shareOptionClick,
      )
    }
  }
}

@Composable
fun ShareOptionButton(text: String, image: ImageBitmap?, onClick: () -> Unit) {
  Column(
      modifier = Modifier.fillMaxSize(),
  ) {
    // The inner column takes all height left after the button via weight(1f) and scrolls, keeping
    // the share button pinned at the bottom while the QR code and text scroll on small screens.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // A null image means encoding has not finished yet.
      if (image == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          CircularProgressIndicator(color = ThemeLocals.colors.current.loadingIndicator())
        }
      } else {
        Image(
            bitmap = image,
            contentDescription = "",
            modifier =
                Modifier.padding(
                    top = ThemeLocals.spacings.current.large(),
                    bottom = ThemeLocals.spacings.current.medium(),
                ))
        Text(
            text = stringResource(R.string.or_text),
            modifier =
                Modifier.padding(
                        top = ThemeLocals.spacings.current.medium(),
                        bottom = ThemeLocals.spacings.current.medium(),
                    )
                    .padding(horizontal = ThemeLocals.spacings.current.small()),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge(),
        )
      }
    }
    PrimaryButton(
        onClick = onClick,
        modifier =
            Modifier.padding(
                    top = ThemeLocals.spacings.current.medium(),
                    bottom = ThemeLocals.spacings.current.extraLarge(),
                )
                .padding(horizontal = ThemeLocals.spacings.current.medium())
                .fillMaxWidth(1f),
        shape = LocalAppSizes.current.xsmall,
    ) {
      Text(text = text)
    }
  }
}
