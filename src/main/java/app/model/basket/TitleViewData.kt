package app.model.basket

/**
 * maxLines is passed through unchanged and is not checked to be positive.
 */
data class TitleViewData(
    val text: String,
    val maxLines: Int,
    val isStrikeThrough: Boolean,
    val isDisabled: Boolean,
    // the offer cards' title colour (ActivationCardRenderer, CardSections); no mapper sets it.
    val highlighted: Boolean = false,
)
