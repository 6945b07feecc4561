/*
 * Renders the store locator screen: a top bar with back and search actions, then a body chosen
 * from the view model's UI state. The state is collected with lifecycle awareness and checked in a
 * fixed order. A missing-location message wins over loading, loading over the empty message, and
 * that over the error view. Only a successful store result shows the list. The list puts an
 * optional favourite store under its own header above the nearby stores, each row drawn by
 * renderStoreItem and reporting taps through onStoreSelected.
 */
package app.catalog2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.components.NavigationTopBar as AppieCenterAlignedTopAppBar
import app.ui.components.AppScaffold
import app.ui.compose2.ErrorState
import app.ui.components.LoadingIndicator
import app.ui.components.NavigationBackButton
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.location.NoLocationMarker
import app.ixrevia.NoLocationAvailableViewData
import app.ixrevia.StoreViewData
import store.detail.IxreViaViewModel
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Builds the centred top bar with the back button in the navigation slot, the screen title, and a
 * search icon in the trailing content lambda whose tint comes from the theme's primary icon
 * colour.
 */
@Composable
internal fun showTopBar(onBackPressed: () -> Unit, onSearchIconClicked: () -> Unit) {
    AppieCenterAlignedTopAppBar(
        navigationIcon = {
            NavigationBackButton(onBackPressed = onBackPressed)
        },
        title = {
            Text(text = stringResource(R.string.ixreViaTitle))
        }
    ) {
        IconButton(
            onClick = onSearchIconClicked,
            colors = IconButtonDefaults.iconButtonColors(contentColor = LocalColors.current.iconPrimary)
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = stringResource(R.string.ixreViaLabelSearchButton)
            )
        }
    }
}

