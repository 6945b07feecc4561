package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The icon's description reuses the same string as the toolbar icon.
 */
internal val IconContent: @Composable () -> Unit = {
    Icon(
        imageVector = v0.b_2.a(),
        contentDescription = stringResource(R.string.stickershop),
    )
}
