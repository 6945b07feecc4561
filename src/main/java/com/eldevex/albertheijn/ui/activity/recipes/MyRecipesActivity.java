/*
 * Lists the user's own recipes by title, reloading them from OwnRecipeManager each time the screen
 * resumes. Tapping a row opens OwnRecipeActivity with that recipe's id. Tracked as my_recipes.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeActivity;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class MyRecipesActivity extends AbstractBaseActivity {

    public static final String RECIPES_SYNC_AT_STARTUP = "recipes_sync_at_startup";

    @Inject
    private OwnRecipeManager ownRecipeManager;

    /**
     * Kept parallel to the adapter: entry i is the recipe shown in row i, which lets the click
     * handler index it by position.
     */
    private final List<OwnRecipe> recipes = new ArrayList<OwnRecipe>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(), OwnRecipeActivity.class);
                intent.putExtra(OwnRecipeActivity.OWN_RECIPE_ID, recipes.get(position).getId());
                startActivity(intent);
            }
        });
        setContentView(listView);
    }

    /**
     * onResume always follows onCreate, so the adapter exists here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both are cleared before refilling so that coming back to the screen does not add the
        // same titles twice; a null from the manager leaves the list empty.
        recipes.clear();
        adapter.clear();
        List<OwnRecipe> own = ownRecipeManager.getOwnRecipes();
        if (own != null) {
            recipes.addAll(own);
        }
        for (OwnRecipe recipe : recipes) {
            adapter.add(recipe.getTitle());
        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "my_recipes";
    }
}
