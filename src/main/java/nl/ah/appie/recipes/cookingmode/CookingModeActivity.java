/*
 * Shows a cooking-mode screen that keeps the display awake while it is open. On first creation it
 * copies the recipe details and the serving-size flag from the launching Intent into arguments for
 * a fragment, and adds that fragment to the window's content area. The lookup by tag stops the
 * fragment from being added a second time when the activity is recreated.
 */
package nl.ah.appie.recipes.cookingmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import f.a.a.r0.e0.RecipeDetails;
import f.a.a.t.g.CookingModeFragment;

/*
 Accepts the following extras in its Intent under these keys:
  extra-recipe : RecipeDetails
  adjusted-serving-size : Boolean
 */
public final class CookingModeActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        Window window = getWindow();
        // The screen stays on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under this tag, so skipping
        // this block avoids a duplicate.
        if (fragmentManager.findFragmentByTag("CookingModeFragment") == null) {
            Intent intent = getIntent();
            RecipeDetails recipeDetails = intent.getParcelableExtra("extra-recipe");
            boolean servingSizeAdjusted = intent.getBooleanExtra("adjusted-serving-size", false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Without a recipe the transaction is still committed, but it is empty and the screen
            // shows no content.
            if (recipeDetails != null) {
                CookingModeFragment cookingModeFragment = new CookingModeFragment();
                Bundle fragmentArguments = new Bundle();
                // The fragment's arguments use the key "recipe-details", not the Intent's key
                // "extra-recipe".
                fragmentArguments.putParcelable("recipe-details", recipeDetails);
                fragmentArguments.putBoolean("adjusted-serving-size", servingSizeAdjusted);
                cookingModeFragment.setArguments(fragmentArguments);
                fragmentTransaction.add(android.R.id.content, cookingModeFragment, "CookingModeFragment");
            }
            fragmentTransaction.commit();
        }
    }
}
