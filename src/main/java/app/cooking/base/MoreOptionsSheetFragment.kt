/*
 * Shows a bottom sheet with a caller-chosen subset of options and reports the tapped one. The
 * caller passes ordinals in an int array argument, which onCreateView maps to enum values and
 * renders as one button each. A tap posts the ordinal to the parent fragment manager under a fixed
 * result key, where MoreOptionsResultListener reads it, and then closes the sheet.
 */
package app.cooking.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.bottomsheet2.ThemedBottomSheetFragment
import app.recipes.state.MoreOptionsSheetRowViewData
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings
import app.ui.components.IconTextButton

class MoreOptionsSheetFragment: ThemedBottomSheetFragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		group: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val allOptions = MoreOptionsSheetRowViewData.values()
		// Rows keep the argument's order, so [2, 0] shows ordinal 2 first; missing arguments give
		// an empty list and an empty sheet.
		val options = arguments?.getIntArray("more_options_sheet_args")?.map {
			allOptions[it]
		} ?: emptyList()
		return ComposeView(requireContext()).apply {
			// Disposing on detach releases the composition when the sheet's view leaves the
			// window.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
			setContent {
				AppThemeFromSettings {
					composeOptions(options, this@MoreOptionsSheetFragment::onClickResult)
				}
			}
		}
	}

	private fun onClickResult(option: MoreOptionsSheetRowViewData) {
		parentFragmentManager.setFragmentResult(
			"more_options_sheet_result",
			bundleOf(Pair("more_options_sheet_result_clicked", option.ordinal))
		)
		// The result is set before dismissing, so each tap delivers exactly one result and then
		// closes the sheet.
		dismiss()
	}

	@Composable
	fun composeOptions(
		list: List<MoreOptionsSheetRowViewData>,
		function: (MoreOptionsSheetRowViewData) -> Unit
	) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			list.forEachIndexed { index, option ->
				IconTextButton(
					onClick = {
						function(option)
					},
					icon = painterResource(option.iconRes),
					text = stringResource(option.titleRes),
					showDivider = index < list.size - 1
				)
			}
		}
	}

}
