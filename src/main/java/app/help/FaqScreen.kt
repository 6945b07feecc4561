/*
 * Renders the FAQ flow for one FaqViewState and cross-fades between the loading, error, content,
 * CMS, DCT and iDEAL pages whenever the state changes. The caller owns the state, and this screen
 * only reports user actions through its callbacks. Each page with a top bar uses pickIcon to
 * choose between a close icon wired to onClosePressed and a back icon that requests
 * FaqSection.GENERAL_ROOT through onFaqClick.
 */
package app.help

import com.eldevex.albertheijn.R

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.AppieSurface
import app.ui.components.NavigationBack
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import content.view.FaqViewState
import checkout.orderoverview.faq.FaqSection
import evteTro.presenter.ProgressIndicatorState

@Composable
internal fun FaqScreen(
    viewData: FaqViewState,
    onClosePressed: () -> Unit,
    onFaqClick: (FaqSection) -> Unit,
    onCmsClick: (String, Boolean) -> Unit,
    onHowIdealWorksClick: () -> Unit,
) {
    val navigationIcon: @Composable () -> Unit = {
        NavigationBack(onClosePressed = onClosePressed)
    }
    
    val backIcon = @Composable {
        // Keyed on onFaqClick, so the back button gets the same lambda across recompositions until
        // the caller passes a new callback.
        val onBackClick = remember(onFaqClick) { { onFaqClick(FaqSection.GENERAL_ROOT) } }
        NavigationBackButton(onBackPressed = onBackClick)
    }
    
    // Created once with no keys, so every state change uses the same spec, where the new page
    // fades in while the old one fades out at the same time.
    val transitionSpec = remember<AnimatedContentTransitionScope<FaqViewState>.() -> ContentTransform> {
        { fadeIn() togetherWith fadeOut() }
    }
    
    // Branches read contentState, not viewData, because during a fade both the outgoing and
    // incoming states are drawn. In the content branch, HelpContent reports an Int that is used as
    // an ordinal into FaqSection.entries. For example, 0 selects the first declared section, and
    // an index outside the enum's range throws IndexOutOfBoundsException.
    AnimatedContent(targetState = viewData, transitionSpec = transitionSpec, label = "FaqContent") { contentState ->
        when (contentState) {
            // Loading has no top bar, so neither close nor back is offered until content arrives.
            FaqViewState.LoadingState -> ProgressIndicator(modifier = Modifier.fillMaxSize())
            
            // Retry does not repeat the last request. It asks onFaqClick for GENERAL_ROOT, the
            // same target as the back icon.
            FaqViewState.ErrorState -> ProgressIndicator(state = ProgressIndicatorState.ERROR,
                onRetryClicked = remember(onFaqClick) { { onFaqClick(FaqSection.GENERAL_ROOT) } })
            
            is FaqViewState.ContentState ->
                AppieSurface(
                    topBar = { TitledContent(title = {}, content = contentState.navIconType.pickIcon(navigationIcon, backIcon)) },
                    content = { HelpContent(Modifier.fillMaxSize(), contentState, { onFaqClick(FaqSection.entries[it]) }, onCmsClick) }
                )
            
            is FaqViewState.CmsState -> {
                AppieSurface(
                    topBar = {
                        TitledContent(
                            title = { Text(text = stringResource(id = R.string.faq_cms_title)) },
                            content = contentState.navIconType.pickIcon(navigationIcon, backIcon)
                        )
                    },
                    content = {
                        ContentSection(modifier = Modifier.fillMaxWidth(), viewData = contentState, onCmsClick = onCmsClick)
                    }
                )
            }
            
            is FaqViewState.DctState -> {
                AppieSurface(
                    topBar = { TitledContent(title = {}, content = contentState.navIconType.pickIcon(navigationIcon, backIcon)) },
                    content = {
                        // The built DCT page: its header and questions (app/help/HelpScreen's HelpSection reads another DctState).
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                            // The title and subtitle always render, even when the footer is empty,
                            // so the page never shows as blank.
                            EmptyStateContent(Modifier.fillMaxWidth(), contentState.title, contentState.subtitle)
                            // The whole column scrolls together, so a long footer list scrolls
                            // along with the header above it.
                            if (contentState.footer.list.isNotEmpty()) ItemListContent(Modifier.fillMaxWidth(), contentState.footer, onCmsClick)
                        }
                    }
                )
            }
            
            is FaqViewState.IdealState -> {
                AppieSurface(
                    topBar = {
                        TitledContent(
                            title = { Text(text = stringResource(id = R.string.faq_ideal_title)) },
                            content = contentState.navIconType.pickIcon(navigationIcon, backIcon)
                        )
                    },
                    content = {
                        // The iDEAL page: "how iDEAL works" plays the demo video (app.bank.ui's MoreInfoRow reads another theme).
                        androidx.compose.material3.TextButton(onClick = onHowIdealWorksClick) {
                            Text(text = stringResource(id = R.string.ideal_description_action))
                        }
                    }
                )
            }
        }
    }
}


// CLOSE shows the close icon, BACK the back icon.
fun FaqViewState.NavIconType.pickIcon(a: @Composable () -> Unit, b: @Composable () -> Unit) =
    when (this) {
        // The when is used as an expression, so it must be exhaustive, and a new NavIconType value
        // must be mapped here before the code compiles.
        FaqViewState.NavIconType.CLOSE -> a
        FaqViewState.NavIconType.BACK -> b
    }
