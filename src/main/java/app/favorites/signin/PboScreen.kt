/*
 * Shows the previously bought products or, in their place, what blocks them: a sign-in prompt for
 * a signed-out member, or the button that enables in-store purchases. Navigation leaves as a
 * NavigationAction through onNavigate. State comes from the presenter's uiState, collected with
 * the lifecycle so it updates only while the screen is started.
 */
package app.favorites.signin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation7.NavigationAction
import app.productlist.ProductListScreen
import app.ui.components.EmptyResult
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import app.ui.components.PrimaryButton
import com.eldevex.albertheijn.R
import favorites.ui2.FavoritesBottomSheetLauncher
import pbo.presentation.PboViewModel
import taxonomyitems.rememberListItemLayoutProvider

/**
 * The previously bought products with their sign-in states: a signed-out member gets the sign-in prompt, a member
 * whose in-store purchases are not linked the button that enables them, anyone else the purchases as product cards.
 */
@Composable
fun PboScreen(
    presenter: PboViewModel,
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigate: (NavigationAction) -> Unit,
    onBackPressed: () -> Unit,
) {
    val state by presenter.uiState.collectAsStateWithLifecycle()
    // Only the product list gets this top bar, so the sign-in and not-enabled states show no back
    // button from here.
    val header: @Composable () -> Unit = {
        NavigationTopBar(
            navigationIcon = { NavigationBackButton(onBackPressed = onBackPressed) },
            title = { Text(stringResource(R.string.pbo_title), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, maxLines = 1) },
        )
    }
    when {
        // Sign-in is checked first, so a member who is both signed out and without in-store
        // purchases sees only the sign-in prompt.
        state.showLogin -> SignInPromptContent(
            onLoginClicked = { onNavigate(NavigationAction.Login) },
            onCreateProfileClicked = { onNavigate(NavigationAction.CreateProfile) },
        )
        // The button opens the screen that enables in-store purchases; every other state falls
        // through to the product list, which has sorting and tabs turned off.
        state.showInStorePurchasesNotEnabled -> EmptyResult(text = stringResource(R.string.in_store_purchases_will_be_enabled_after)) {
            PrimaryButton(onClick = { onNavigate(NavigationAction.EnableStorePurchases) }, content = ButtonStyles.primaryButtonStyle)
        }
        else -> ProductListScreen(
            viewModel = presenter,
            productCallbacks = rememberListItemLayoutProvider(presenter),
            gridState = rememberLazyGridState(),
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            header = header,
            tabs = {},
            onNavigationDestinationChanged = onNavigate,
            showSort = false,
            emptyContent = {
                Text(text = stringResource(R.string.no_results_content_placeholder_text), modifier = Modifier.fillMaxWidth())
            },
        )
    }
}
