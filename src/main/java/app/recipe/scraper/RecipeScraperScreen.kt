/*
 * Shows a form where the user types or pastes a recipe web address and saves it, driven entirely
 * by RecipeScraperViewModel. Typing goes to onUrlChanged, a clipboard URL arrives through
 * onClipboardData, and the save button starts the scrape. Button enablement and the spinner both
 * follow view-model state, so the screen only chooses what to draw. The screen is left only
 * through the view model's one-shot events: close calls finish(), and a scraped recipe is handed
 * to onNavigate.
 */
package app.recipe.scraper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldevex.albertheijn.R
import app.theme5.AppTheme
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.NavigateEffect
import app.design.utils.ScreenViewEffectOnViewed
import app.lifecycle.observer.LoadingResource
import androidx.compose.material.SnackbarHost
import app.ui.components.PrimaryButton
import app.ui.components.TextFieldWithDecoration
import app.ui.snackbar.ClipboardEffect.ClipboardConsumerContent
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography

/**
 * onNavigate receives the scraped RecipeBuilderModel typed as Any, so the caller decides where it
 * leads.
 */
@Composable
fun RecipeScraperScreen(
    onNavigate: (Any) -> Unit,
    viewModel: RecipeScraperViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection pauses while the screen is below STARTED and resumes with the
    // latest value, since these are StateFlows.
    val isSaveEnabled by viewModel.isSaveEnabled.collectAsStateWithLifecycle()
    val saveState by viewModel.saveState.collectAsStateWithLifecycle()
    // Despite the source's name, this flag turns true only in onClipboardData after a clipboard
    // URL passes the web check, and onUrlChanged does not reset it.
    val isUrlFromClipboard by viewModel.isSaveEnabledState.collectAsStateWithLifecycle()
    val url by viewModel.url.collectAsStateWithLifecycle()
    // The object read from LocalActivity must offer finish(), which the close event calls.
    val activity = LocalActivity.current
    ScreenViewEffectOnViewed(viewModel::onScreenViewed)
    // Events come from a SharedFlow without replay, so an event emitted while nothing collects is
    // dropped, not delivered later.
    NavigateEffect(viewModel.events) { event ->
        when (event) {
            RecipeScraperViewModel.Event.CloseModal -> activity.finish()
            is RecipeScraperViewModel.Event.RecipeBuilder -> onNavigate(event.recipe)
        }
    }
    val backgroundColor = LocalColors.current.background
    // navigationBarsPadding followed by imePadding keeps the form and button above the system
    // navigation bar and the soft keyboard.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding(),
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = backgroundColor,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = AppTheme.spacing.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Modifiers apply in order, so the top padding sits outside the 24 dp tappable
                // square, and the unbounded ripple may draw beyond it; a tap emits CloseModal.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.large)
                        .size(24.dp)
                        .clickable(
                            onClick = viewModel::onCloseClicked,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                        ),
                    tint = AppTheme.colors.textPrimary,
                )
                Text(
                    text = stringResource(R.string.recipe_scraper_title),
                    modifier = Modifier.padding(top = AppTheme.spacing.small),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )
                // The description changes once a URL has been taken over from the clipboard
                Text(
                    text = stringResource(
                        if (isUrlFromClipboard) R.string.recipe_scraper_description_from_clipboard
                        else R.string.recipe_scraper_description
                    ),
                    modifier = Modifier.padding(top = AppTheme.spacing.small),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
                // Each keystroke writes urlInput, which re-runs the isSaveEnabled combination; the
                // Uri keyboard with autocorrect off keeps typed addresses unaltered.
                TextFieldWithDecoration(
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.medium,
                        end = AppTheme.spacing.medium,
                        top = AppTheme.spacing.large,
                        bottom = AppTheme.spacing.medium,
                    ),
                    value = url,
                    label = stringResource(R.string.recipe_scraper_url_hint),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Uri),
                    onValueChange = viewModel::onUrlChanged,
                )
                // Enabled only when the URL passes the web check and no save is loading, which
                // also blocks a second tap while a scrape runs.
                PrimaryButton(
                    onClick = viewModel::onSaveClicked,
                    modifier = Modifier
                        .padding(vertical = AppTheme.spacing.large)
                        .fillMaxWidth(),
                    enabled = isSaveEnabled,
                    shape = AppTheme.shapes.small,
                ) {
                    // While saveClicked holds LoadingResource the label becomes a 24 dp spinner;
                    // after success or failure the state leaves loading and the label returns.
                    if (saveState is LoadingResource) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = LocalColors.current.onPrimary,
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.recipe_scraper_save),
                            color = LocalColors.current.onPrimary,
                            style = LocalTypography.current.button,
                        )
                    }
                }
            }
            ClipboardConsumerContent(remember(viewModel) { { data: Any? -> viewModel.onClipboardData(data.toString()) } })
        }
    )
}
