package recipebuilder

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.ui.components.DrawerComposables
import app.promo.ActionInvoker
import app.design.utils.ScrollConfigLocal
import app.compose.ComposableFunction3
import app.drawer.CardScope

internal class NavigationDrawerContent(
    private val viewModel: RecipeBuilderViewModel,
) : ComposableFunction3<CardScope> {

    @Composable
    override fun content(
        scope: CardScope
    ) {
        // The cast throws ClassCastException if the local's current value is not a
        // FragmentActivity.
        val activity = ScrollConfigLocal.current as FragmentActivity
        // Rebuilt only when the view model or activity changes, so the click handler stays stable
        // across recompositions.
        val onBack = remember(viewModel, activity) { ActionInvoker(2, viewModel, activity) }

        DrawerComposables.IconTextButton(
            onClick = onBack,
            icon = painterResource(R.drawable.ic_redo),
            text = stringResource( R.string.led_to_box_maker),
        )
        // The second button opens the gallery through the view model.
        DrawerComposables.IconTextButton(
            onClick = viewModel::onOpenGalleryClicked,
            icon = painterResource(R.drawable.ui_ic_photo),
        text = stringResource(R.string.focus_on_cursor),
        )
    }
}
