/*
 * Edits the working list of ingredients that the own recipe manager holds as temporary
 * ingredients, with new entries typed into an auto-complete field. initGUI takes that list object
 * from the manager and the adapter shares it, so adding, removing and drag-swapping all change it
 * in place; addIngredient also hands it back through setTempIngredients. An ingredient is added
 * when Enter is pressed, when a suggestion is picked, or when save is tapped, which then finishes
 * the activity. editMode, true when a recipe id other than -1 was passed, picks a row layout with
 * a remove control. Suggestions are offered only when a connection exists while the screen is
 * built.
 */
package com.eldevex.albertheijn.ui.activity.recipes.ownrecipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.data.manager.OwnRecipeManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.component.DraggableListView;
import com.eldevex.albertheijn.ui.component.UpdateableAutoCompleteTextView;
import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.ui.component.provider.AutoCompleteSuggestionProvider;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.PostponableASyncTask;

import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class OwnRecipeIngredientsEditActivity extends AbstractBaseListActivity {
	
	@InjectResource(R.string.detailed_recipe_ingredients)
    protected String title;
    @InjectView(R.id.itemAddEditText)
    private UpdateableAutoCompleteTextView itemAddEditText;
    @InjectExtra("OWN_RECIPE_ID")
    private int recipeId;
    @InjectView(R.id.save_button)
    private Button saveButton;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @Inject private OwnRecipeManager ownRecipeManager;
    @Inject private AutosuggestManager autosuggestManager;
    private List<OwnRecipeIngredient> ingredients;
    private OwnRecipeIngredientsAddAdapter adapter;
    /**
     * Set in onCreate before initGUI, and the adapter constructor reads it to pick a row layout,
     * so that order must be kept.
     */
    private boolean editMode = false;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so every way of leaving, back included, reports OK to the
		// caller.
		setResult(Activity.RESULT_OK);
		editMode = recipeId != -1;
		initGUI();
	}

	protected void initGUI() {
		setContentView(R.layout.own_recipe_ingredients);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");		
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(this.title);
		// This list is the one the adapter shows, so changes to it appear after
		// notifyDataSetChanged.
		ingredients = ownRecipeManager.getTempIngredients();
		
		assert(ingredients != null);
		this.adapter = new OwnRecipeIngredientsAddAdapter(ingredients);
		setListAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
				
		itemAddEditText.setAdapter(new ArrayAdapter<String>(getBaseContext(), R.layout.custom_expandable_list));
		itemAddEditText.clearFocus();

        // Checked once here; without a connection no suggestion provider is set.
        itemAddEditText.setSuggestionProvider(ConnectionUtil.isConnected(getBaseContext()) ? new AutoCompleteSuggestionProvider() {
            @Override
            public List<String> getSuggestionsForTerm(String term) {
                // Builds up to ten suggestions: own recipe ingredients first, then common
                // suggestions when fewer than ten came back.
                List<String> recipeIngredients = ownRecipeManager.getRecipeIngredientSuggestions(term, 10);

                if (recipeIngredients.size() != 10) {
                    List<String> suggestions = autosuggestManager.getCommonSuggestions(term, 20);
                    int suggestionSize = suggestions.size();
                    // Appends, in order, common suggestions that do not begin with the term until
                    // the list holds ten; with seven recipe suggestions, at most three are
                    // appended.
                    for (int i=0; suggestionSize > 0 && i < suggestionSize && recipeIngredients.size() < 10; i++) {
                        if (!suggestions.get(i).startsWith(term)) {
                            recipeIngredients.add(suggestions.get(i));
                        }
                    }
                }

                return recipeIngredients;
            }
        } : null);
		itemAddEditText.requestFocus();
		
		saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
            	// Any typed text is added before closing; blank text is ignored, so save with an
            	// empty field just finishes.
            	addIngredient();
                finish();
            }
        });	
		
		itemAddEditText.setListener(new EditTextKeyListener() {
			
			@Override
			public void otherKeyPressed() {}
			
			@Override
			public void enterKeyPressed() {
				// Adds the text, hides the keyboard and clears the field, then schedules a list
				// redraw.
				addIngredient();
				itemAddEditText.hideSoftKeyboard();
				itemAddEditText.setText("");
				redrawListView();
			}
		});
		
		itemAddEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			    // The back key only schedules a redraw; returning false leaves normal back
			    // handling to run.
			    if (keyCode == KeyEvent.KEYCODE_BACK) { // back key
			    	redrawListView();
			    }
			    
			    return false;
			}
		});
		
		itemAddEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View selectedView, int position, long rowId) {
				itemAddEditText.hideSoftKeyboard();
				// Adds whatever text the field holds once the suggestion is picked.
				addIngredient();
				redrawListView();
			}
		});
	}

    /**
     * Runs a background task that does no work, built with 500L, and on completion hides and shows
     * the list view again so it is laid out afresh.
     */
    private void redrawListView() {
		new PostponableASyncTask<Void>(500L) {
            @Override
			public Void doInBackground() {
                return null;
            }

            @Override
			public void taskComplete(Void result) {
            	getListView().setVisibility(View.GONE);
        		getListView().setVisibility(View.VISIBLE);                
            }
        }.execute();
		
	}

	protected void addIngredient() {
		String description = itemAddEditText.getText().toString();
		// Whitespace-only text is rejected, but accepted text is stored untrimmed.
		if(description != null && !"".equals(description.trim())) {
			OwnRecipeIngredient ingredient = new OwnRecipeIngredient();
			ingredient.setDescription(description);
			
			ingredients.add(ingredient);
			
			this.adapter.notifyDataSetChanged();
			// Scrolls to the last row, where the new ingredient was appended.
			if(adapter.getCount() > 0) {
				getListView().setSelection(adapter.getCount() - 1);
			}
			itemAddEditText.setText("");
			// Hands the same list back to the manager after each addition.
			ownRecipeManager.setTempIngredients(ingredients);
		}
	}

    class OwnRecipeIngredientsAddAdapter extends DraggableListView.DraggableListAdapter {

    	private List<OwnRecipeIngredient> list;
    	private int rowResId;

    	public OwnRecipeIngredientsAddAdapter(List<OwnRecipeIngredient> list) {
			this.list = list;
			// Edit mode uses the row layout with a remove control; add mode uses the plain row.
			rowResId = editMode ? R.layout.own_recipe_ingredients_row_edit : R.layout.own_recipe_ingredients_row_add;
		}

   		@Override
		public int getDraggableCount() {
   			return list.size();
		}

  		@Override
		public Object getDraggableItem(int position) {
  			return list.get(position);
		}

   		@Override
		public View getDraggableView(int position, View convertView, ViewGroup parent) {
   			if (convertView == null) {
    			convertView = getLayoutInflater().inflate(rowResId, null);
    		}
    		OwnRecipeIngredient ingredient = (OwnRecipeIngredient)getDraggableItem(position); 

    		TextView nameView = (TextView) convertView.findViewById(R.id.recipe_ingredient_title);
            nameView.setText(ingredient.getDescription());

            if(editMode) {
            	// The position is captured when the row is bound; the click removes that index
            	// from the shared list and redraws.
            	final int posToRemove = position;
                convertView.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					ingredients.remove(posToRemove);
    					notifyDataSetChanged();
    				}
    			});            	
            }
    		return convertView;
	    }

   		@Override
		public void swapDraggableItems(int from, int to) {
			// Swaps entries in the shared ingredient list, so the new order is what the manager
			// holds.
			Collections.swap(ingredients, from, to);
			notifyDataSetChanged();
		}
      }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Entries two to five of the menu are hidden here, leaving the first.
    	menu.findItem(R.id.item02).setVisible(false);
    	menu.findItem(R.id.item03).setVisible(false);
    	menu.findItem(R.id.item04).setVisible(false);
    	menu.findItem(R.id.item05).setVisible(false);
    	return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	switch(item.getItemId()) {
    	case R.id.item01:
    		// Opens the main screen for a result, with the item id as request code; every
    		// selection returns true.
    		startActivityForResult(new Intent(getBaseContext(), MainActivity.class), item.getItemId());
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
		return "own_recipe_ingredient_edit";
	}
}
