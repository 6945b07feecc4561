/*
 * Holds the text of a section as a value-compared item.
 */
package app.orderui

import app.label.text.UiText

data class SectionItem(val viewData: UiText)
