/*
 * Implements a button's content slot as a Compose function object over RowScope, Composer and
 * flags. It picks a string resource from the upload state and renders it as the label.
 */
package app.composeui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import ixnobex.ZalbeBexFormUploadViewData

internal class AppieOutlinedButtonContentLambda(
    private val uiState: ZalbeBexFormUploadViewData
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // A true canUploadMoreFiles selects the try-again message; false selects the upload-files
        // message.
        val errorState = if (uiState.canUploadMoreFiles) R.string.dialog_message_click_here_to_try_again else R.string.dialog_message_click_here_to_upload_files
        ActionContentFactory.renderLabel(errorState, 0, composer)
    }
}
