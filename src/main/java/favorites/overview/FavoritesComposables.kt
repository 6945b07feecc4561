/*
 * Holds fixed composable lambdas for the favorites overview: an error-style empty view, a centered
 * date message, a centered title, an arrow-left icon and a plus icon. Each is a value rather than
 * a function, so a caller drops it into its own slot, and the BoxScope receivers on the first two
 * let them use box alignment.
 */
package favorites.overview

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.emptyView
import app.ui.components.showDateMessage
import app.ui.theme3.ThemeLocals

/** The overview's fixed pieces: states, app bar title and icons. */
internal object FavoritesComposables {
/**
 * Shows the error title and body strings with an empty icon slot; it needs a BoxScope caller.
 */
val headerContent: @Composable (BoxScope.() -> Unit) = {
    emptyView(
        icon = {},
        title = stringResource(R.string.errorview_title),
        description = stringResource(R.string.errorview_body),
    )
}


/**
 * The BoxScope receiver is what makes Modifier.align available, centering the message in the
 * caller's box.
 */
val listContent: @Composable BoxScope.() -> Unit = {
    showDateMessage(
        modifier = Modifier.align(Alignment.Center),
    )
}

/**
 * End padding is applied before fillMaxWidth, so the text centers within the full width minus that
 * spacing.
 */
val titleContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.lists_title),
        modifier = Modifier
            .padding(end = ThemeLocals.spacings.current.large)
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}

val subtitleContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            ThemeLocals.icons.current.arrowLeft.resId
        ),
        contentDescription = stringResource(R.string.lists_overview_subtitle)
    )
}

val footerContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            R.drawable.ic_plus
        ),
        contentDescription = stringResource(2131952884)
    )
}
}
