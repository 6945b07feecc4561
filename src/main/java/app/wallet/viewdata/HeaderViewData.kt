/*
 * Header state whose defaults show a placeholder total string resource while loading.
 */
package app.wallet.viewdata

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

data class HeaderViewData(
    val totalAmount: UiText = ResourceString(R.string.label_initial_total_amount),
    val loadingStatus: LoadingStatus = LoadingStatus.LOADING
)
