/*
 * Recipe detail screen showing a recipe's title and process text, fetched by id. On creation it
 * registers with the NotificationCenter for recipe notifications and asks RecipeManager for the
 * detailed recipe. The answer comes back through receivedDetailedRecipes, which picks this
 * screen's recipe out of the result and fills the views. Of the RecipeListener callbacks only that
 * one acts, and the rest are empty. Tracked as recipe_detail.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;
import com.google.inject.Inject;

import java.util.List;

import roboguice.inject.InjectExtra;

public class RecipeDetailActivity extends AbstractBaseActivity implements RecipeListener {

    public static final String RECIPE_ID = "recipeId";
    public static final String RECIPE_LIST = "recipeList";
    public static final String RECIPE_POSITION = "recipePosition";
    public static final String RECIPE_FROM_TAGGING = "recipe_from_tagging";

    @Inject
    private RecipeManager recipeManager;

    /**
     * Optional: without it no request is made and the screen stays blank.
     */
    @InjectExtra(value = RECIPE_ID, optional = true)
    private String recipeId;

    private TextView titleView;
    private TextView processView;
    /**
     * Null until a result containing this screen's recipe arrives.
     */
    private DetailedRecipe recipe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        processView = new TextView(this);
        content.addView(titleView);
        content.addView(processView);
        setContentView(content);
        // Registering before the request means a result delivered right after it still finds this
        // listener.
        NotificationCenter.defaultCenter().registerForRecipeNotifications(this);
        if (recipeId != null) {
            recipeManager.getDetailedRecipe(recipeId);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the center from calling back into a destroyed screen.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    public DetailedRecipe getRecipe() {
        return recipe;
    }

    /**
     * Sets views directly, so it must be called on the main thread.
     */
    @Override
    public void receivedDetailedRecipes(Object sender, RecipeDetailResult results) {
        // The result is searched by this screen's id. If it lacks that recipe, the recipe field
        // and the views are left as they were.
        DetailedRecipe found = results.getRecipeWithId(recipeId);
        if (found != null) {
            recipe = found;
            titleView.setText(found.getTitle());
            processView.setText(found.getProcess());
        }
    }

    @Override
    public void receivedOblavikRecipeSelection(Object sender, RecipeSelection selection) {
    }

    @Override
    public void receivedRecipeError(Object sender, AppieError error) {
    }

    @Override
    public void receivedRecipeIngredientSuggestions(Object sender, List<String> suggestions) {
    }

    @Override
    public void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
    }

    @Override
    public void receivedRecipeSearchResults(Object sender, RecipeSearchResult results) {
    }

    @Override
    public void receivedTopRecipes(Object sender, Period period, List<Recipe> recipe) {
    }

    @Override
    public void receivedOblavikEachDay(Object sender, List<Recipe> recipe) {
    }

    @Override
    public void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating, AppieError error) {
    }

    @Override
    public void receivedMarkRecipe(Object sender, boolean favorite, AppieError error) {
    }

    @Override
    public void receivedRecipeSearchItemResult(Object sender, Recipe result) {
    }

    @Override
    protected String googleAnalyticsName() {
        return "recipe_detail";
    }
}
