/*
 * Composes the ingredient search screen: a surface with a back-button top bar around a lazy column
 * whose rows come from IngredientListBuilder. It also offers a toggle button that swaps between
 * outlined and primary styles, and a rounded header with one line of text. One remembered focus
 * requester is shared with the list rows, and the builder is remembered against the state and
 * callbacks, so it is rebuilt only when one of them changes.
 */
package app.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ingredientsearch.IngredientSearchInputState
import app.theme5.LocalAppSizes
import app.ui.components.OutlinedButton as AppieOutlinedButton
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.AppieSurface
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals

/**
 * Selected renders an outlined button and unselected a primary one with the same click, enabled
 * flag, modifier and shape, so only the style follows isSelected.
 */
@Composable
fun IngredientToggleSection(
    isSelected: Boolean,
    buttonEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The shape is the xsmall entry of the current app sizes, read at call time.
    val shape = LocalAppSizes.current.xsmall

    if (isSelected) {
        AppieOutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = buttonEnabled,
            shape = shape,
            content = { OutlinedButtonContent(content).Content() },
        )
    } else {
        AppiePrimaryButton(
            onClick = onClick,
            enabled = buttonEnabled,
            modifier = modifier,
            shape = shape,
            content = { PrimaryButtonContent(content).Content() }
        )
    }
}

@Composable
fun IngredientSearchContent(
    data: IngredientSearchInputState,
    onSearchButtonClicked: () -> Unit,
    onIngredientsInputChanged: (List<String>) -> Unit,
    onTakePhotoClicked: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The top bar has an empty title slot and the back button as content, with zero elevation and
    // only the top system-bar insets.
    AppieSurface(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val topContent = SearchComposableLambdas.emptyContentLambda
            val backButtonContent = BackButtonContent(onBackPressed)

            TitledContent(
                title = topContent,
                content = { backButtonContent.Content() },
                elevation = 0.dp,
                shape = WindowInsets.systemBars.only(WindowInsetsSides.Top),
            )
        },
    ) {
        // Remembered so the same requester survives recomposition and stays tied to the rows that
        // received it.
        val focusRequester = remember { FocusRequester() }
        // Without the photo header, focus is requested once on entering this branch; the Unit key
        // keeps the effect from rerunning on recomposition.
        if (!data.isScanAndCookEntryEnabled) {
            LaunchedEffect(Unit) {
                RequestFocusSuspend(focusRequester)
            }
        }

        val listModifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.spacingLarge())
        // focusRequester is not a key because it is itself remembered and never replaced.
        val contentBuilder = remember(
            data,
            onTakePhotoClicked,
            onIngredientsInputChanged,
            onSearchButtonClicked,
        ) {
            IngredientListBuilder(
                ingredientSearchInputState = data,
                focusRequester = focusRequester,
                onTakePhotoClicked = onTakePhotoClicked,
                onIngredientsInputChanged = onIngredientsInputChanged,
                onSearchButtonClicked = onSearchButtonClicked,
            )
        }
        LazyColumn(
            modifier = listModifier,
            content = contentBuilder,
        )
    }
}

/**
 * Draws one line of small body text on the surface colour inside a box clipped to the theme's
 * medium corner radius.
 */
@Composable
fun IngredientSearchHeader(
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ThemeLocals.borderRadii.current.radiusMedium()))
            .background(ThemeLocals.colors.current.surfaceColor())
    ) {
        Text(
            modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.spacingSmall()),
            color = ThemeLocals.colors.current.onSurfaceColor(),
            style = ThemeLocals.typography.current.bodySmall(),
            text = stringResource(2131953374)
        )
    }
}
