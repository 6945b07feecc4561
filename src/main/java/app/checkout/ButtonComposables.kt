/*
 * Holds two reusable Compose content lambdas: an Icon and, in a RowScope, a Text. Each reads its
 * string from a fixed resource ID.
 */
package app.checkout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalTypography

/**
 * Shared icon content with a localized description; Icons.Filled.Close supplies the vector.
 */
internal val textComposable: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(2131953361))
}

/**
 * The RowScope receiver lets this be passed as row content. The label is styled with labelLarge
 * from LocalTypography.
 */
internal val buttonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131952298),
        style = LocalTypography.current.labelLarge,
    )
}
