/*
 * Shows the preparation text of one of the user's own recipes, found through the injected
 * OwnRecipeManager by the id passed in the required OWN_RECIPE_ID extra. onCreate sets the layout
 * first, then styles the action bar title with a font from the assets and fills the recipe title
 * and preparation views. The menu callbacks inflate own_recipe_menu, hide items item02 to item05,
 * and send item01 to MainActivity.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class OwnRecipePreparationActivity extends AbstractBaseActivity {

    @Inject
    private OwnRecipeManager ownRecipeManager;

    @InjectExtra(optional = false, value = "OWN_RECIPE_ID")
    private int recipeId = 0;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.recipe_title)
    private TextView recipeTitle;
    @InjectView(R.id.prep_description)
    private TextView prepDescription;

    @InjectResource(R.string.preparation)
    private String title;
    /**
     * Looked up once in onCreate and kept for the life of the screen.
     */
    private OwnRecipe recipe = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injected view fields refer to views in this layout, so it must be set before any of
        // them is used.
        setContentView(R.layout.recipe_preperation);

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);

        actionBarTitle.setText(title);

        recipe = ownRecipeManager.getOwnRecipe(recipeId);

        recipeTitle.setText(recipe.getTitle());
        // When the recipe has no preparation text, the view keeps whatever the layout gives it.
        if (recipe.getPreparation() != null) {
            prepDescription.setText(recipe.getPreparation());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Hides these four entries of own_recipe_menu; returning true lets the remaining entries
        // be shown.
        menu.findItem(R.id.item02).setVisible(false);
        menu.findItem(R.id.item03).setVisible(false);
        menu.findItem(R.id.item04).setVisible(false);
        menu.findItem(R.id.item05).setVisible(false);

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // Only item01 is acted on; every other item is ignored but still reported as handled by
        // returning true.
        switch (item.getItemId()) {
            case R.id.item01:
                Intent intent = new Intent(this.getBaseContext(), MainActivity.class);
                // The item's own id doubles as the request code.
                startActivityForResult(intent, item.getItemId());
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.own_recipe_menu, menu);
        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        // Name this screen reports to analytics.
        return "own_recipe_preparation";
    }
}