@Composable
internal fun showStoreLocator(
    viewModel: IxreViaViewModel,
    onBackPressed: () -> Unit,
    onSearchIconClicked: () -> Unit,
    onNoLocationMarkerClicked: (NoLocationMarker) -> Unit,
    onStoreSelected: (StoreViewData) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen receives no state in
    // the background and recomposes from the latest value when it returns.
    val screenState by viewModel.uiState.collectAsStateWithLifecycle()
    AppScaffold(
        topBar = {
            showTopBar(onBackPressed = onBackPressed, onSearchIconClicked = onSearchIconClicked)
        }
    ) {
        // Branches are tested top to bottom and only the first match renders, so the order sets
        // precedence; for example, a state with showLoading true and a location marker shows the
        // location message, not the spinner.
        when {
            // resolve(true) is called here only to test for a marker and again below to build the
            // view data that is passed on; a null result falls through to the loading check.
            screenState.locationState.resolve(true)?.let { NoLocationAvailableViewData(it) } != null -> {
                screenState.locationState.resolve(true)
                    ?.let { NoLocationAvailableViewData(it) }
                    ?.let { showLocationError(it, onNoLocationMarkerClicked) }
            }

            screenState.showLoading -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize())
            }

            screenState.showEmptyResult -> {
                // The empty state offers no retry.
                Text(stringResource(R.string.stores_empty_result), Modifier.fillMaxWidth().padding(LocalSpacings.current.medium), style = LocalTypography.current.body)
            }

            screenState.stores.isFailure -> {
                // The retry action only calls viewModel.retry(); any new result reaches this
                // screen through a later uiState emission.
                ErrorState(Modifier.fillMaxSize()) { viewModel.retry() }
            }

            screenState.stores.isSuccess -> {
                LazyColumn {
                    val state = screenState
                    // The favourite block, a header plus one card, appears only when favoriteStore
                    // holds a value; a failed or null favourite leaves just the nearby section.
                    val store = state.favoriteStore.getOrNull()
                    if (store != null) {
                        item {
                            showText(stringResource(R.string.storesMyFavoriteStoreLabel))
                        }
                        item {
                            renderStoreItem(store, onStoreSelected)
                        }
                    }

                    val stores = state.stores.getOrNull()
                    if (stores != null) {
                        item {
                            showText(stringResource(R.string.ixreViaTitleStoresNearby))
                        }
                        // The first and last rows add a 16dp spacer, above the first card and
                        // below the last. With a single store, index 0 matches first, so that branch
                        // also adds the bottom spacer.
                        itemsIndexed(stores) { index, item ->
                            when (index) {
                                // With three stores, index 0 gets the top spacer, index 2 matches
                                // lastIndex and gets the bottom spacer, and index 1 falls to else
                                // with no spacer.
                                0 -> {
                                    Spacer(modifier = Modifier.height(16.dp))
                                    renderStoreItem(item, onStoreSelected)
                                    if (index == stores.lastIndex) {
                                        Spacer(
                                            modifier = Modifier
                                                .height(16.dp)
                                                .fillMaxWidth()
                                        )
                                    }
                                }
                                stores.lastIndex -> {
                                    renderStoreItem(item, onStoreSelected)
                                    Spacer(
                                        modifier = Modifier
                                            .height(16.dp)
                                            .fillMaxWidth()
                                    )
                                }
                                else -> {
                                    renderStoreItem(item, onStoreSelected)
                                }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Shows why no location is available and, where the reason allows, a link-styled action; for
 * LOCATION_UNAVAILABLE the message has no action, so taps on it do nothing.
 */
@Composable
fun showLocationError(
    noLocationData: NoLocationAvailableViewData,
    onSelect: (NoLocationMarker) -> Unit
) {
    LazyColumn {
        item {
            Row(modifier = Modifier.padding(horizontal = LocalSpacings.current.medium)) {
                // The image is sized to 32dp, and its end padding sits inside that size, which
                // separates it from the message.
                Image(
                    painter = painterResource(2131232028),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(end = LocalSpacings.current.medium)
                )
                val text = buildAnnotatedString {
                    val reason = noLocationData.noLocationMarker.reason
                    // The message resource depends on the reason, with a fallback for any other
                    // reason; the trailing space keeps it apart from the action text appended
                    // next.
                    append(
                        stringResource(
                            when (reason) {
                                NoLocationMarker.Reason.LOCATION_UNAVAILABLE -> 2131954710
                                NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT -> 2131954708
                                NoLocationMarker.Reason.LOCATION_NO_GOOGLE_PLAY_SERVICES_CONNECTION -> 2131954709
                                else -> 2131954711
                            }
                        ) + " "
                    )

                    // The action label is chosen separately from the message, so a reason can have
                    // a message but no action (null), in which case no annotation is added.
                    val actionRes = when (noLocationData.noLocationMarker.reason) {
                        NoLocationMarker.Reason.ALLOWED_TO_ASK -> 2131951761
                        NoLocationMarker.Reason.NOT_ALLOWED_TO_ASK -> 2131953453
                        NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT -> 2131954793
                        NoLocationMarker.Reason.LOCATION_NO_GOOGLE_PLAY_SERVICES_CONNECTION -> 2131954261
                        else -> null
                    }
                    val action = actionRes?.let { stringResource(it) }
                    if (action != null) {
                        // The annotation tagged app-settings covers only the action text between
                        // this push and pop(), which lets the click handler tell a tap on the
                        // action from a tap on the message.
                        pushStringAnnotation("app-settings", "https://google.com/policy")
                        withStyle(style = SpanStyle(color = LocalColors.current.link)) {
                            append(action)
                        }
                        pop()
                    }
                }
                // The handler looks up app-settings annotations at the tapped character offset and
                // calls onSelect with the marker only if one is found; taps elsewhere in the text
                // are ignored.
                ClickableText(
                    text = text,
                    style = LocalTypography.current.body,
                    onClick = { offset ->
                        text.getStringAnnotations("app-settings", offset, offset)
                            .firstOrNull()
                            ?.let { onSelect(noLocationData.noLocationMarker) }
                    }
                )
            }
        }
    }
}

/**
 * Section header for the favourite and nearby lists, drawn full width with medium padding in the
 * section title style.
 */
@Composable
fun showText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalSpacings.current.medium),
        style = LocalTypography.current.sectionTitle
    )
}
