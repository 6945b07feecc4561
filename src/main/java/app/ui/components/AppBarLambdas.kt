/*
 * Holds shared composable lambdas for app bar slots. The public ones are empty placeholders for
 * actions and content. The private ones are fixed samples: a title, a subtitle, a centred
 * single-line title, a settings action icon, a navigation icon and a back button, and each of
 * their click handlers does nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R

/**
 * The RowScope receiver lets it fill slots whose content is laid out inside a Row.
 */
public val emptyActionsLambda: @Composable RowScope.() -> Unit = {}

private val emptyLambda: @Composable () -> Unit = {}

public val emptyContentLambda: @Composable () -> Unit = {}

private val appBarTitleLambda: @Composable () -> Unit = {
    Text("App Bar Title")
}

private val appBarSubtitleLambda: @Composable () -> Unit = {
    Text("App Bar Subtitle")
}

private val actionIconLambda: @Composable () -> Unit = {
    IconButton(onClick = {}) {
        Icon(painterResource(R.drawable.uni_action_settings), null)
    }
}

private val navIconLambda: @Composable () -> Unit = {
    IconButton(onClick = {}) {
        Icon(painterResource(2131232055), null)
    }
}

private val navigationButtonLambda: @Composable () -> Unit = {
    NavigationBackButton(onBackPressed = {})
}

private val appBarTitleTextLambda: @Composable () -> Unit = {
    Text("App Bar Title", textAlign = TextAlign.Center, maxLines = 1)
}
