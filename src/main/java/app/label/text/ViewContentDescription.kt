package app.label.text

/** A shown text with the text accessibility services read for it. */
typealias ViewContentDescription = ViewDataContentString
