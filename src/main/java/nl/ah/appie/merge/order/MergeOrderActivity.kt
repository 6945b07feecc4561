/*
 * Shows the merge-order screen in Compose under the app theme and turns each destination posted by
 * MergeOrderViewModel into an activity result, followed by finish.
 */
package nl.ah.appie.merge.order

import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.helpers.ActivityHelper
import app.merge.BaseActivity
import app.merge.ComposeLambdaHolder
import app.theme5.AppTheme
import app.util.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MergeOrderActivity : BaseActivity() {
    private val viewModel by viewModels<MergeOrderViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContent {
            AppThemeFromSettings(computeWindowSizeClass(this@MergeOrderActivity), ComposeLambdaHolder.contentLambda)
        }
        // This is collected in lifecycleScope, so collection stops when the activity is destroyed;
        // every destination handled here ends the activity.
        viewModel.viewState.asFlow().onEach(::handleNavigation).launchIn(lifecycleScope)
    }

    /**
     * Back finishes without calling setResult, so the caller gets the default cancelled result.
     * The other two return RESULT_OK, and only BackWithSelectedOrder adds the chosen order under
     * the selected_order extra.
     */
    private fun handleNavigation(action: MergeOrderDestination) = when (action) {
        is MergeOrderDestination.Back -> finish()
        is MergeOrderDestination.NewOrderFlow -> setResult(RESULT_OK).also { finish() }
        is MergeOrderDestination.BackWithSelectedOrder -> {
            val intent = Intent().putExtra(SELECTED_ORDER, action.order)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private companion object {
        const val SELECTED_ORDER = "selected_order"
    }
}
