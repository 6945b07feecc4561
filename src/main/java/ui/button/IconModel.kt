package ui.button

import ui.icon.IconVector

/**
 * isEnabled is always true, so the icon is never drawn disabled from this model.
 */
class IconModel(
    val icon: IconVector,
    val contentDescription: String
) {
    val isEnabled = true
}
