/*
 * Shows a single recipe by adding a fragment built from the Intent's recipe and its
 * slide-animations flag to the content area. This happens after the base setup and
 * ActivityHelper.initialize have run. The same flag is read again when going back, to choose
 * bottom-slide exit animations. The toolbar home item goes through that same back path, so both
 * ways of leaving animate alike.
 */
package nl.ah.appie.recipes.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldevex.albertheijn.R;

import f.a.a.c1.ActivityHelper;
import f.a.a.i0.b.l.BaseActivity;
import f.a.a.r0.e0.Recipe;
import f.a.a.t.b.RecipeDetailFragment;

public final class RecipeDetailActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = "RecipeDetailFragment";

    /*
     Accepts the following extras in its Intent under these keys:
      recipe : Recipe
      slide-animations : Boolean
     */
    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        ActivityHelper.initialize(this);

        Intent intent = getIntent();
        Recipe recipe = intent.getParcelableExtra("recipe");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Creation is skipped when a tagged fragment was already restored on recreation, and also
        // when the recipe is missing; in that case the screen stays empty.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null
                        && recipe != null) {
            boolean slideAnimations = intent.getBooleanExtra("slide-animations", false);
            RecipeDetailFragment recipeDetailFragment =
                    RecipeDetailFragment.Companion.newInstance(recipe, slideAnimations);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(android.R.id.content, recipeDetailFragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
        }
    }

    public RecipeDetailActivity() {
        super(0, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the override applies
        // to the closing transition.
        if (getIntent().getBooleanExtra("slide-animations", false)) {
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is routed through onBackPressed, so it gets the same slide-out animation
        // as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
