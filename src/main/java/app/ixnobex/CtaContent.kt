/*
 * Holds a call-to-action's text, link and link type, each optional.
 */
package app.ixnobex

import app.model4.LoyaltyProgramCtaLinkType

data class CtaContent(
  val text: String?,
  val link: String?,
  val linkType: LoyaltyProgramCtaLinkType?,
)
