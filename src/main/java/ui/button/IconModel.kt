/*
 * Pairs an icon with its description, with isEnabled always true.
 */
package ui.button

import icons.IconResource as IconVector

class IconModel(
    val icon: IconVector,
    val contentDescription: String
) {
    val isEnabled = true
}
