package app.checkout2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

object CheckOutTitleComposables {
    // The first checkout step's title (its text follows the device locale).
    val titleComposable: @Composable () -> Unit = { Text(stringResource(R.string.check_out_title_composables_text)) }
}
