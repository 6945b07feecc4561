/*
 * What RecipeDetailActionsHelper needs from the screen it works for: a context and resources, ways
 * to start activities, the recipe, shopping list and Facebook managers, preferences, and a
 * toaster. The context and activity methods have the same signatures as Activity's own, so an
 * activity already provides them.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.eldevex.albertheijn.data.manager.FacebookManager;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.util.AppiePreferences;

public interface RecipeDetailActionsUser {

    Context getBaseContext();

    Resources getResources();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    MyRecipesManager getMyRecipesManager();

    ShoppingListManager getShoppingListManager();

    AppiePreferences getAppiePreferences();

    FacebookManager getFacebokManager();

    Toaster getToaster();
}
