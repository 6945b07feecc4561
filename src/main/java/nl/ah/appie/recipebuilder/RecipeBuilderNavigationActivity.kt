/*
 * Hosts the recipe builder's Compose navigation: onCreate sets themed content that hands the
 * injected navigator and a start destination, read from the launching intent's extras, to the
 * navigation content.
 */
package nl.ah.appie.recipebuilder

import android.os.Bundle
import androidx.activity.compose.setContent
import javax.inject.Inject
import navigation.BaseActivity
import routing.Navigator
import app.theme5.AppThemeFromSettings as AppTheme

class RecipeBuilderNavigationActivity : BaseActivity() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Read lazily on first use inside setContent; if the START_DESTINATION extra is missing,
     * checkNotNull throws IllegalStateException.
     */
    private val startDestination: String by lazy {
        checkNotNull(intent.extras?.getString("START_DESTINATION")) {
            "Intent must contain a start destination for the navigation graph."
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                RecipeBuilderNavigationContent(navigator, startDestination)
            }
        }
    }
}
