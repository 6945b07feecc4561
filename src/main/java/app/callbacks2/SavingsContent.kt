/*
 * Builds a two-tab savings screen in Compose. SavingsOverview keeps the selected tab index in
 * remembered state and draws TabSelector above a divider. It passes that index to ListItem, which
 * shows HeaderSection for the Overview tab and FooterSection for the AboutDorviRel tab. Callbacks
 * given to SavingsOverview are forwarded unchanged, except the tab click, which first reports the
 * resolved tab title. On tablets the tabs and header share one width cap read from a dimension
 * resource.
 */
@file:JvmName("SavingsContent")

package app.callbacks2

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.benefit.BenefitList
import app.benefit.PromoAction
import app.benefit.FaqSection
import app.benefit.drawTermsAndPrivacy
import app.compose5.SavingGoalItem
import app.design.utils.conditionalModifier
import app.design.utils.resources
import app.design.utils.pxToDp
import app.goal.ui.BannerClick
import app.stamps.ui.StampCard
import app.tabs3.TabRow
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.state.CelebrationState
import app.ui.theme3.ThemeLocals

/**
 * Emits two siblings with no wrapper, the surface column and then the FAQ section, so the caller's
 * layout decides how they sit; inside SavingsOverview's Column they stack vertically.
 */
@Composable
fun FooterSection(
    onViewAll: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onFaqClick: (String) -> Unit,
    onFaqLinkClicked: (String) -> Unit,
) {
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(ThemeLocals.colors.current.surface)
                .padding(
                    top = ThemeLocals.spacings.current.small,
                    start = ThemeLocals.spacings.current.medium,
                    end = ThemeLocals.spacings.current.medium,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer column centres this inner one; its content fills up to 351dp and no wider.
        Column(modifier = Modifier.widthIn(0.dp, 351.dp)) {
            BenefitList()
            Spacer(Modifier.height(ThemeLocals.spacings.current.large))
            TypedButton(ButtonVariant.SECONDARY, onViewAll, Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.more_information))
            }
            Spacer(Modifier.height(ThemeLocals.spacings.current.medium))
            drawTermsAndPrivacy(onTermsClick, onPrivacyClick)
            Spacer(Modifier.height(ThemeLocals.spacings.current.medium))
        }
    }
    // Maps FAQ actions to callbacks: Link goes to onFaqLinkClicked and ShowAll goes to onFaqClick,
    // both with action.link, while Question is ignored here.
    FaqSection(
        ThemeLocals.screenSize.current,
        { action ->
            when (action) {
                is PromoAction.Link -> onFaqLinkClicked(action.link)
                is PromoAction.ShowAll -> onFaqClick(action.link)
                is PromoAction.Question -> Unit
            }
        },
    )
}

/**
 * Owns the tab state and routes every other callback down to ListItem, which renders the content
 * for the selected tab.
 */
@Composable
fun SavingsOverview(
    viewData: CelebrationState,
    isEnabled: Boolean,
    isLoading: Boolean,
    onTabClick: (String) -> Unit,
    onSavingGoalInteraction: (BannerClick) -> Unit,
    onMoreInformationCLick: () -> Unit,
    onConditionsClick: () -> Unit,
    onPersonalDataUsageClick: () -> Unit,
    onShowAllFaqClick: (String) -> Unit,
    onFaqLinkClicked: (String) -> Unit,
    onViewAllTransactions: () -> Unit,
) {
    val resources = resources()
    // Starts at 0, the Overview tab; plain remember keeps it across recompositions but resets it
    // once this composable leaves composition.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // The list order sets the index mapping: 0 is Overview and 1 is AboutDorviRel, for both
    // TabSelector and ListItem.
    val tabs = listOf(DorviRelScreen.Overview, DorviRelScreen.AboutDorviRel)
    val isTablet = ThemeLocals.screenSize.current.isTablet

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only on tablets does the tab area get the surface background and horizontal padding; on
        // phones the Box stays transparent and full width.
        Box(
            modifier =
                Modifier.fillMaxWidth().conditionalModifier(isTablet) {
                    background(ThemeLocals.colors.current.surface)
                        .padding(horizontal = ThemeLocals.spacings.current.medium)
                },
            contentAlignment = Alignment.Center,
        ) {
            // Divider line under the tabs
            Spacer(
                Modifier.height(1.dp)
                    .background(ThemeLocals.colors.current.divider)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            )
            // A tap on index 1 first calls onTabClick with the resolved AboutDorviRel title, then
            // sets selectedTabIndex to 1, which recomposes ListItem with the other section.
            TabSelector(
                isTablet = isTablet,
                resources = resources,
                selectedTabIndex = selectedTabIndex,
                tabs = tabs,
                onTabSelected = { index ->
                    onTabClick(tabs[index].title.resolve(resources))
                    selectedTabIndex = index
                },
            )
        }

        ListItem(
            data = tabs,
            index = selectedTabIndex,
            viewData = viewData,
            isEnabled = isEnabled,
            onSavingGoalInteraction = onSavingGoalInteraction,
            onViewAllTransactions = onViewAllTransactions,
            isLoading = isLoading,
            onMoreInformationCLick = onMoreInformationCLick,
            onConditionsClick = onConditionsClick,
            onPersonalDataUsageClick = onPersonalDataUsageClick,
            onShowAllFaqClick = onShowAllFaqClick,
            onFaqLinkClicked = onFaqLinkClicked,
        )
    }
}

