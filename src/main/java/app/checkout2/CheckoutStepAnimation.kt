/*
 * Builds the checkout step screen as an invoke operator on AnimatedContentScope, called with the
 * current CheckoutScreenState. That state decides which parts appear: the top bar shows for
 * Content, Error and Pending.Waiting, while the submit bar shows only for Content. Back and submit
 * actions go to the CompleteOrderViewModel, and the snackbar follows its syncState flow. The list
 * state, scroll behavior, page state and the surface's content parameter are all passed on to
 * CheckOutContent.
 */
package app.checkout2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.checkout.state.CheckoutScreenState
import app.design.utils.isScrolledToTheStart
import app.settings.SnackbarHost
import app.ui.components.AppieSurface
import app.ui.components.BackButton
import app.ui.components.CollapsingTopBar
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.LaunchedEffect
import app.ui.theme3.ThemeLocals
import checkout.completeorder.CompleteOrderViewModel
import nl.ah.appie.model.checkout.OrderValidationModel
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.TopAppBarScrollBehavior

// Content of the checkout step: scaffold with top bar, submit button, snackbar and step content
internal class CheckoutStepAnimation(
    private val modifier: Modifier,
    private val theme: ScaffoldState,
    private val viewModel: CompleteOrderViewModel,
    private val navigator: TopAppBarScrollBehavior,
    private val listState: LazyListState,
    private val onExternalValidationHandling: (List<OrderValidationModel>) -> Unit,
    private val pageState: TopAppBarState
) {
    @Composable operator fun AnimatedContentScope.invoke(
viewData:CheckoutScreenState
        ) {


        AppieSurface(
            modifier,
            topBar = {
                if (viewData is CheckoutScreenState.Content || viewData is CheckoutScreenState.Error || viewData is CheckoutScreenState.Pending.Waiting) {
                    // derivedStateOf makes the bar recompose only when the at-start boolean flips,
                    // not on every scroll offset change; the remember has no key because listState
                    // is fixed for this instance.
                    val isAtStart by remember { derivedStateOf { listState.isScrolledToTheStart() } }
                    Column(Modifier.fillMaxWidth()) {
                        CollapsingTopBar(
                            title = CheckOutTitleComposables.titleComposable,
                            subTitle = {},
                            navigationIcon = { BackButton(viewModel::onBackPressed) },
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The divider shows once the list has scrolled away from its start.
                        if (!isAtStart) HorizontalDivider()
                    }
                }

            },

            bottomBar = {
                if (viewData is CheckoutScreenState.Content) {
                    // Here viewData is smart-cast to Content, which makes its bottomPane
                    // reachable; every other state leaves the bottom bar empty.
                    SubmitButton(viewData = viewData.bottomPane, onButtonClick = viewModel::onSubmitStepClicked, modifier = Modifier.fillMaxWidth())
                }
            },
            snackbarHost = {
                (viewModel.syncState.collectAsState().value)?.let {
                    // Showing it starts its time (show() clears it after that).
                    LaunchedEffect(it) { it.isAvailable() }
                    // Reached only while syncState holds a non-null value; a null value leaves the
                    // snackbar host empty.
                    SnackbarHost(snackbar = it.value) }
            }
        ) {
            // The fundament colour is painted over the full size behind the step content, the same
            // colour SubmitButton uses for its own background.
            CheckOutContent(viewData, viewModel, onExternalValidationHandling, pageState,listState,navigator,it,Modifier
                .background(ThemeLocals.colors.current.fundament, RectangleShape)
                .fillMaxSize())
        }



    }
}
