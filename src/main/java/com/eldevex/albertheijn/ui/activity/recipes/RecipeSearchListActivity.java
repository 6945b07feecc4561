/*
 * Shows recipe search results as a paged list under three sort tabs, with each row built by the
 * inner adapter from the shared recipes list. Results arrive through RecipeListener callbacks,
 * which are registered in onResume and removed in onPause. Each recipe is appended by
 * receivedRecipeSearchItemResult, then receivedRecipeSearchResults sets the total count and ends
 * the loading state. The currentRequest field lets only one search run at a time. A long click
 * fetches the detailed recipe before the context menu opens, and the menu's choice comes back
 * through onActivityResult to share, favorite or hand off to the menu helper.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.eldevex.albertheijn.ui.component.adapter.AbstractPagingListAdapter;
import com.eldevex.albertheijn.ui.component.listener.PagingListAdapterListener;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost.OnTabChangeListener;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;
import com.eldevex.albertheijn.util.recipe.RecipeHelper.RecipeSearchRequest;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Activity for displaying the search list.
 *
 */
public class RecipeSearchListActivity extends AbstractBaseTabActivity implements
		OnTabChangeListener, PlaceHolderProvider, RecipeListener,
		RecipeDetailActionsUser, PagingListAdapterListener {

	/**
	 * Size cap for passing the whole list to the detail screen: 60 loaded recipes are passed along
	 * with the position, while 61 pass only the recipe id.
	 */
	public static final int LIMIT_RECIPE_LIST = 60;

	public static final String RECIPE_RECIPES = "recipes";

	/**
	 * Request code for the detail activity; onActivityResult has no case for it, so a result from
	 * that screen changes nothing here.
	 */
	private static final int RECIPE_DETAILS = 11;

	public static final String RECIPE_SELECTED_ITEM = "selectedItem";

	public static final String TAB_SELECTED_INDEX = "tabSelectedIndex";

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;

	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;

	public class RecipeListAdapter extends
			AbstractPagingListAdapter<Recipe> {

		public RecipeListAdapter(final List<Recipe> list) {
			super(list);
		}

		@Override
		protected View getLoadMoreView(final ViewGroup parent) {
			// Clearing the tag makes getRowView treat this row as unusable when it comes back as
			// convertView, so a normal row is inflated instead of casting a null holder.
			View lmv = getLayoutInflater().inflate(R.layout.load_more_row, null);
			lmv.setTag(null);
			lmv.setOnClickListener(null);
			return lmv;
		}

		@Override
		protected View getRowView(final int position, View convertView,
				final ViewGroup parent) {
			final Recipe recipe = getList().get(position);
			ViewHolder holder;

			// Is the view provided usable?
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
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

				holder.recipeTotalTime = (TextView) convertView
						.findViewById(R.id.RecipeSearchResultTotalTime);

				convertView.setTag(holder);
			}

			// Fill view with data
			holder.recipeSearchResultRecipeDescription.setText(recipe.getTitle());

			// INVISIBLE rather than GONE keeps the icon's space in the row, so titles line up
			// whether or not the recipe is a favorite.
			holder.favIcon.setVisibility(myRecipesManager.checkFavorite(recipe
					.getRecipeID()) ? View.VISIBLE : View.INVISIBLE);

			// The extra row detail follows the current tab: the cooking-time tab shows the total
			// time, and the rating tab shows stars. A total time of 0 is shown with the
			// unknown-date string rather than as a zero duration.
			if (mTabHost.getCurrentTabTag().equalsIgnoreCase(TAB_COOKING_TIME)) {
				holder.recipeTotalTime.setVisibility(View.VISIBLE);
				holder.recipeTotalTime.setText(String.format(
						getString(R.string.recipe_search_list_cooking_time),
						(recipe.getTotalTime() != 0) ? RecipeHelper
								.getAdaptedRecipeTime(recipe.getTotalTime(),
										getBaseContext()) : getString(R.string.bonus_date_unknown)));
			} else if (mTabHost.getCurrentTabTag().equalsIgnoreCase(TAB_RATING)) {
				holder.recipeRatingStars.setVisibility(View.VISIBLE);
				holder.recipeRatingStars.setStars(recipe.getRating());
			}

			ImageInfo info = recipe.getThumbImage();
			holder.recipeImage.setUpdateableImageWithPlaceHolder(info,
					RecipeSearchListActivity.this, !busyScrolling);

			return convertView;
		}
	}

	/**
	 * Codes shared with the menu helpers: 0 is the request code of the long-click menu, whose
	 * result codes 5 and 2 mean share and favorite. The codes 5, 7 and 3 are also request codes
	 * routed to the share helper.
	 */
	private final int RECIPE_LONG_CLICK = 0;

	private final int RECIPE_SHARE_CLICK = 5;

	private final int RECIPE_FAVORITE_CLICK = 2;

	private final int RECIPE_SHARE_HYVES = 7;

	private final int RECIPE_SHARE_TWITTER = 3;

	// Variable containing the search request managed by the activity
	private RecipeSearchRequest currentRequest = null;

	// Variable containing placeholder bitmaps
	private Bitmap placeHolder = null;

	/**
	 * Decoded lazily by getPlaceHolder on its first call.
	 */
	private final int mPlaceHolderResource = R.drawable.placeholder_recipe_medium;

	// The item which is currently selected in the list
	private int selectedItem = 0;
	// The item which has been selected in the list after a long click
	private int currentLongClickPos = -1;

	// The id of the recipe from a long click
	private String longClickRecipeId = null;

	// Truth that indicates the context menu has to be showed
	private boolean showContextMenu = false;

	/**
	 * When true, the next onTabChanged is ignored, so a tab change made by setup code does not
	 * start a second search.
	 */
	private boolean firstOpening = true;

	// Truth that indicates that the view is in the loading state
	private boolean isLoading = false;

	// The items provided for this search with none of them sorting properties!!
	private List<String> originalRecipeSearchItems = null;
	/**
	 * Working copy of the search items plus the sort items of the chosen tab; setTab clears and
	 * refills it on each tab switch.
	 */
	private List<String> tabRecipeSearchItems = new ArrayList<String>();

	/**
	 * Inject searchQuery.
	 *
	 * The searchQuery is the original search query object passed to this page.
	 */
	@InjectExtra("searchQuery")
	private RecipeSearchRequest requestQuery;

	/**
	 * Inject searchResult.
	 *
	 * The searchResult is the original result set of a previous search query
	 * when building this page.
	 */
	@InjectExtra("searchResult")
	private RecipeSearchResult searchResult;

	/**
	 * Text shown in the action bar title.
	 */
	@InjectResource(R.string.recipe_results)
	private String title;

	/** Visible list which will contain recipes. */
	@InjectView(R.id.recipe_list)
	private ListView listView;

	/**
	 * Backing data for the rows and for the detail screen. It is null after setTab or onDestroy,
	 * and is recreated by the callbacks when the next results arrive.
	 */
	private ArrayList<Recipe> recipes;

	/** The adapter which will provide the list of recipes. */
	private RecipeListAdapter adapter;

	@Inject
	private MyRecipesManager myRecipesManager;

	@Inject
	private ShoppingListManager shoppingListManager;

	@Inject
	private AppiePreferences appiePreferences;

	@Inject
	private FacebookManager facebookManager;

	/**
	 * The tab-indicator can be managed by this mTabHost.
	 */
	private AppieTabHost mTabHost;

	private static final String TAB_NEW = "new";

	private static final String TAB_COOKING_TIME = "cookingTime";

	private static final String TAB_RATING = "rating";

	/**
	 * Created in onCreate; shows the long-click menu and handles result codes that are neither
	 * share nor favorite.
	 */
	private RecipeContextMenuHelper cmHelper;

	@Inject
	private RecipeManager recipeManager;

	private Toaster toaster = new Toaster(this);

	/**
	 * Shown by doFavorite while a favorite change runs; dismissed in receivedMarkRecipe or
	 * onDestroy.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Rebuilt on every share request in doShare.
	 */
	private RecipeShareMenuHelper smHelper;

	/**
	 * Latest detailed result, kept so doShare can look up the long-clicked recipe after the
	 * context menu closes.
	 */
	private RecipeDetailResult recipeResults;

	/**
	 * Tab tag restored from the saved state; null on a fresh start.
	 */
	private String currentTab;

	/**
	 * Routes results by request code: the long-click menu first, then the share menus. Any other
	 * request code is ignored.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {

		switch (requestCode) {

		case RECIPE_LONG_CLICK:
			if (resultCode == RECIPE_SHARE_CLICK) {
				doShare();
			} else if (resultCode == RECIPE_FAVORITE_CLICK) {
				doFavorite();
			} else {
				// Any other menu result goes to the helper, together with the long-clicked
				// position and the list size.
				cmHelper.handleResult(resultCode, intent, currentLongClickPos,
						recipes.size());
			}

			break;

		case RECIPE_SHARE_CLICK:
		case RECIPE_SHARE_HYVES:
		case RECIPE_SHARE_TWITTER:
			smHelper.handleResult(resultCode);
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create base view
		LayoutInflater mInflater = getLayoutInflater();
		View contentView = mInflater.inflate(R.layout.recipe_search_results, null);
		setContentView(contentView);

		// The custom font is loaded from assets on every create and applied only to the title.
		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(title);

		cmHelper = new RecipeContextMenuHelper(this);

		// Add tabs to activity
		AppieTab tab1 = new AppieTab(this, R.string.recipe_tab_relevantie,
				R.drawable.segmented_tab_left);
		AppieTab tab2 = new AppieTab(this, R.string.recipe_tab_cooking_time,
				R.drawable.segmented_tab_middle);
		AppieTab tab3 = new AppieTab(this, R.string.recipe_tab_rating,
				R.drawable.segmented_tab_right);

		// The cast needs the layout's root view to be an AppieTabHost.
		mTabHost = (AppieTabHost) contentView;
		mTabHost.setOnTabChangedListener(this);

		// All three tabs point at the same list view, so a tab switch reloads the data in setTab
		// instead of swapping views.
		mTabHost.addTab(mTabHost.newTabSpec(TAB_NEW).setIndicator(tab1)
				.setContent(R.id.recipe_list));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_COOKING_TIME).setIndicator(tab2)
				.setContent(R.id.recipe_list));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_RATING).setIndicator(tab3)
				.setContent(R.id.recipe_list));

		// Sort items are stripped once here, so each tab can append its own sorting without
		// inheriting another tab's.
		originalRecipeSearchItems = RecipeHelper.removeSortingProperties(requestQuery
				.getRecipeSearchItems());

		// After a rotation the recipes, scroll position and tab are restored from the bundle and
		// a search is made only if no recipes were saved. The saved tab is set before the list is
		// built, so row rendering reads the right tab. The tab change caused by
		// setCurrentTabByTag is swallowed by firstOpening.
		if (savedInstanceState != null) {

			Log.d("Loading saved instance of recipe search list");

			selectedItem = savedInstanceState.getInt(RECIPE_SELECTED_ITEM);
			recipes = (ArrayList<Recipe>) savedInstanceState.getSerializable(RECIPE_RECIPES);
			currentTab = savedInstanceState.getString(TAB_SELECTED_INDEX);

			// For example, if the saved tab is rating and the host is on the new tab, firstOpening
			// stays true and the change event caused by the next line is skipped. If the saved tag
			// is null or already current, it becomes false, so the user's next tab change reloads.
			firstOpening = currentTab != null && !currentTab.equals(mTabHost.getCurrentTabTag());
			mTabHost.setCurrentTabByTag(currentTab);
			if (recipes != null) {
				initListView(recipes);
			} else {
				// No recipes were saved, so the current tab's search runs again from offset 0.
				setTab(mTabHost.getCurrentTabTag());
			}
		} else if (searchResult != null) {
			// Recipes were provided into this activity
			if (recipes == null) {
				recipes = (ArrayList<Recipe>) searchResult.getRecipes();
			}

			// Init list
			if (adapter == null) {
				initListView(recipes);
				// The total from the passed-in result lets the paging adapter know how many
				// recipes exist beyond those already loaded.
				adapter.setTotalCount(searchResult.getTotalCount());
			}
			adapter.notifyDataSetChanged();
			// Cleared so later page loads are not blocked by getRecipes.
			currentRequest = null;
		} else {
			// Neither saved state nor results exist, so the injected query runs as given, without
			// any tab sort items.
			getRecipes(requestQuery);
		}

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int position, final long id) {
				// Clicks are dropped while a search is loading, so the detail screen never
				// receives a list that is still changing.
				if (!isLoading) {
					click(position);
				}
			}
		});

		// Show context menu on long click
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				// The size check excludes the load-more row. Returning true consumes the long
				// click, so no item click follows it.
				if (!isLoading && position < recipes.size()) {
					showContextMenu = true;
					longClickRecipeId = recipes.get(position).getRecipeID();
					// The menu is not shown here. It opens in receivedDetailedRecipes once the
					// detailed recipe arrives, guarded by showContextMenu.
					recipeManager.getDetailedRecipe(longClickRecipeId);

					currentLongClickPos = position;
				}

				return true;
			}
		});

		getTrackerManager().trackEvent(
				TrackerEventCategory.CATEGORY_RECIPE,
				TrackerEventAction.RECIPES_SPINNERRESULT_VIEWED,
				"", 1);
	}

	@Override
	public void onResume() {
		// Recipe callbacks are received only between onResume and onPause, so a response that
		// arrives while paused is not delivered to this screen.
		NotificationCenter.defaultCenter().registerForRecipeNotifications(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		NotificationCenter.defaultCenter().removeObserver(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Detaching the adapter and listeners, and dismissing any open dialog, keeps the list and
		// window from pointing at a destroyed activity.
		recipes = null;
		listView.setAdapter(null);
		adapter = null;
		listView.setOnItemClickListener(null);
		listView.setOnItemLongClickListener(null);

		Log.d("Destroying RecipeSearchListActivity");

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {

		Log.d("Saving instance of recipe search list");

		// The first visible row is saved as selectedItem, which initListView later restores with
		// setSelection.
		outState.putSerializable(RECIPE_RECIPES, recipes);
		outState.putInt(RECIPE_SELECTED_ITEM, listView.getFirstVisiblePosition());
		outState.putString(TAB_SELECTED_INDEX, mTabHost.getCurrentTabTag());
	}

	@Override
	public void onTabChanged(final String tabId) {
		// Since tabs are not content providers we reload the page and adjust
		// the listView
		if (!firstOpening) {
			// Skipped once after setup (see firstOpening); every later change starts a new search
			// for that tab.
			setTab(tabId);
		}
		firstOpening = false;
	}

	// Set tab
	private void setTab(final String tabId) {

		// Resetting recipes and adapter to null makes the callbacks build a new list and adapter
		// for the new sort, starting at the top.
		selectedItem = 0;
		recipes = null;
		adapter = null;
		tabRecipeSearchItems.clear();

		// Each tab sends the original items plus its sort items, at offset 0 with the configured
		// page size. For example, the rating tab adds reversed sorting on rating.averageRate,
		// while the new tab adds only unreversed sorting. An unknown tag starts no search.
		if (TAB_NEW.equals(tabId)) {
			tabRecipeSearchItems.addAll(originalRecipeSearchItems);
			tabRecipeSearchItems.add("sortReverted=false");

			requestQuery = new RecipeSearchRequest(
					requestQuery.getRecipeSearchQuery(),
					tabRecipeSearchItems,
					0,
					getResources().getInteger(R.integer.recipePageSize));

			getRecipes(requestQuery);
		} else if (TAB_COOKING_TIME.equals(tabId)) {
			tabRecipeSearchItems.addAll(originalRecipeSearchItems);
			tabRecipeSearchItems.add("sortReverted=false");
			tabRecipeSearchItems.add("sortProperty=totalTimeInMinutes");

			requestQuery = new RecipeSearchRequest(
					requestQuery.getRecipeSearchQuery(),
					tabRecipeSearchItems,
					0,
					getResources().getInteger(R.integer.recipePageSize));

			getRecipes(requestQuery);
		} else if (TAB_RATING.equals(tabId)) {
			tabRecipeSearchItems.addAll(originalRecipeSearchItems);
			tabRecipeSearchItems.add("sortReverted=true");
			tabRecipeSearchItems.add("sortProperty=rating.averageRate");

			requestQuery = new RecipeSearchRequest(
					requestQuery.getRecipeSearchQuery(),
					tabRecipeSearchItems,
					0,
					getResources().getInteger(R.integer.recipePageSize));

			getRecipes(requestQuery);
		}
	}

	/**
	 * Initialize the listView by setting the correct adapter
	 *
	 * @param recipeList
	 *            The recipes to show in the list
	 */
	private void initListView(
			final List<Recipe> recipeList) {

		// The list passed in is shared with the adapter. This activity registers as the listener
		// for the next page, and a saved scroll position above 0 is restored.
		adapter = new RecipeListAdapter(recipeList);
		listView.setAdapter(adapter);
		adapter.setNextPageListener(this);

		// Restore the state of the list when screen is rotated
		if (selectedItem > 0) {
			listView.setSelection(selectedItem);
		}
	}

	/**
	 * Launch the details activity when a recipe has been clicked.
	 *
	 * @param position
	 *            The position of the recipe in the list
	 */
	private void click(final int position) {
		// The position check ignores taps on the load-more row, whose position equals the list
		// size.
		if (position < recipes.size()) {
			setProgressBarIndeterminateVisibility(true);
			Intent intent = new Intent(getBaseContext(), RecipeDetailActivity.class);
			intent.putExtra("recipeId", recipes.get(position)
					.getRecipeID());

			// If amount of recipes is under a certain threshold
			// we can pass the list to the detail activity creating a paging
			// mechanism
			if (recipes.size() <= LIMIT_RECIPE_LIST) {
				intent.putExtra("recipeList",
						recipes);
				intent.putExtra("recipePosition", position);
			}

			startActivityForResult(intent, RECIPE_DETAILS);
		}
	}

	/**
	 * Loads the recipes if no request is currently loading
	 */
	private void getRecipes(
			final RecipeSearchRequest request) {
		// Only one search runs at a time: a request made while currentRequest is set is dropped,
		// not queued. The tab widget stays disabled until receivedRecipeSearchResults clears the
		// gate.
		if (currentRequest == null) {
			actionProgressBar.setVisibility(View.VISIBLE);
			mTabHost.getTabWidget().setEnabled(false);
			isLoading = true;
			currentRequest = request;
			recipeManager.getRecipes(request);
		}
	}

	private void doFavorite() {
		// Acts on the recipe chosen by the last long click; a position of -1 means none was
		// chosen.
		if (recipes != null && currentLongClickPos > -1) {
			if (recipes.get(currentLongClickPos) != null) {
				Recipe recipe = recipes.get(currentLongClickPos);

				boolean isFavorite = myRecipesManager.checkFavorite(recipe
						.getRecipeID());

				// The dialog title tells which way the toggle goes; the dialog stays open until
				// receivedMarkRecipe dismisses it.
				progressDialog = ProgressDialog
						.show(this, isFavorite ? getString(R.string.recipe_remove_from_favorites) : getString(R.string.recipe_add_to_favorites), recipes
								.get(currentLongClickPos).getTitle(), false, true);

				// The favorite state is inverted: a favorite recipe is removed and any other
				// recipe is added.
				myRecipesManager.markRecipe(recipes.get(currentLongClickPos),
						!isFavorite);
			}
		}
	}

	private void doShare() {
		smHelper = new RecipeShareMenuHelper(this);
		// Depends on recipeResults set in receivedDetailedRecipes, which ran before the long-click
		// menu was shown.
		smHelper.showContextMenu(RECIPE_SHARE_CLICK,
				recipeResults.getRecipeWithId(longClickRecipeId));
	}

	/**
	 * These getters expose the injected managers and the toaster to code that takes this activity
	 * as a RecipeDetailActionsUser.
	 */
	@Override
	public AppiePreferences getAppiePreferences() {
		return appiePreferences;
	}

	@Override
	public Toaster getToaster() {
		return toaster;
	}

	@Override
	public FacebookManager getFacebokManager() {
		return facebookManager;
	}

	@Override
	public ShoppingListManager getShoppingListManager() {
		return shoppingListManager;
	}

	@Override
	public MyRecipesManager getMyRecipesManager() {
		return myRecipesManager;
	}

	// Holds the views of a recipe row
	class ViewHolder {

		public TextView recipeSearchResultRecipeDescription;

		public StarsView recipeRatingStars;

		public UpdateableImageView recipeImage;

		public ImageView favIcon;

		public TextView recipeTotalTime;
	}

	@Override
	public Bitmap getPlaceHolder(final ImageInfo requester) {
		// The bitmap is decoded once and then shared by every requester; the requester argument is
		// not used.
		if (placeHolder == null) {
			placeHolder = BitmapUtils.safelyDecodeResource(getResources(),
					mPlaceHolderResource);
		}

		return placeHolder;
	}

	/**
	 * This screen makes no use of suggestions, so the callback is empty.
	 */
	@Override
	public void receivedRecipeIngredientSuggestions(final Object sender,
			final List<String> suggestions) {
	}

	@Override
	public void receivedRecipeSearchItemResult(final Object sender,
			final Recipe recipe) {
		// Add each received recipe to the list on the UI thread
		Log.d("Recipe: " + recipe.getTitle());
		// The append and refresh run on the UI thread, so adapter changes happen where the list
		// view reads them.
		RecipeSearchListActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Make sure recipes array isn't null
				// case: loading detail page while list was paging
				if (recipes == null) {
					recipes = new ArrayList<Recipe>();
					// also init listview because it also needs to be
					// initialized in this case
					initListView(recipes);
				}

				recipes.add(recipe);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void receivedRecipeSearchResults(final Object sender,
			final RecipeSearchResult searchResult) {
		// If no recipe arrived, for example a search with zero hits, an empty list and adapter are
		// still created so the total count can be set.
		if (adapter == null) {
			if (recipes == null) {
				recipes = new ArrayList<Recipe>();
			}
			initListView(recipes);
		}
		adapter.setTotalCount(searchResult.getTotalCount());
		// Paging is enabled again, after loadNextListPage disabled it while its page was loading.
		adapter.setDisableLoadMore(false);

		mTabHost.getTabWidget().setEnabled(true);
		actionProgressBar.setVisibility(View.INVISIBLE);
		// Clearing the gate and re-enabling the tabs ends the loading state begun in getRecipes.
		currentRequest = null;
		isLoading = false;
	}

	@Override
	public void receivedTopRecipes(final Object sender,
			final Period period, final List<Recipe> recipes) {
	}

	@Override
	public void receivedOblavikEachDay(Object sender, List<Recipe> recipes) {

	}

	@Override
	public void receivedDetailedRecipes(final Object sender,
			final RecipeDetailResult recipeResult) {

		// Every detailed result is kept for sharing, but the menu opens only once per long click,
		// because showContextMenu is reset before it is shown.
		if (recipeResult != null) {
			DetailedRecipe recipe = recipeResult.getRecipeWithId(longClickRecipeId);
			recipeResults = recipeResult;

			if (recipe != null && showContextMenu) {
				showContextMenu = false;
				cmHelper.showContextMenu(RECIPE_LONG_CLICK, recipe);
			}
		}
	}

	@Override
	protected String googleAnalyticsName() {
		// Screen name for analytics tracking.
		return "recipe_search_list";
	}

	@Override
	public void receivedRecipeError(final Object sender,
			final AppieError error) {
		// Any recipe error shows the no-connection dialog, and both OK and cancel close this
		// screen.
		isLoading = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.no_connection_error_title));
		builder.setMessage(getResources().getString(R.string.no_connection_error_text));
		builder.setPositiveButton(R.string.ok,
				new Dialog.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						finish();
					}

				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(final DialogInterface dialog) {
				finish();
			}

		});

		builder.show();
	}

	@Override
	public void receivedOblavikRecipeSelection(final Object sender,
			final RecipeSelection recipeSelection) {
	}

	@Override
	public void receivedSavedRating(final Object sender, final String recipeId,
			final RecipeRatingResult rating, final AppieError error) {

	}

	@Override
	public void receivedRecipeRating(final Object sender, final String recipeId,
			final RecipeRatingResult recipeRating) {

	}

	@Override
	public void receivedMarkRecipe(final Object sender, final boolean markAsFavorite,
			final AppieError error) {

		// Closes the dialog opened by doFavorite before any result is shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (error != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(markAsFavorite ? getString(R.string.recipe_add_to_favorites) : getString(R.string.recipe_remove_from_favorites));
			// Error code SEC001 selects the bad-credentials text; any other error shows the
			// sync-failed text.
			builder.setMessage("SEC001".equals(error.getCode()) ? getResources()
					.getString(R.string.bad_credentials_text) : getResources()
					.getString(R.string.mylist_sync_failed_text));
			builder.setPositiveButton(R.string.ok,
					new Dialog.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// Do nothing
						}

					});

			builder.show();
		} else {
			if (markAsFavorite) {
				toaster.showToast(
						getResources().getString(R.string.recipe_added_to_favorites),
						getResources().getString(R.string.recipe_add_to_favorites));
			} else {
				toaster.showToast(
						getResources().getString(R.string.recipe_removed_from_favorites),
						getResources().getString(R.string.recipe_remove_from_favorites));
			}

			// A refresh lets each row's favorite icon reread its state from myRecipesManager.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadNextListPage() {
		if (recipes != null) {
			// The next page starts at the number of loaded recipes and keeps the current tab's
			// search items. For example, with 20 recipes loaded, the request asks for one page
			// from offset 20.
			RecipeSearchRequest nextRequest = new RecipeSearchRequest(requestQuery
					.getRecipeSearchQuery(), requestQuery.getRecipeSearchItems(),
					recipes.size(), getResources().getInteger(R.integer.recipePageSize));

			requestQuery = nextRequest;

			getRecipes(nextRequest);

			// Load-more stays off until receivedRecipeSearchResults turns it back on, so the same
			// page is not requested twice.
			adapter.setDisableLoadMore(true);
		}

	}
}