/**
 * Shows the saving goal item and a stamp card in a width-capped column centred on a full-width
 * surface background.
 */
@Composable
fun HeaderSection(
    viewData: CelebrationState,
    isEnabled: Boolean,
    isLoading: Boolean,
    onSavingGoalInteraction: (BannerClick) -> Unit,
    onViewAll: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().background(ThemeLocals.colors.current.surface),
        contentAlignment = Alignment.Center,
    ) {
        // The dimension is read in pixels and converted to dp, using the same resource as
        // TabSelector's tablet width so the header lines up with the tabs.
        Column(Modifier.widthIn(0.dp, pxToDp(resources().getDimension(2131165625)))) {
            SavingGoalItem(viewData, isEnabled, isLoading, onSavingGoalInteraction)
            val spacing = ThemeLocals.spacings.current.medium
            // Passes raw resource IDs straight through, together with onViewAll and uniform
            // padding of medium spacing.
            StampCard(
                2131954020,
                2131954782,
                2131232391,
                onViewAll,
                PaddingValues(spacing),
            )
        }
    }
}

/**
 * The JvmName gives this function a different name on the JVM from its Kotlin name.
 */
@Composable
@JvmName("TabRow")
fun TabSelector(
    isTablet: Boolean,
    resources: Resources,
    selectedTabIndex: Int,
    tabs: List<DorviRelScreen>,
    onTabSelected: (Int) -> Unit,
) {
    // On tablets the tabs are limited to the content width
    val widthModifier =
        if (isTablet) {
            Modifier.widthIn(0.dp, pxToDp(resources.getDimension(2131165625)))
        } else {
            Modifier.fillMaxWidth()
        }
    // Modifier order matters: clipping before background rounds the coloured top corners, and the
    // phone-only horizontal padding comes after the background, so it insets the tabs inside the
    // coloured area.
    TabRow(
        selectedTabIndex,
        widthModifier
            .clip(
                RoundedCornerShape(
                    topStart = ThemeLocals.spacings.current.medium,
                    topEnd = ThemeLocals.spacings.current.medium,
                ),
            )
            .background(ThemeLocals.colors.current.tabBackground)
            .conditionalModifier(!isTablet) { padding(horizontal = ThemeLocals.spacings.current.medium) }
            .padding(top = ThemeLocals.spacings.current.extraSmall),
        onTabSelected,
        tabs,
    ) { tab ->
        Text(text = tab.title.resolve(resources))
    }
}

/**
 * Chooses the section for the tab at index; index must lie within data, or data[index] throws
 * IndexOutOfBoundsException.
 */
@Composable
@JvmName("ListItems")
fun ListItem(
    data: List<DorviRelScreen>,
    index: Int,
    viewData: CelebrationState,
    isEnabled: Boolean,
    onSavingGoalInteraction: (BannerClick) -> Unit,
    onViewAllTransactions: () -> Unit,
    isLoading: Boolean,
    onMoreInformationCLick: () -> Unit,
    onConditionsClick: () -> Unit,
    onPersonalDataUsageClick: () -> Unit,
    onShowAllFaqClick: (String) -> Unit,
    onFaqLinkClicked: (String) -> Unit,
) {
    when (data[index]) {
        // The Overview tab's view-all action is wired to onViewAllTransactions.
        DorviRelScreen.Overview ->
            HeaderSection(
                viewData = viewData,
                isEnabled = isEnabled,
                isLoading = isLoading,
                onSavingGoalInteraction = onSavingGoalInteraction,
                onViewAll = onViewAllTransactions,
            )

        // The FooterSection view-all button is wired to onMoreInformationCLick.
        DorviRelScreen.AboutDorviRel ->
            FooterSection(
                onViewAll = onMoreInformationCLick,
                onTermsClick = onConditionsClick,
                onPrivacyClick = onPersonalDataUsageClick,
                onFaqClick = onShowAllFaqClick,
                onFaqLinkClicked = onFaqLinkClicked,
            )
    }
}
