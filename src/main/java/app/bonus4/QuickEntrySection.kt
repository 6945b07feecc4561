/*
 * Renders a group of quick-entry cards and defines a fixed two-entry list of them.
 * renderQuickEntryContent lays the cards out in a row on wide screens and in a column otherwise.
 * Both layouts pass every entry to renderQuickEntryItem with the same click and impression
 * callbacks. Each item picks a test-tag id and an impression screen name from the entry's concrete
 * type. It then draws a QuickEntryCard that reports a click with the entry and an impression with
 * the entry's resolved title text.
 */
package app.bonus4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.design.utils.testTagged
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.navigation.destinations.QuickEntry
import app.navigation.destinations.QuickEntry.EvmeTixQuickEntryViewData
import app.navigation.destinations.QuickEntry.BonusFolderQuickEntryViewData
import app.navigation.destinations.QuickEntryGroupViewData
import app.ui.theme3.ThemeLocals
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.QuickEntryCard
import app.ui.components.SpacerComposables
import app.util5.impression
import image.source.ImageSource

@Composable
fun renderQuickEntryContent(
    modifier: Modifier,
    viewData: QuickEntryGroupViewData,
    onQuickEntryClicked: (QuickEntry) -> Unit,
    onQuickEntryImpression: (String) -> Unit,
) {
    // The screen size is read from a composition local, so a change in it recomposes and switches
    // between row and column while showing the same entries.
    if (ThemeLocals.screenSize.current.isWide()) {
        renderQuickEntryRow(
            modifier = modifier,
            quickEntries = viewData.quickEntries,
            onQuickEntryClicked = onQuickEntryClicked,
            onQuickEntryImpression = onQuickEntryImpression,
        )
    } else {
        renderQuickEntryColumn(
            modifier = modifier,
            quickEntries = viewData.quickEntries,
            onQuickEntryClicked = onQuickEntryClicked,
            onQuickEntryImpression = onQuickEntryImpression,
        )
    }
}

@Composable
private fun renderQuickEntryRow(
    modifier: Modifier,
    quickEntries: List<QuickEntry>,
    onQuickEntryClicked: (QuickEntry) -> Unit,
    onQuickEntryImpression: (String) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        quickEntries.forEach { entry ->
            renderQuickEntryItem(
                modifier = i_2.c(Modifier, 1f).weight(1f),
                quickEntry = entry,
                onQuickEntryClicked = onQuickEntryClicked,
                onQuickEntryImpression = onQuickEntryImpression,
            )
            // A spacer follows every entry that is not equal to the list's last element, so no
            // spacer trails the final card.
            if (entry != quickEntries.last()) {
                SpacerComposables.heightSpacer(ThemeLocals.spacings.current.spacing)
            }
        }
    }
}

@Composable
private fun renderQuickEntryColumn(
    modifier: Modifier,
    quickEntries: List<QuickEntry>,
    onQuickEntryClicked: (QuickEntry) -> Unit,
    onQuickEntryImpression: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Column items get the default Modifier, so no weight or other modifier is passed to them
        // here.
        quickEntries.forEach { entry ->
            renderQuickEntryItem(
                quickEntry = entry,
                onQuickEntryClicked = onQuickEntryClicked,
                onQuickEntryImpression = onQuickEntryImpression,
            )
            // As in the row, no spacer follows an entry equal to the last one.
            if (entry != quickEntries.last()) {
                SpacerComposables.widthSpacer(ThemeLocals.spacings.current.spacing)
            }
        }
    }
}

@Composable
private fun renderQuickEntryItem(
    modifier: Modifier = Modifier,
    quickEntry: QuickEntry,
    onQuickEntryClicked: (QuickEntry) -> Unit,
    onQuickEntryImpression: (String) -> Unit,
) {
    // The when covers exactly the two entry types. Each maps to a BUTTON id on the same screen
    // value and differs only in its hint.
    val componentId = when (quickEntry) {
        is BonusFolderQuickEntryViewData -> {
            ComponentId(
                type = ComponentType.BUTTON,
            ).apply {
                screen = "talmeVio"
                hint = "quickEntryFolder"
            }
        }
        is EvmeTixQuickEntryViewData -> {
            ComponentId(
                type = ComponentType.BUTTON,
            ).apply {
                screen = "talmeVio"
                hint = "quickEntryCategory"
            }
        }
    }

    // The impression tracker receives a separate screen name for each entry type.
    val screenName = when (quickEntry) {
        is BonusFolderQuickEntryViewData -> "bonus_folder_quick_entry"
        is EvmeTixQuickEntryViewData -> "bonus_categories_quick_entry"
    }

    // The title is resolved to plain text so the impression callback reports a string rather than
    // the resource wrapper.
    val title = quickEntry.title.inner(resources())

    QuickEntryCard(
        modifier = modifier
            .testTagged(
                data = componentId,
                filtered = false,
            )
            .impression(
                screenName = screenName,
                callback = { onQuickEntryImpression(title) },
            ),
        title = quickEntry.title,
        subtitle = quickEntry.subtitle,
        icon = quickEntry.icon,
        onClick = { onQuickEntryClicked(quickEntry) },
    )
}

/**
 * Holds one entry of each type, both built from resource ids. Only the folder entry carries a
 * folderId. In the second entry's subtitle, quantity 24 selects the plural form and the same 24
 * fills the formatted count.
 */
val quickEntries: List<QuickEntry> = listOf(
    BonusFolderQuickEntryViewData(
        title = ResourceString(
            stringResId = 2131951880,
            formatArgs = null,
        ),
        subtitle = ResourceString(
            stringResId = 2131951995,
            formatArgs = null,
        ),
        icon = ImageSource.Resource(
            id = 2131231793,
        ),
        viewId = "some_name",
        folderId = "shop.example",
    ),
    EvmeTixQuickEntryViewData(
        title = ResourceString(
            stringResId = 2131951897,
            formatArgs = null,
        ),
        subtitle = QuantityString(
            stringResId = 2131820570,
            quantity = 24,
            formatArgs = listOf(
                24,
            ),
        ),
        icon = ImageSource.Resource(
            id = 2131231817,
        ),
        viewId = "some_name",
    ),
)
