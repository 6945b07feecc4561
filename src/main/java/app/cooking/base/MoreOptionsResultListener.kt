/*
 * Turns a fragment result posted by the options sheet into one of three callbacks: the bundle's
 * stored ordinal is mapped back to its enum entry, which picks the handler. Results without that
 * key are ignored.
 */
package app.cooking.base

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.helpers.getRequiredInt
import app.recipes.state.MoreOptionsSheetRowViewData

class MoreOptionsResultListener(
	private val onEdit: () -> Unit,
	private val onShare: () -> Unit,
	private val onPrint: () -> Unit
): FragmentResultListener {
	override fun onFragmentResult(key: String, result: Bundle) {
		if (result.containsKey("more_options_sheet_result_clicked")) {
			// The sheet reports the clicked option by its ordinal
			val index = result.getRequiredInt("more_options_sheet_result_clicked")
			// An ordinal outside the entries range throws IndexOutOfBoundsException.
			MoreOptionsSheetRowViewData.entries[ index ].apply {
				when (this) {
					MoreOptionsSheetRowViewData.EDIT -> onEdit()
					MoreOptionsSheetRowViewData.SHARE -> onShare()
					MoreOptionsSheetRowViewData.PRINT -> onPrint()
				}
			}
		}
	}
}
