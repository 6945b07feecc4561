/*
 * Publishes the view model's tooltip visibility as a fragment result on the activity's fragment
 * manager. A listener registered for RESULT_KEY_WEEK_MENU receives the value under
 * RESULT_VALUE_KEY_WEEK_MENU.
 */
package weekmenu2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.hilt2.WeekMenuViewModel
import kotlinx.coroutines.flow.collectLatest

private const val RESULT_KEY_WEEK_MENU = "result_key_week_menu"
private const val RESULT_VALUE_KEY_WEEK_MENU = "result_value_key_week_menu"

@Composable
fun HandleWeekMenuResult(
    viewModel: WeekMenuViewModel,
    activity: FragmentActivity
) {
    LaunchedEffect(viewModel, activity) {
        viewModel.tooltipVisible.collectLatest { visible ->
            visible?.let {
                val result = Pair(RESULT_VALUE_KEY_WEEK_MENU, it)
                activity.supportFragmentManager.setFragmentResult(
                    RESULT_KEY_WEEK_MENU,
                    bundleOf(result)
                )
            }
        }
    }
}
