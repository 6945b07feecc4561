/*
 * Holds the resource ids a prompt screen needs. Each subclass supplies its progress state through
 * the abstract properties and decides whether that state is visible.
 */
package member.viewdata

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class BaseViewData(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val primaryButtonRes: Int,
    @StringRes val secondaryButtonRes: Int,
    @DrawableRes val iconRes: Int,
) {
    abstract val showProgress: Boolean
    abstract val progress: Float
    abstract val progressText: String
}
