/*
 * Hosts the alternative ingredients screen. It collects the view model's rows, draws a header
 * icon, and then shows either the list or an empty state. Rows flow from viewModel.alternatives
 * into AlternativeIngredients, whose click, impression and choose callbacks go back to the view
 * model. Each event from viewModel.events is passed, together with the activity-result launcher,
 * to an AlternativeIngredientResultHandler. A refresh starts when the screen enters composition.
 */
package app.alternatives

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cooking.AlternativeIngredientViewModel
import app.cooking.AlternativeRow
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.NavigateEffect
import providers.ActivityIntentFactoryProvider as LocalIntentFactory
import app.navigation8.IntentFactory
import app.ui.components.ActionHandler
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun AlternativesScreen(
    viewModel: AlternativeIngredientViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle delivers each new list only while the lifecycle is at least
    // started, and every new list recomposes the screen.
    val alternatives: List<AlternativeRow> by viewModel.alternatives.collectAsStateWithLifecycle()
    // Both casts throw at runtime if the local's current value is not of the named type.
    val activity: FragmentActivity = LocalActivity.current as FragmentActivity
    val intentFactory: IntentFactory = LocalIntentFactory.current as IntentFactory
    // The result callback is remembered per view model, so recompositions reuse the same
    // ActionHandler.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(viewModel) { ActionHandler(viewModel, 1) }
    )
    // The handler is rebuilt only when the activity or the intent factory changes.
    val resultHandler = remember(activity, intentFactory) { AlternativeIngredientResultHandler(activity, intentFactory) }

    Column(
        modifier = Modifier
            .background(
                color = LocalColors.current.background,
                shape = RectangleShape
            )
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier.padding(
                start = LocalSpacings.current.medium,
                top = LocalSpacings.current.extraSmall,
                bottom = LocalSpacings.current.extraSmall
            )
        ) {
            // An empty list shows a close icon and a non-empty one shows a back arrow. Both call
            // onBackClicked, and the ripple is unbounded.
            Icon(
                imageVector = if (alternatives.isEmpty()) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = viewModel::onBackClicked
                )
            )
        }

        // EmptyState is a ColumnScope extension, so it has to be called inside this Column, where
        // it takes the remaining height.
        if (alternatives.isEmpty()) {
            EmptyState()
        } else {
            AlternativeIngredients(
                alternativeIngredients = alternatives,
                onProductClickListener = viewModel::onProductClick,
                onProductImpression = viewModel::onProductImpression,
                onChooseProductListener = viewModel::onChooseProductClick,
            )
        }
    }

    // Each event from the view model is handed to the result handler along with the launcher it
    // may start.
    NavigateEffect(
        events = viewModel.events
    ) { event ->
        resultHandler.handleEvent(event, launcher)
    }

    // Keyed on Unit, the refresh runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AlternativeIngredientRefreshHandler(viewModel).refresh()
    }
}
