/*
 * Carries out the actions offered on a recipe for any screen that implements
 * RecipeDetailActionsUser: opening its detail screen, opening it in cooking position, adding its
 * ingredients to the shopping list, and sharing it by email, Twitter, Facebook or Hyves. Every
 * action goes through that user for its context, resources, managers, toaster and startActivity,
 * so the helper holds no Android state of its own.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.content.Intent;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.items.RecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.ui.activity.general.FacebookComposeActivity;
import com.eldevex.albertheijn.ui.activity.general.HyvesComposeActivity;
import com.eldevex.albertheijn.ui.activity.general.TwitterComposeActivity;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailActionsHelper {

    public static final String COOKING_POSITION = "cookingPosition";

    private final RecipeDetailActionsUser actionUser;

    public RecipeDetailActionsHelper(RecipeDetailActionsUser actionUser) {
        this.actionUser = actionUser;
    }

    /**
     * Opens the detail screen for the recipe and records its place in the list under
     * RECIPE_POSITION.
     */
    public void showDetails(DetailedRecipe recipe, int position, int size) {
        Intent intent = detailIntent(recipe);
        intent.putExtra(RecipeDetailActivity.RECIPE_POSITION, position);
        actionUser.startActivity(intent);
    }

    public void doCookingPosition(DetailedRecipe recipe) {
        // Same detail intent as showDetails, with COOKING_POSITION set to true instead of a list
        // position.
        actionUser.startActivity(detailIntent(recipe).putExtra(COOKING_POSITION, true));
    }

    /**
     * Each ingredient becomes one RecipeIngredientSLI, and all are added in one call, so a recipe
     * with three ingredients adds three items. Null ingredients add an empty list but still show
     * the toast.
     */
    public void doAddItemsShoppingList(DetailedRecipe recipe) {
        List<ShoppingListItem> items = new ArrayList<ShoppingListItem>();
        if (recipe.getIngredients() != null) {
            for (RecipeIngredient ingredient : recipe.getIngredients()) {
                items.add(new RecipeIngredientSLI(ingredient));
            }
        }
        actionUser.getShoppingListManager().addShoppingListItems(items);
        actionUser.getToaster().showToast(recipe.getTitle(),
                actionUser.getResources().getString(R.string.recipes_context_menu_add_all_to_list));
    }

    public void doEmail(DetailedRecipe recipe) {
        // ACTION_SEND with text/plain inside a chooser lets the user pick any app that accepts
        // shared text. The title is used both as the subject and as the chooser heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, recipe.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareText(recipe));
        actionUser.startActivity(Intent.createChooser(intent, recipe.getTitle()));
    }

    public void doTwitter(DetailedRecipe recipe) {
        actionUser.startActivity(new Intent(actionUser.getBaseContext(), TwitterComposeActivity.class)
                .putExtra(TwitterComposeActivity.INITIAL_TWEET_TEXT, shareText(recipe)));
    }

    public void doFacebook(DetailedRecipe recipe) {
        actionUser.startActivity(new Intent(actionUser.getBaseContext(), FacebookComposeActivity.class)
                .putExtra(FacebookComposeActivity.INITIAL_FACEBOOK_TEXT, shareText(recipe)));
    }

    public void doHyves(DetailedRecipe recipe) {
        actionUser.startActivity(new Intent(actionUser.getBaseContext(), HyvesComposeActivity.class)
                .putExtra(HyvesComposeActivity.INITIAL_HYVES_TEXT, shareText(recipe)));
    }

    private Intent detailIntent(DetailedRecipe recipe) {
        return new Intent(actionUser.getBaseContext(), RecipeDetailActivity.class)
                .putExtra(RecipeDetailActivity.RECIPE_ID, recipe.getRecipeID());
    }

    /**
     * Every share action uses this text, so changing it changes email, Twitter, Facebook and Hyves
     * together.
     */
    private String shareText(DetailedRecipe recipe) {
        return recipe.getTitle();
    }
}
