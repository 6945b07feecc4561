/*
 * Holds one shared composable lambda that shows the transfer-stamps string resource as text,
 * reused as a top-bar title.
 */
package app.compose.screens

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object TransferStampsComposableCache {

    val transferStampsTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.transfer_stamps),
        )
    }
}
