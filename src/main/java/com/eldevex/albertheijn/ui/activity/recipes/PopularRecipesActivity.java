/*
 * Shows popular recipes in a list under two tabs, one for today and one for the week. Picking a
 * tab clears the shared recipeList, disables both tabs and asks RecipeManager for the top recipes
 * of that period. receivedRecipeSearchItemResult is the only callback here that adds to the list,
 * one recipe per call, while receivedTopRecipes just re-enables the tabs and hides the progress
 * bar. A long-press stores the row's position and id and requests the detailed recipe, and
 * receivedDetailedRecipes then opens the context menu. onActivityResult sends the menu's choice to
 * share, favorite or the menu helper, and receivedMarkRecipe closes the progress dialog that
 * doFavorite opened.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.manager.FacebookManager;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.activity.recipes.menu.RecipeContextMenuHelper;
import com.eldevex.albertheijn.ui.activity.recipes.menu.RecipeShareMenuHelper;
import com.eldevex.albertheijn.ui.component.StarsView;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractScrollListeningListAdapter;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Activity showing all popular recipes.
 */
public class PopularRecipesActivity extends AbstractBaseTabActivity implements
		AppieTabHost.OnTabChangeListener, RecipeListener, RecipeDetailActionsUser {

	/**
	 * Tab ids given to newTabSpec; setTab compares the id it receives against these same strings.
	 */
	private static final String TAB_TODAY = "0";
	private static final String TAB_WEEK = "1";

	/**
	 * Request code for opening a recipe's details; onActivityResult has no case for it, so results
	 * coming back from the detail screen are ignored.
	 */
	private static final int RECIPE_DETAILS = 11;

	@InjectView(R.id.recipe_popular)
	private ListView listView;
	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;
	@InjectResource(R.string.popular)
	private String titleText;

	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;

	@Inject
	private RecipeManager recipeManager;
	@Inject
	private MyRecipesManager myRecipesManager;
	@Inject
	private ShoppingListManager shoppingListManager;
	@Inject
	private AppiePreferences appiePreferences;
	@Inject
	private FacebookManager facebookManager;
	

	/**
	 * Maximum number of recipes to ask for per period, read from an integer resource in onCreate
	 * and passed to every getTopRecipes call.
	 */
	private int maxTopRecipes;

	/**
	 * Last detailed-recipe response, kept so doShare can look up the long-pressed recipe; it stays
	 * null until receivedDetailedRecipes has run once.
	 */
	private RecipeDetailResult recipeResults;

	private AppieTabHost mTabHost;

	// Subtitle header shown above the recipe list
	private View headerView;

	/**
	 * Backs the adapter, which is built on this same list, and getView also reads it directly; it
	 * is set to null in onDestroy, which is why later callbacks check it for null.
	 */
	private ArrayList<Recipe> recipeList = new ArrayList<Recipe>();
	private RecipeListAdapter adapter;

	/**
	 * RECIPE_LONG_CLICK is the request code that onActivityResult matches for the context menu;
	 * the others are compared against the result code or against share request codes there.
	 */
	private final int RECIPE_LONG_CLICK = 0;
	private final int RECIPE_SHARE_CLICK = 5;
	private final int RECIPE_FAVORITE_CLICK = 2;
	private final int RECIPE_SHARE_HYVES = 7;
	private final int RECIPE_SHARE_TWITTER = 3;

	private RecipeContextMenuHelper cmHelper;
	private RecipeShareMenuHelper smHelper;
	/**
	 * Decoded once, on the first getPlaceHolder call, then reused.
	 */
	private Bitmap mPlaceHolder = null;

	private final int mPlaceHolderResource = R.drawable.placeholder_recipe_medium;

	/**
	 * -1 means no row has been long-pressed yet; doFavorite relies on that to do nothing before
	 * the first long-press.
	 */
	private int currentLongClickPos = -1;
	private String longClickRecipeId = null;
	/**
	 * Set by a long-press and cleared once the menu opens, so only the first matching detail
	 * response after a long-press shows the menu.
	 */
	private boolean showContextMenu = false;

	private Toaster toaster = new Toaster(this);
	/**
	 * Created by doFavorite and dismissed either in receivedMarkRecipe or in onDestroy, whichever
	 * comes first.
	 */
	private ProgressDialog progressDialog = null;

	private AppieTab tab1 = null;
	private AppieTab tab2 = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// Share and favorite are handled here; any other result code goes to the context menu
		// helper along with the pressed position and the list size.
		case RECIPE_LONG_CLICK:
			if (resultCode == RECIPE_SHARE_CLICK) {
				doShare();
			} else if (resultCode == RECIPE_FAVORITE_CLICK) {
				doFavorite();
			} else
			{
				cmHelper.handleResult(resultCode, intent, currentLongClickPos, recipeList.size());
			}
			break;
		// smHelper is only created in doShare, so these cases rely on a share menu having been
		// opened earlier.
		case RECIPE_SHARE_TWITTER:
		case RECIPE_SHARE_CLICK:
		case RECIPE_SHARE_HYVES:
			smHelper.handleResult(resultCode);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The inflated root is the tab host itself, which is why it is cast to AppieTabHost
		// further down.
		View contentView = getLayoutInflater().inflate(R.layout.recipe_popular,
				null);
		setContentView(contentView);

		cmHelper = new RecipeContextMenuHelper(this);

		maxTopRecipes = this.getResources().getInteger(
				R.integer.max_top_recipes);
		// Registers this activity for recipe callbacks; onDestroy removes the registration.
		NotificationCenter.defaultCenter().registerForRecipeNotifications(this);

		mTabHost = (AppieTabHost) contentView;
		mTabHost.setOnTabChangedListener(this);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(titleText);

		// Tabs are kept in fields so setTab and receivedTopRecipes can switch them between
		// clickable and not clickable.
		tab1 = new AppieTab(this, R.string.recipe_tab_today, R.drawable.segmented_tab_left);
		tab2 = new AppieTab(this, R.string.recipe_tab_week, R.drawable.segmented_tab_right);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_TODAY)
				.setIndicator(tab1)
				.setContent(R.id.recipe_popular));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_WEEK)
				.setIndicator(tab2)
				.setContent(R.id.recipe_popular));
		mTabHost.setCurrentTab(0);
		// The adapter stays null until this call, which is why setTab checks for null before
		// refreshing it.
		initListView();

		getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_RECIPE,
				TrackerEventAction.RECIPES_POPULAR_OPENED, "", 1);
	}

	@Override
	protected void onDestroy() {
		
		// Unhooks the list and nulls recipeList so views and data are not held after destruction.
		listView.setOnScrollListener(null);
		listView.setAdapter(null);
		listView.setOnItemClickListener(null);
		listView.setOnItemLongClickListener(null);
		recipeList = null;

		NotificationCenter.defaultCenter().removeObserver(this);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public void onTabChanged(String tabId) {
		setTab(tabId);
	}

	/**
	 * Both tabs stay unclickable until receivedTopRecipes turns them back on, so a second period
	 * request cannot start while one is pending.
	 */
	private void setTab(String tabId) {
		actionProgressBar.setVisibility(View.VISIBLE);
		tab1.setClickable(false);
		tab2.setClickable(false);
		if (TAB_TODAY.equals(tabId)) {
			recipeList.clear();
			recipeManager.getTopRecipes(maxTopRecipes, Period.DAY);
		} else if (TAB_WEEK.equals(tabId)) {
			recipeList.clear();
			recipeManager.getTopRecipes(maxTopRecipes, Period.WEEK);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Flips the favorite state of the long-pressed recipe: a recipe that is already a favorite is
	 * unmarked, any other is marked. The dialog title matches that direction, and
	 * receivedMarkRecipe reports the outcome.
	 */
	private void doFavorite() {
		if (recipeList != null && currentLongClickPos > -1) {
			if (recipeList.get(currentLongClickPos) != null) {
				boolean isFavorite = myRecipesManager
						.checkFavorite(recipeList.get(currentLongClickPos)
								.getRecipeID());
				progressDialog = ProgressDialog.show(
						this,
						isFavorite ? this
								.getString(R.string.recipe_remove_from_favorites)
								: this.getString(R.string.recipe_add_to_favorites),
						recipeList.get(currentLongClickPos).getTitle(), false,
						true);
				myRecipesManager.markRecipe(
						recipeList.get(currentLongClickPos), !isFavorite);
			}
		}
	}

	private void initListView() {
		adapter = new RecipeListAdapter(recipeList);

		// The header is added only once, so calling this again does not stack headers; it shifts
		// every list position by one.
		if (listView.getHeaderViewsCount() == 0) {
			headerView = getLayoutInflater().inflate(R.layout.list_subtitle,
					null);
			((TextView) headerView.findViewById(R.id.subtitle))
					.setText(getResources().getString(
							R.string.recipe_popular_header));
			listView.addHeaderView(headerView);
		}

		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header; for example position 1 becomes itemPos 0, the first
				// recipe.
				int itemPos = position - 1;
				if (itemPos >= 0) {
					Intent intent = new Intent(getBaseContext(),
							RecipeDetailActivity.class);
					// Sends the whole list along with the chosen id and index to the detail
					// screen.
					intent.putExtra("recipeList", recipeList);
					intent.putExtra("recipeId", recipeList.get(itemPos)
							.getRecipeID());
					intent.putExtra("recipePosition", itemPos);
					startActivityForResult(intent, RECIPE_DETAILS);
				} else {
					Log.d("Clicked on header or something. position:"
							+ position + " recipe position:" + itemPos);
				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				int itemPos = position - 1;
				if (itemPos >= 0) {
					showContextMenu = true;
					currentLongClickPos = position - 1;
					longClickRecipeId = recipeList.get(currentLongClickPos)
							.getRecipeID();
					// The menu is not shown here; it opens in receivedDetailedRecipes once the
					// details arrive.
					recipeManager.getDetailedRecipe(longClickRecipeId);
					return true;
				} else {
					Log.d("Clicked on header or something. position:"
							+ position + " recipe position:" + itemPos);
					return false;
				}
			}
		});
	}

	/**
	 * Decodes the placeholder resource on first use and returns the cached bitmap after that.
	 */
	protected Bitmap getPlaceHolder() {
		if (mPlaceHolder == null) {
			mPlaceHolder = BitmapUtils.safelyDecodeResource(getBaseContext()
					.getResources(), mPlaceHolderResource);
		}
		return mPlaceHolder;
	}

	/**
	 * Each row shows the title, the rating stars, a favorite marker and a thumbnail. The adapter
	 * also supplies its own lazily decoded placeholder to the image view while the thumbnail is
	 * missing.
	 */
	public class RecipeListAdapter extends
			AbstractScrollListeningListAdapter<Recipe> implements
			PlaceHolderProvider {
		private Bitmap placeHolder = null;

		public RecipeListAdapter(List<Recipe> list) {
			super(list);
		}

		@Override
		public Bitmap getPlaceHolder(ImageInfo requester) {
			if (placeHolder == null) {
				placeHolder = BitmapUtils.safelyDecodeResource(getResources(),
						R.drawable.placeholder_recipe_medium);
			}
			return placeHolder;
		}

		class ViewHolder {
			public TextView recipeSearchResultRecipeDescription;
			public StarsView recipeRatingStars;
			public UpdateableImageView recipeImage;
			public ImageView favIcon;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Recipe recipe = recipeList.get(position);
			ViewHolder holder;
			// A recycled view is reused only if its tag does not contain "Banner"; otherwise a
			// fresh row is inflated and given a ViewHolder tag.
			if (convertView == null
					|| convertView.getTag().toString().indexOf("Banner") != -1) {
				convertView = getLayoutInflater().inflate(
						R.layout.recipe_search_results_row, null);
				holder = new ViewHolder();
				holder.recipeSearchResultRecipeDescription = (TextView) convertView
						.findViewById(R.id.RecipeSearchResultRecipeDescription);
				holder.recipeRatingStars = (StarsView) convertView
						.findViewById(R.id.RecipeRatingStars);
				holder.recipeImage = (UpdateableImageView) convertView
						.findViewById(R.id.RecipeImage);
				holder.favIcon = (ImageView) convertView
						.findViewById(R.id.favorite_recipe_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.recipeSearchResultRecipeDescription.setText(recipe
					.getTitle());
			holder.recipeRatingStars.setStars(recipe.getRating());
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the recipe
			// is a favorite.
			holder.favIcon
					.setVisibility(myRecipesManager.checkFavorite(recipe
							.getRecipeID()) ? View.VISIBLE : View.INVISIBLE);
			ImageInfo info = recipe.getThumbImage();
			// The last argument is true only while the inherited busyScrolling flag is false.
			holder.recipeImage.setUpdateableImageWithPlaceHolder(info, this,
					!busyScrolling);
			return convertView;
		}
	}

	@Override
	public void receivedOblavikRecipeSelection(Object sender,
			RecipeSelection recipeSelection) {
	}

	@Override
	public void receivedDetailedRecipes(Object sender,
			RecipeDetailResult results) {
		// The results are stored even when no menu is pending, so a later share can still find the
		// recipe.
		if (results != null) {
			DetailedRecipe recipe = results.getRecipeWithId(longClickRecipeId);
			recipeResults = results;
			if (recipe != null && showContextMenu) {
				showContextMenu = false;
				// 0 equals RECIPE_LONG_CLICK, so the menu's result lands in that case of
				// onActivityResult.
				cmHelper.showContextMenu(0, recipe);
			}
		}
	}

	@Override
	public void receivedRecipeError(Object sender, AppieError error) {
		// Any recipe error shows a no-connection dialog, and its OK button closes the screen.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(
								R.string.no_connection_error_title))
				.setMessage(
						getResources().getString(
								R.string.no_connection_error_text))
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).show();
	}

	@Override
	public void receivedRecipeIngredientSuggestions(Object sender,
			List<String> suggestions) {
	}

	@Override
	public void receivedRecipeRating(Object sender, String recipeId,
			RecipeRatingResult rating) {
	}

	@Override
	public void receivedRecipeSearchResults(Object sender,
			RecipeSearchResult result) {
	}
	
	@Override
	public void receivedMarkRecipe(Object sender, boolean favorite,
			AppieError error) {
		// Closes the favorite progress dialog whether or not the request succeeded.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (error != null) {
			new AlertDialog.Builder(this)
					.setTitle(
							favorite ? this
									.getString(R.string.recipe_add_to_favorites)
									: this
											.getString(R.string.recipe_remove_from_favorites))
					.setMessage(
							"SEC001".equals(error.getCode()) ? getResources()
									.getString(R.string.bad_credentials_text)
									: getResources().getString(
											R.string.mylist_sync_failed_text))
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			if (favorite) {
				toaster.showToast(getResources().getString(
						R.string.recipe_added_to_favorites), getResources()
						.getString(R.string.recipe_add_to_favorites));
			} else {
				toaster.showToast(getResources().getString(
						R.string.recipe_removed_from_favorites), getResources()
						.getString(R.string.recipe_remove_from_favorites));
			}
			// Redraws the rows so the favorite markers reflect the new state.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void receivedTopRecipes(Object sender, Period period,
			List<Recipe> recipes) {
		// The received list is ignored here, since recipes arrive through
		// receivedRecipeSearchItemResult. The tabs are toggled on the calling thread, while the
		// progress bar change is posted to the UI thread.
		tab1.setClickable(true);
		tab2.setClickable(true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				actionProgressBar.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void receivedRecipeSearchItemResult(Object sender, final Recipe recipe) {
		// Appends on the UI thread, so the list and the adapter are only changed there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (recipeList != null) {
					recipeList.add(recipe);
				}

				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void receivedOblavikEachDay(Object sender, List<Recipe> recipes) {
	}

	@Override
	public void receivedSavedRating(Object sender, String recipeId,
			RecipeRatingResult result, AppieError error) {
		// not used
	}

	@Override
	public MyRecipesManager getMyRecipesManager() {
		return myRecipesManager;
	}

	@Override
	public ShoppingListManager getShoppingListManager() {
		return shoppingListManager;
	}

	@Override
	public AppiePreferences getAppiePreferences() {
		return appiePreferences;
	}

	@Override
	public FacebookManager getFacebokManager() {
		return facebookManager;
	}

	@Override
	public Toaster getToaster() {
		return toaster;
	}

	private void doShare() {
		// A new share helper is created on every call, and it becomes the one used by the share
		// cases in onActivityResult. The recipe comes from recipeResults, filled by the detail
		// request that the long-press started.
		smHelper = new RecipeShareMenuHelper(this);
		smHelper.showContextMenu(RECIPE_SHARE_CLICK,
				recipeResults.getRecipeWithId(longClickRecipeId));
	}

	@Override
	protected String googleAnalyticsName() {
		// Fixed screen name reported for tracking this activity.
		return "popular_recipes";
	}

}
