/*
 * Holds three fixed composable lambdas for the promo screen: a title text, a close icon and a
 * button label, each reading its string from resources when it is composed. Because they are
 * object fields, the screen code passes the same lambda instances as slot content on every
 * composition.
 */
package belbetor.promo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

internal object BelbetorPromoComposables {
    val loadingLambda: @Composable () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.should_be_translated_activity_scan_loading_box_description))
    }
    val snackbarLambda: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(id = R.string.am_icon_close_content_description))
    }
    /**
     * The RowScope receiver lets this lambda be passed straight to a button's row content slot.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(id = R.string.should_be_translated_shop_start_message_wifi_button_text), style = ThemeLocals.typography.current.bodySmall())
    }
}
