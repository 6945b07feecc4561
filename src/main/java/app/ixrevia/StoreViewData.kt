/*
 * Texts, optional distance, icon drawable and store model shown for one store.
 */
package app.ixrevia

import androidx.annotation.DrawableRes
import app.label.text.UiText
import app.store.model.StoreModel

data class StoreViewData(
    val title: UiText,
    val subTitle: UiText,
    val distance: UiText?,
    @DrawableRes val iconResId: Int,
    val storeModel: StoreModel,
)
