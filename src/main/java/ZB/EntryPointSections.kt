/*
 * Renders a scrolling list of entry points: one quick-options item, then the active programs, then
 * one titled section per entry of otherPrograms. Every card gets an EntryPointPayload built from
 * its entry point, its index and a screen label. That payload goes both to the impression modifier
 * and to the click callback, so impressions and clicks for a card report the same payload. Active
 * cards use the fixed label "entry-points", and section cards use their section's resolved title.
 */
package ZB

import Iq.SubtitleState
import XB.QuickOptions
import YB.TitledPromoCard
import app.design.utils.resources
import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import app.entrypoint.QuickOptionsViewData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.label.text.UiText
import app.util5.impression
import app.ui.theme3.ThemeLocals

/**
 * The horizontal padding is the same itemSpacing that showEntryPoint gives each card, so a title
 * lines up with the cards below it.
 */
@Composable
fun showSectionTitle(title: String) {
    Text(
        text = title,
        style = ThemeLocals.typography.current.labelLarge(),
        modifier = Modifier
            .padding(horizontal = ThemeLocals.spacing.current.itemSpacing())
            .padding(bottom = ThemeLocals.spacing.current.titleSpacing()),
    )
}

@Composable
fun showEntryPoint(modifier: Modifier, entryPoint: EntryPointViewData, onClick: () -> Unit) {
    // A null subtitle becomes SubtitleState.Empty; otherwise the text is wrapped in
    // SubtitleState.Filled.
    TitledPromoCard(
        modifier = modifier.padding(horizontal = ThemeLocals.spacing.current.itemSpacing()),
        title = entryPoint.title().resolve(resources()),
        subtitle = entryPoint.subtitle()?.let { SubtitleState.Filled(it, null, false) } ?: SubtitleState.Empty,
        promoImageUrl = entryPoint.promoImageUrl(),
        tag = entryPoint.tag(),
        onClick = onClick,
    )
}

@Composable
fun showEntryPoints(
    quickOptions: List<QuickOptionsViewData>,
    activePrograms: List<EntryPointViewData>,
    otherPrograms: Map<UiText, List<EntryPointViewData>>,
    onEntryPointClick: (EntryPointInteractionPayload) -> Unit,
    onEntryPointImpression: (EntryPointInteractionPayload) -> Unit,
) {
    // Section titles are resolved inside the list builder, which is not composable
    val resources = resources()

    LazyColumn(
        contentPadding = PaddingValues(vertical = ThemeLocals.spacing.current.itemSpacing()),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacing.current.itemSpacing()),
    ) {
        // This item is emitted even when quickOptions is empty; what it shows then is up to
        // QuickOptions.
        item {
            QuickOptions(quickOptions, onEntryPointClick, onEntryPointImpression)
        }
        // The index counts from 0 within activePrograms, so the third active card is sent with
        // index 2.
        itemsIndexed(activePrograms) { index, entryPoint ->
            val payload = remember(entryPoint, index) {
                EntryPointPayload(
                    entryPoint,
                    index,
                    "entry-points",
                )
            }

            showEntryPoint(
                modifier = Modifier.impression(
                    observable = payload,
                    onImpression = remember(onEntryPointImpression, payload) { { onEntryPointImpression(payload) } },
                ),
                entryPoint = entryPoint,
                onClick = remember(onEntryPointClick, payload) { { onEntryPointClick(payload) } },
            )
        }
        // Each map entry adds one header item and then its cards, in the map's iteration order. An
        // empty program list still gets a header.
        otherPrograms.forEach { (title, programs) ->
            val sectionTitle = title.resolve(resources)
            item {
                // The list's spacedBy gap already separates items, so this spacer adds a second
                // itemSpacing above each section header.
                Spacer(Modifier.height(ThemeLocals.spacing.current.itemSpacing()))
                showSectionTitle(sectionTitle)
            }
            // The index restarts at 0 in every section, so the first card of each section reports
            // index 0.
            itemsIndexed(programs) { index, entryPoint ->
                val screen = title.resolve(resources)
                // Same caching as the active list: the payload is rebuilt whenever screen,
                // entryPoint or index changes.
                val payload = remember(entryPoint, index, screen) {
                    EntryPointPayload(
                        entryPoint,
                        index,
                        screen,
                    )
                }

                showEntryPoint(
                    modifier = Modifier.impression(
                        observable = payload,
                        onImpression = remember(onEntryPointImpression, payload) { { onEntryPointImpression(payload) } },
                    ),
                    entryPoint = entryPoint,
                    onClick = remember(onEntryPointClick, payload) { { onEntryPointClick(payload) } },
                )
            }
        }
    }
}
