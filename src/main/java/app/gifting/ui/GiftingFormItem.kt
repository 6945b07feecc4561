package app.gifting.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.gifting.GiftingState.GiftingForm

/** Adds the gifting form as a single item of a LazyColumn. */
internal fun LazyListScope.giftingFormItem(
    state: GiftingForm,
    onSelect: (Int) -> Boolean
) {
    // The whole form is one lazy item, so it is composed and scrolled as a single unit.
    item {
        GiftingFormContent(state, onSelect)
    }
}
