package model

import app.label.text.UiText

/** The product's short description: its texts (the known kinds with their caption), shown as a bulleted list. */
data class ShortDescriptionItem(val descriptions: List<UiText>?)
