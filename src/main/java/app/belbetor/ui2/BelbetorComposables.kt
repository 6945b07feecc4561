/*
 * Keeps composable lambdas shared by the list item builders: a spacer one large theme spacing
 * tall, and the label texts that the text-button and secondary-button items pass as their content.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalSpacing

internal object BelbetorComposables {
    /**
     * Each val holds one lambda instance created with the object, so every item reuses it.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(LocalSpacing.current.large),
        )
    }

    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(com.eldevex.albertheijn.R.string.belbetor_payment_text_button),
        )
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(com.eldevex.albertheijn.R.string.belbetor_payment_secondary_button_text),
        )
    }
}
