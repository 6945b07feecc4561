/*
 * Shows the recipe detail screen by placing a RecipeDetailFragment, built from the recipe in the
 * intent, into the window content. The intent's slide-animations flag is passed to the fragment
 * and also selects the slide-out transition when the user leaves with back. Toolbar home presses
 * go through the same back handling, and each options selection is wrapped in a click-trace enter
 * and exit.
 */
package nl.ah.appie.recipes.presentation.detail

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import clicktrace.ClickTraceHook
import clicktrace.ClickTraceSession
import com.eldevex.albertheijn.R
import recipedetail.BaseActivity
import recipedetail.RecipeDetailFragment
import recipemodel.RecipeItem
import systembars.EdgeToEdgeSetup

class RecipeDetailActivity : BaseActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        if (intent.getBooleanExtra(EXTRA_SLIDE_ANIMATIONS, false)){
            overridePendingTransition(
                R.anim.slide_in_bottom, R.anim.slide_out_bottom
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeSetup.enableEdgeToEdge(this)

        val recipeDetailFragmentTag = "RecipeDetailFragment"
        val recipe = intent.getParcelableExtra<RecipeItem>(EXTRA_RECIPE)
        // After recreation the fragment manager restores the fragment under its tag, so this check
        // keeps a second copy from being added; without a recipe extra, nothing is added.
        if (supportFragmentManager.findFragmentByTag(recipeDetailFragmentTag) == null && recipe != null) {
            val slideAnimations = intent.getBooleanExtra(EXTRA_SLIDE_ANIMATIONS, false)
            supportFragmentManager
                .commit {
                    add(
                        android.R.id.content,
                        RecipeDetailFragment.newInstance(recipe, slideAnimations),
                        recipeDetailFragmentTag
                    )
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ClickTraceHook.enter(item)
        // The finally block runs exit even when the call returns or throws, so each enter stays
        // paired with an exit.
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            ClickTraceSession.exit(ClickTraceSession.Event.OptionsItemSelected)
        }
    }

    companion object {
        const val EXTRA_RECIPE = "recipe"
        const val EXTRA_SLIDE_ANIMATIONS = "slide-animations"
    }
}
