/*
 * Shows the favourite store screen's content in one of two forms: the current store's details, or
 * a notice when there is none. Both forms end with the same change button, so choosing another
 * store works the same way from either. All spacing and text styles come from the theme locals.
 */
package app.catalog2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.utils.resources
import app.ixrevia.FavoriteStoreState
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * The member's favourite store on the favourite store screen (unnamed/FavoriteStoreScreen.kt calls it): its format
 * icon, address, open state and distance, and the way to choose another store.
 */
@Composable
fun FavoriteStoreSection(store: FavoriteStoreState.CurrentFavoriteStore, onChangeFavoriteClicked: () -> Unit) {
    // Medium horizontal padding that the no-favourite form repeats, so both forms line up at the
    // same inset.
    Column(Modifier.fillMaxWidth().padding(horizontal = ThemeLocals.spacings.current.medium)) {
        Row {
            // The icon comes from the store's own drawable resource, with end padding to separate
            // it from the address text.
            Image(
                painter = painterResource(store.storeIconRes), contentDescription = null,
                modifier = Modifier.padding(end = ThemeLocals.spacings.current.medium),
            )
            // Weight 1f lets the address column take whatever width the icon and distance leave,
            // which keeps the distance at the row's right edge.
            Column(Modifier.weight(1f)) {
                Text(store.address, style = ThemeLocals.typography.current.headlineLarge())
                Text(store.zipAndCity, style = ThemeLocals.typography.current.headlineLarge())
                // The open state is resolved against the current resources, so its text follows
                // the active configuration.
                Text(store.openState.resolve(resources()), style = ThemeLocals.typography.current.headlineLarge())
            }
            // With no distance, nothing is drawn and the address column takes the freed width.
            store.distanceToStore?.let { Text(it, style = ThemeLocals.typography.current.headlineLarge()) }
        }
        ChangeFavoriteButton(onChangeFavoriteClicked)
    }
}

/** The favourite store screen without a favourite store: the notice and the way to choose one. */
@Composable
fun FavoriteStoreNoFavorite(onChangeFavoriteClicked: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = ThemeLocals.spacings.current.medium)) {
        Text(stringResource(R.string.favorite_store_none), style = ThemeLocals.typography.current.headlineLarge())
        ChangeFavoriteButton(onChangeFavoriteClicked)
    }
}

/**
 * Shared by both forms, each passing its callback straight through, so the change action never
 * differs between them.
 */
@Composable
private fun ChangeFavoriteButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.favorite_store_change)) }
}
