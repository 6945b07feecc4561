/*
 * Shows the ingredients of one stored own recipe as a list and lets the user put them on the
 * shopping list, one row at a time or all at once through the button or the first menu item.
 * onCreate loads the recipe by the id from the intent extra; if no recipe comes back, no adapter
 * or button listener is set and the list stays empty. Adding everything shows a two-line toast,
 * turns every ingredient into a shopping list item, raises a counter shown on the button, and
 * refreshes the adapter. Each row asks the shopping list manager for its count whenever it is
 * drawn, so refreshing is what updates those counts.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.items.OwnRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.util.MenuHelper;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class OwnRecipeIngredientsActivity extends AbstractBaseListActivity {

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectExtra(optional=false, value="OWN_RECIPE_ID")
    private int recipeId;
    @InjectResource(R.string.recipeIngredientsTitle)
    private String title;
    @InjectView(R.id.button_add_to_list)
    private Button addAllButton;
    private OwnRecipeIngredientsListAdapter mListAdapter;
    @Inject private OwnRecipeManager ownRecipeManager;
    @Inject private ShoppingListManager shoppingListManager;
    
    private OwnRecipe recipe;
    /**
     * Counts add-all actions for this activity instance only; nothing saves it, so it starts again
     * at zero when the activity is recreated.
     */
    private int numTimesAddedToList;
    /**
     * One toast is created lazily and reused, so a new click replaces the message still showing
     * rather than stacking toasts.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_ingredients);

        // May be null for an unknown id; every later use of recipe depends on this check or on the
        // one in onOptionsItemSelected.
        recipe = ownRecipeManager.getOwnRecipe(recipeId);
        if(recipe != null) {        	
	        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf"); 
			actionBarTitle.setTypeface(tf);
			// With five ingredients the header reads as the title resource followed by " (5)".
			actionBarTitle.setText(this.title + " (" + recipe.getIngredients().size() + ")");
	        // Lets the image buttons inside each row take focus and clicks instead of the row
	        // swallowing them.
	        getListView().setItemsCanFocus(true);
	        mListAdapter = new OwnRecipeIngredientsListAdapter(recipe.getIngredients()); 
	        setListAdapter(mListAdapter);
	       
	        addAllButton.setOnClickListener(new View.OnClickListener() {
	            @Override
				public void onClick(View v) {
	               addAll();
	            }
	        });
        }
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.defaultCenter().removeObserver(OwnRecipeIngredientsActivity.this);
        super.onDestroy();
    }
    
    /**
     * Requires recipe to be non-null: the button listener is only set when it is, and the menu
     * path checks it first.
     */
    private void addAll() {
        if(toast == null) {
            toast = new Toast(getApplicationContext()); 
            toast.setGravity(Gravity.CENTER, 0, 0); 
            toast.setDuration(android.widget.Toast.LENGTH_LONG); 
        }         
        
        // Cancels a toast still on screen before showing it again, so rapid clicks restart the
        // message.
        toast.cancel();
        View layout = getLayoutInflater().inflate(R.layout.toast_two_lines, null);
        TextView toastTopLine = (TextView)layout.findViewById(R.id.toast_top_line);
        TextView toastBottomLine = (TextView)layout.findViewById(R.id.toast_bottom_line);
        toastTopLine.setText(getResources().getString(R.string.recipe_toast_ingredients));
        toastBottomLine.setText(recipe.getTitle());
        toast.setView(layout);
        toast.show();

        List<OwnRecipeIngredient> ingredients = recipe.getIngredients();
        // Every ingredient is wrapped and handed to the manager in a single call, so duplicates
        // are added again on each click.
        List<ShoppingListItem> items = new ArrayList<ShoppingListItem>();
        for (OwnRecipeIngredient ingredient : ingredients) {
            items.add(new OwnRecipeIngredientSLI(ingredient));
        }        
        shoppingListManager.addShoppingListItems(items);
        
        // button text needs to update after "add to list" clicked.
        this.numTimesAddedToList++;
        // The same view as addAllButton; after the second click its text becomes the add-all
        // string followed by " (2)".
        Button putOnMyList = (Button ) findViewById(R.id.button_add_to_list);
        putOnMyList.setText(getResources().getString(R.string.add_all_to_list) + " (" + this.numTimesAddedToList + ")");  
                
        // Redraws the rows so each one fetches its new shopping list count.
        mListAdapter.notifyDataSetChanged();
        // google analytics
        getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_OWNRECIPEPRODUCTS_ADD, "", 1);
    }
    
    private class OwnRecipeIngredientsListAdapter extends AbstractListAdapter<OwnRecipeIngredient> {
        private final LayoutInflater inflater;

        public OwnRecipeIngredientsListAdapter(List<OwnRecipeIngredient> ingredients) {
            super(ingredients);
            inflater = getLayoutInflater();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final OwnRecipeIngredient ingredient = getItem(position);
            if (view == null) {
                // Recycled rows keep their old listener, so the click listener below is replaced
                // on every bind to point at this row's ingredient.
                view = inflater.inflate(R.layout.recipe_ingredients_row, null);
            }

            TextView ingredientTitle = (TextView) view.findViewById(R.id.recipe_ingredient_title);
            ImageButton addButton = (ImageButton) view.findViewById(R.id.add_to_mylist_button);

            ingredientTitle.setText(ingredient.getDescription());
            
            int nrInList = shoppingListManager.countSLIsForOwnIngredient(ingredient);
            String strInList = "";
            // A zero count shows nothing, so rows not on the list carry no "(0)".
            if (nrInList>0) {
            	strInList = " ("+nrInList+")";
            }
            final TextView nrInListTV = (TextView) view.findViewById(R.id.recipe_ingredient_bsl_count);
            nrInListTV.setText(strInList);
            
              addButton.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
                    shoppingListManager.addShoppingListItem(new OwnRecipeIngredientSLI(ingredient));
                    // google analytics
                    getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_OWNRECIPESINGLEPRODUCT_ADD, "", 1);
                    // Refreshes all rows, which makes this row read its new count from the
                    // manager.
                    notifyDataSetChanged();
                 }
            }); 

            return view;
        }
    }
    
	/**
	 * Puts nothing into the bundle; on recreation the recipe is reloaded from the id extra.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The second menu entry is hidden on this screen; only the remaining items are offered.
		menu.findItem(R.id.recipe_ingredients_menu02).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return MenuHelper.handleOnCreateOptionsMenu(R.menu.recipe_ingredients_menu, menu, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		// The first menu entry does the same as the add-all button, but only when a recipe was
		// loaded.
		case R.id.recipe_ingredients_menu01:
			if(recipe != null) {
				addAll();
			}
			return true;
		default:
			return MenuHelper.handleOnMenuItemSelected(item, this);
		}	
	}
	
	@Override
	protected String googleAnalyticsName() {
		return "own_recipe_ingredient";
	}


}
