/*
 * Holds two reusable composable slots. One is a button label showing the done text. The other is a
 * delete icon whose content description comes from the delete string, so accessibility services
 * announce it.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object SuggestionsComposables {
    val buttonContentLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.done_button)
        )
    }

    val iconContentLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.product_delete_24px),
            contentDescription = stringResource(R.string.delete_button)
        )
    }
}
