/*
 * Holds one shared RowScope composable showing the load-more label, which LoadMoreFooter uses as
 * its PrimaryButton content.
 */
package app.cookbook.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object PrimaryButtonLambdas {
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cookbook_footer_load_more_button))
    }
}
