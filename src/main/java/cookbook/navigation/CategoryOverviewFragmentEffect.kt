package cookbook.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cookbook.CookbookCategoryOverviewViewModel

/**
 * Keys match the remember keys, so a new owner, manager or view model disposes the old effect and
 * builds a fresh SwitchingFunction1.
 */
@Composable
internal fun CategoryOverviewFragmentEffect(
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    viewModel: CookbookCategoryOverviewViewModel
) = DisposableEffect(lifecycleOwner, fragmentManager, viewModel, remember(viewModel, fragmentManager, lifecycleOwner) { SwitchingFunction1(lifecycleOwner, 0, fragmentManager, viewModel) })
