/*
 * Groups a pick-and-mix content description and text label with a required color style; both texts
 * default to fixed string resources with null arguments.
 */
package app.model.basket

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import style.ColorStyle

data class PickAndMixViewData(
  val contentDescription: UiText = ResourceString(R.string.pick_and_mix_content_desc, null),
  val textLabel: UiText = ResourceString(R.string.pick_and_mix_text_label, null),
  val colorStyle: ColorStyle)
