/*
 * Shows a horizontal gallery of the daily recipe selection with four menu entries that open other
 * recipe screens. On creation the gallery is filled with placeholder items and the recipe list is
 * requested from the recipe manager. The list arrives through the RecipeListener callbacks, which
 * this activity receives only while registered between onResume and onPause. When enough recipes
 * arrive, a real adapter replaces the placeholders. Click and selection handlers are then attached
 * that open the detail screen or show the selected title. The recipe list is kept in the saved
 * instance state across restarts.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class RecipesActivity extends AbstractBaseActivity implements PlaceHolderProvider, RecipeListener {

	/**
	 * Stays null until a full recipe list has been received; onPause reads this to decide whether
	 * the request must be repeated.
	 */
	private GalleryAdapter recipeAdapter = null;

	@InjectView(R.id.recipes_menu_1)
	protected TextView menuItem1;

	@InjectView(R.id.recipes_menu_2)
	protected TextView menuItem2;

	@InjectView(R.id.recipes_menu_3)
	protected TextView menuItem3;

	@InjectView(R.id.recipes_menu_4)
	protected TextView menuItem4;

	@InjectView(R.id.gallery)
	private Gallery gallery;

	@InjectView(R.id.title)
	protected TextView galleryItemTitle;

	@InjectResource(R.string.recipesTitle)
	private String title;

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;

	/**
	 * Holds the recipes shown in the gallery; it is sent whole to the detail screen and saved in
	 * the instance state.
	 */
	private ArrayList<Recipe> recipeList = new ArrayList<Recipe>();

	/**
	 * Set in onPause when no recipe list had arrived yet, so onResume requests it again.
	 */
	private boolean reloadOnResume = false;

	/**
	 * Static, so the decoded bitmap is shared by every instance of this activity and decoded at
	 * most once.
	 */
	private static Bitmap placeHolder = null;
	
	@Inject
	private MyRecipesManager myRecipesManager;
	
	@Inject
	private RecipeManager recipeManager;
	
	/** Gallery item dimension in Dip */
    private static final int GALLERY_DIM_DIP = 120;
    /** Dip to Pixel multiple factor */
    float scale;
    /** Pixel dimension of gallery item */
    int mItemDimension;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.recipes);
		
		// Initialize Dimension 
        this.scale       = this.getBaseContext().getResources().getDisplayMetrics().density;
        // Converts the item size from dip to pixels, rounding to the nearest pixel; with density
        // 1.5 this gives 120 * 1.5 + 0.5 = 180.5, cast to 180.
        this.mItemDimension = (int) ((GALLERY_DIM_DIP * scale) + 0.5f);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(title);

		// When the activity is restored, the list comes back from the bundle. A fresh fetch in
		// setGallery replaces its contents afterwards.
		if (savedInstanceState != null) {
			recipeList = (ArrayList<Recipe>) savedInstanceState.getSerializable("recipes");
		}

		setGallery();
		gallery.setAnimationDuration(1000);
		gallery.setBackgroundResource(R.drawable.gallery_background_large);
		
		menuItem1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startRecipeFinder();
			}
		});
		
		menuItem2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startMyRecipes();
			}
		});
		
		menuItem3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startOblavik();
			}
		});
		
		menuItem4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startPopular();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens here and removal in onPause, so recipe callbacks only reach the
		// activity while it is in the foreground.
		NotificationCenter.defaultCenter().registerForRecipeNotifications(this);
		// A request made before or during the pause may have had its answer missed while
		// unregistered, so it is sent again.
		if (reloadOnResume) {
			reloadOnResume = false;
			recipeManager.getOblavikEachDay();
		}
		// Redraws the gallery items so getView runs again and re-reads checkFavorite, showing
		// favourites changed on other screens.
		if (gallery!=null && recipeAdapter!=null) {
			recipeAdapter.notifyDataSetChanged();
		}
	}

	private void setGallery() {
		// Placeholders fill the gallery until receivedOblavikEachDay installs the real adapter.
		gallery.setAdapter(new DummyGalleryAdapter());
		// Starts on the middle item, so there are items on both sides; with 7 items this selects
		// position 3.
		gallery.setSelection(gallery.getCount() / 2);
		recipeManager.getOblavikEachDay();
	}

	@Override
	protected void onDestroy() {
		// Detaches the adapter from the gallery before the activity goes away.
		gallery.setAdapter(null);
		NotificationCenter.defaultCenter().removeObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		NotificationCenter.defaultCenter().removeObserver(this);
		// True only if no full recipe list has been received yet.
		reloadOnResume = recipeAdapter == null;
		super.onPause();
	}

	private void startRecipeFinder() {
		Intent intent = new Intent(getBaseContext(), RecipeSpinnerActivity.class);
		startActivity(intent);
	}
	
	private void startMyRecipes() {
		Intent intent = new Intent(getBaseContext(), MyRecipesActivity.class);
		startActivity(intent);
	}

	private void startOblavik() {
		Intent intent = new Intent(getBaseContext(), OblavikActivity.class);
		startActivity(intent);
	}

	private void startPopular() {
		Intent intent = new Intent(getBaseContext(), PopularRecipesActivity.class);
		startActivity(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("recipes", recipeList);
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public Bitmap getPlaceHolder(ImageInfo requester) {
		// Decoded lazily on the first request, then the cached bitmap is returned to every
		// requester.
		if (placeHolder == null)
			placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_oblavik_medium);
		return placeHolder;
	}

	@Override
	public void receivedRecipeSearchResults(Object sender, RecipeSearchResult results) {
		// Not used
	}

	@Override
	public void receivedDetailedRecipes(Object sender, RecipeDetailResult results) {
		// Not used
		
	}

	@Override
	public void receivedRecipeError(Object sender, AppieError error) {
		// Any recipe error is shown as a no-connection dialog; the OK button has an empty handler,
		// so pressing it only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.no_connection_error_title)).setMessage(getResources().getString(R.string.no_connection_error_text))
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
		
	}

	@Override
	public void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
		// Not used
		
	}

	@Override
	public void receivedOblavikEachDay(Object sender, List<Recipe> recipes) {
		// Lists shorter than the configured count, or null, are only logged; the gallery then
		// keeps whatever adapter it had, such as the placeholders.
		if (recipes == null || recipes.size() < getResources().getInteger(R.integer.max_oblavik_each_day_recipes)) {
			Log.e("We expected What do we eat today recipes, At least 7. But we got:" + recipes);
		} else {
			// The list is replaced. Click and selection positions index recipeList, while the
			// adapter indexes the list it was given, and the two hold the same recipes.
			recipeList.clear();
			recipeList.addAll(recipes);
			gallery.setGravity(Gravity.CENTER_VERTICAL);
			recipeAdapter = new GalleryAdapter(recipes);
			gallery.setAdapter(recipeAdapter);
			// Centres the selection again, since the new adapter starts the gallery over.
			gallery.setSelection(gallery.getCount() / 2);
			gallery.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					// The detail screen gets the clicked recipe's id, the whole list and the
					// position, so it can move between the recipes shown here.
					Intent detailIntent = new Intent(getBaseContext(), RecipeDetailActivity.class);
					detailIntent.putExtra("recipeId", recipeList.get(position).getRecipeID());
					detailIntent.putExtra("recipeList", recipeList);
					detailIntent.putExtra("recipePosition", position);
					startActivityForResult(detailIntent, 5);
				}
			});
			gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String name = recipeList.get(position).getTitle();
					// Titles longer than 35 characters are cut to 34 characters plus "...", so a
					// 40-character title is shown as 37 characters.
					if (name.length() > 35) {
						name = name.substring(0, 34).concat("...");
					}
					galleryItemTitle.setText(name);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					// not used
				}
			});

		}
		
	}

	@Override
	public void receivedTopRecipes(Object sender, Period period, List<Recipe> recipes) {
		// Not used
		
	}

	@Override
	public void receivedRecipeIngredientSuggestions(Object sender, List<String> suggestions) {
		// Not used
		
	}

	@Override
	public void receivedOblavikRecipeSelection(Object sender, RecipeSelection recipes) {
		// Not used
		
	}

	@Override
	public void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating, AppieError error) {
		// Not used
		
	}

	@Override
	public void receivedMarkRecipe(Object sender, boolean favorite, AppieError error) {
		// Not used
	}
	
	@Override
	protected String googleAnalyticsName() {
		return "recipes";
	}

	@Override
    public void receivedRecipeSearchItemResult(Object sender, Recipe result) { }
    
	/**
	 * Fills the gallery with the placeholder image before any recipe data arrives; its items carry
	 * no data, so getItem returns null and every id is 0.
	 */
	private class DummyGalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Uses the same count that receivedOblavikEachDay requires, so the placeholder
			// gallery has as many items as the real one.
			return getResources().getInteger(R.integer.max_oblavik_each_day_recipes);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new image view is created on each call.
			ImageView imageView = new ImageView(getBaseContext());
			imageView.setImageResource(R.drawable.placeholder_oblavik_medium);
			return imageView;
		}
	}
	
	/**
	 * Shows one recipe per gallery item, with its medium image and a favourite marker.
	 */
	private class GalleryAdapter extends BaseAdapter {

		private List<Recipe> recipes;

		public GalleryAdapter(List<Recipe> recipes) {
			super();
			// Stores the given list itself; positions here match recipeList because both are
			// filled from the same received recipes.
			this.recipes = recipes;
		}

		@Override
		public int getCount() {
			return recipes.size();
		}

		@Override
		public Object getItem(int position) {
			return recipes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
		    final Recipe recipe = recipes.get(position);
		    
		    
		    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View recipeModel = inflater.inflate(R.layout.recipe_gallery_front, null);
		    
			UpdateableImageView recipeImage = (UpdateableImageView) recipeModel.findViewById(R.id.recipe_image);
			
			final ImageView favIcon = (ImageView) recipeModel.findViewById(R.id.fav_icon);
			// Favourite state is read on every getView call, so a refresh picks up changes.
			favIcon.setVisibility((myRecipesManager.checkFavorite(recipe.getRecipeID())) ? View.VISIBLE : View.INVISIBLE);

			// Set Initial Placeholder
			recipeImage.setImageResource(R.drawable.placeholder_oblavik_medium);
			// Load Image
			final ImageInfo mediumImage = recipe.getMediumImage();
			if (mediumImage != null) {
				recipeImage.setUpdateableImage(mediumImage);
			}
		
		return recipeModel;
		}
	}
	
}
