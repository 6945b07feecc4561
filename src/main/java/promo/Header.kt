package promo

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

/** A banner's header: its text and how it is drawn (AH style, outlined, filled). */
sealed class Header {
    data class AhHeader(val text: UiText) : Header()

    data class UiTextHeader(val text: UiText) : Header()

    data class RawStringHeader(val text: RawString) : Header()

    data class ResourceStringHeader(val text: ResourceString) : Header()

    data class OutlinedRawStringHeader(val text: RawString) : Header()
}
