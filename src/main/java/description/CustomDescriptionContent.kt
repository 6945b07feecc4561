package description

import androidx.annotation.StringRes

/** One entry of a product's description: plain text, or a text under a caption. */
sealed class CustomDescriptionContent {

    data class TextData(val text: String) : CustomDescriptionContent()

    data class CaptionData(@StringRes val captionResId: Int, val text: String) : CustomDescriptionContent()
}
