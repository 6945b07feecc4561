/*
 * Each banner variant is a subclass that fixes, at construction, which Header wrapper (or none)
 * and which TextStyle2 body its strings go into. Callers pick a variant and pass only the strings.
 * Header and body are then read from the shared base properties, so code that draws a banner can
 * treat every variant alike.
 */
package promo

import app.marker3.Marker
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

/** A banner made of an optional header and a styled body text. */
sealed class Banner(val header: Header?, val body: TextStyle2) : Marker {
  data class AhWithOutlinedHeader(val headerText: UiText, val bodyText: UiText) :
    Banner(Header.AhHeader(headerText), TextStyle2.Ah(bodyText))

  /**
   * Body-only variants pass null as the header, so anything reading header must handle the missing
   * case.
   */
  data class AhBody(val content: UiText) : Banner(null, TextStyle2.Ah(content))

  data class FendaTiaBody(val content: UiText) : Banner(null, TextStyle2.FendaTia(content))

  data class GallBody(val content: UiText) : Banner(null, TextStyle2.Gall(content))

  data class BonusWithOutlinedHeader(val headerText: UiText, val bodyText: UiText) :
    Banner(Header.UiTextHeader(headerText), TextStyle2.Bonus(bodyText))

  /**
   * Unlike EtosWithOutlinedHeader, this variant wraps its RawString header in RawStringHeader
   * rather than OutlinedRawStringHeader.
   */
  data class BonusWithAhFilledHeader(val headerText: RawString, val bodyText: RawString) :
    Banner(Header.RawStringHeader(headerText), TextStyle2.Bonus(bodyText))

  data class BonusBody(val content: UiText) : Banner(null, TextStyle2.Bonus(content))

  data class DisabledWithOutlinedHeader(val headerText: ResourceString, val bodyText: UiText) :
    Banner(Header.ResourceStringHeader(headerText), TextStyle2.Disabled(bodyText))

  data class NewBody(val content: UiText) : Banner(null, TextStyle2.New(content))

  data class EtosWithOutlinedHeader(val headerText: RawString, val bodyText: RawString) :
    Banner(Header.OutlinedRawStringHeader(headerText), TextStyle2.Etos(bodyText))

  data class EtosBody(val content: UiText) : Banner(null, TextStyle2.Etos(content))

  data class TieredDiscountBody(val content: UiText) : Banner(null, TextStyle2.TieredDiscount(content))
}
