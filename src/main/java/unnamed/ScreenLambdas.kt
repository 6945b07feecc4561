/*
 * Holds the top-bar slot lambdas for the favorite-store screen: an empty title slot and the close
 * icon.
 */
package unnamed

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal val emptyContent: @Composable () -> Unit = {
}

/**
 * The icon's content description comes from common__close, for accessibility.
 */
internal val iconWithTextContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.common__close)
    )
}
