/*
 * Fixed stamps entry point with a drawable image, a string-resource title, one shop background
 * colour, no subtitle and isDeepLink false; trackingName gives it "purchase-stamps" instead of
 * reading its title.
 */
package app.entrypoint

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import image.source.ImageSource
import ui.color.ColorPair

object DorviRelViewData : EntryPointViewData() {
    override val imageViewData: ImageSource = ImageSource.Resource(R.drawable.profile_stamps)
    override val internalSubtitle: UiText? = null
    override val title: UiText = ResourceString(R.string.floating_menu_stamps, null)
    override val backgroundColors: List<ColorPair> = listOf(ColorPair(R.color.background_shop))
    override val navUrl: String = ""
    override val isDeepLink: Boolean = false
}
