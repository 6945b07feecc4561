/*
 * Sealed base for lane entry points, adding background colours, a navigation URL and a deep-link
 * flag.
 */
package app.entrypoint

import ui.color.ColorPair

sealed class EntryPointViewData : OptionsItemBase(), EntryPointItem {
    abstract val backgroundColors: List<ColorPair>
    abstract val navUrl: String
    abstract val isDeepLink: Boolean
}
