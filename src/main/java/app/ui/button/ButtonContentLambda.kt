package app.ui.button

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonContentLambda {
    // The compose compiler adds the skip of an unchanged call that the written body did by hand.
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label comes from a string resource, so it follows the current locale.
        Text(stringResource(R.string.action_btn_text))
    }
}
