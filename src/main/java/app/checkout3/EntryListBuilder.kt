/*
 * Fills a lazy list with entry points in a fixed order: a title header, the pinned quick options
 * when there are any, a spacer, the flat entry list, then one block per group. It is a function of
 * LazyListScope, so an instance can be passed straight to a lazy list's content parameter. Each
 * call adds the items again, and nothing is kept between calls.
 */
package app.checkout3

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListScope
import app.entrypoint.EntryPointPayload
import app.entrypoint.QuickOptionsViewData
import app.label.text.UiText

internal class EntryListBuilder(
    private val pinnedEntries: List<QuickOptionsViewData>,
    private val entries: List<EntryPointPayload>,
    private val groupedSections: Map<UiText, List<EntryPointPayload>>,
    private val onItemClick: (EntryPointPayload) -> Unit,
    private val onSectionClick: (EntryPointPayload) -> Unit,
    private val resources: Resources
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            content = ListItemComposables.headerItemLambda
        )

        if (pinnedEntries.isNotEmpty())
            scope.item(
                content = EntryPointListContent(pinnedEntries, onItemClick, onSectionClick)
            )

        scope.item(
            content = ListItemComposables.dividerItemLambda
        )

        // A null key makes the list key items by position, so item state follows the index, not
        // the entry.
        scope.items(
            count = entries.size,
            key = null,
            contentType = EntryPointKeyFunction(entries),
            itemContent = EntryPointItemContent(entries, onSectionClick, onItemClick)
        )

        // A LinkedHashMap keeps the groups in the source map's iteration order while empty groups
        // are dropped, so an empty group gets neither a title nor items.
        val nonEmptySections = LinkedHashMap<UiText, List<EntryPointPayload>>()

        for (section in groupedSections.entries) {
            if (section.value.isNotEmpty()) {
                nonEmptySections[section.key] = section.value
            }
        }

        for (entry in nonEmptySections.entries) {
            val group = entry.key
            val groupEntries = entry.value

            val key = group.resolve(resources = resources)
            // A group whose text resolves to an empty string still lists its entries, just without
            // a title row.
            if (key.isNotEmpty()) {
                scope.item(
                    content = TitledItemContent(key)
                )
            }
            scope.items(
                count = groupEntries.size,
                key = null,
                contentType = EntryPointIndexKey(groupEntries),
                itemContent = NamedEntryPointItemContent(
                    groupEntries,
                    group,
                    resources,
                    onSectionClick,
                    onItemClick
                )
            )
        }
    }
}
