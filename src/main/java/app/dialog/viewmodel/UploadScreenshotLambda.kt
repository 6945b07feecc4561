/*
 * Posts the bitmap only for Upload elements and sets isFormLoaded from the result. The response
 * data goes to feedbackFlow only on success.
 */
package app.dialog.viewmodel

import android.graphics.Bitmap
import app.form.model.ElementModel
import result.ApiResult

internal suspend fun WebViewViewModel.uploadScreenshotLambda(encodedString: Bitmap, it: ElementModel)  {
    if (it is ElementModel.Upload) {
        when (val result = this.screenshotPoster.postEncodedScreenshot(encodedString)) {
            is ApiResult.Success -> {
                this.isFormLoaded = true
                this.feedbackFlow.send(result.data)
            }
            is ApiResult.Failure -> {
                // A failed post sends nothing to feedbackFlow.
                this.isFormLoaded = false
            }
        }
    }
}
