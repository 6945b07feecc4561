/*
 * Runs the step-by-step recipe screen and reports screen views through its activity-scoped view
 * model. It draws edge to edge, composes the themed step content, and keeps the display awake only
 * while the activity is between onResume and onPause.
 */
package nl.ah.appie.cooking.feature.recipe.stepbystep

import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.helpers.ActivityHelper
import app.cooking.activity.InjectableActivity
import app.cooking.activity.RecipeStepByStepViewModel
import app.theme5.AppThemeFromSettings as AppTheme

class RecipeStepByStepActivity : InjectableActivity(), ScreenViewHost {

    /**
     * Created lazily on first access and kept across configuration changes, so the composed screen
     * and screenViewProvider share one instance.
     */
    val viewModel: RecipeStepByStepViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                RecipeStepByStepScreenContent(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()

        // Clearing here pairs with the flag added in onResume, so the screen stays awake only
        // while the activity is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

}
