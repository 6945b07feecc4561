/*
 * Contract for top bar actions: an icon resource id and a resource-backed description.
 */
package app.topbar

import app.label.text.ResourceString

interface TopBarActionViewData {
    val icon: Int
    val contentDescription: ResourceString
}
