/*
 * Draws the close icon, labelled with the stickershop string, as a composable lambda that
 * ContentWrapperFactory wraps.
 */
package app.checkout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val IconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.stickershop),
    )
}
