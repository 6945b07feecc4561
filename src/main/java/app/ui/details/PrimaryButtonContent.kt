/*
 * Wraps the icon from EmptyStateLambdas.iconTitleLambda in an IconButton that calls the onClick
 * passed in at construction.
 */
package app.ui.details

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class PrimaryButtonContent(
    private val onClick: () -> Unit

) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onClick,
            content = EmptyStateLambdas.iconTitleLambda
        )
    }

}
