/*
 * Models quick-entry tiles as a sealed set of view data. Every entry exposes a title, subtitle,
 * icon and analytics name, and each variant narrows these to resource strings and resource images.
 */
package app.navigation.destinations

import app.label.text.QuantityString
import app.label.text.ResourceString
import app.label.text.UiText
import image.source.ImageSource

internal sealed interface QuickEntry {

    val title: UiText
    val subtitle: UiText
    val icon: ImageSource
    val analyticsName: String

    data class EvmeTixQuickEntryViewData(
        override val title: ResourceString,
        override val subtitle: QuantityString,
        override val icon: ImageSource.Resource,
        override val analyticsName: String,
    ) : QuickEntry

    /**
     * Only this variant carries a url.
     */
    data class BonusFolderQuickEntryViewData(
        override val title: ResourceString,
        override val subtitle: ResourceString,
        override val icon: ImageSource.Resource,
        override val analyticsName: String,
        val url: String,
    ) : QuickEntry

}
