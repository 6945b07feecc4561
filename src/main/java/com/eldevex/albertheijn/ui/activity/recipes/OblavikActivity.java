/*
 * Shows recipe categories from a selection fetched through RecipeManager as tabs over one list,
 * with a banner row above the recipes. The activity registers with NotificationCenter, and the
 * manager's answers come back through the RecipeListener callbacks. When the selection arrives,
 * one tab is built per category; a tab change clears the list and starts a search, and recipes are
 * then appended one at a time. A long click first fetches the detailed recipe, then opens a menu
 * whose result onActivityResult sends on to share, favorite or the menu helper.
 */
package com.eldevex.albertheijn.ui.activity.recipes;

import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Serves as the recipe callback target, as the banner placeholder provider and as the
 * RecipeDetailActionsUser whose managers the menu helpers use.
 */
public class OblavikActivity extends AbstractBaseTabActivity implements PlaceHolderProvider, AppieTabHost.OnTabChangeListener, RecipeListener, RecipeDetailActionsUser {

	@InjectResource(R.string.oblavik)
	private String titleText;

	@InjectResource(R.string.no_server_error_text)
	private String noServerErrorText;

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;

	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;

	@InjectView(R.id.recipe_oblavik)
	private ListView listView;

	@Inject
	private RecipeManager recipeManager;

	private RecipeListAdapter adapter;

	/**
	 * Number of header rows before the recipes: list position p maps to recipeList index p - 1.
	 * For example, 3 recipes give a count of 4, and position 2 shows recipeList.get(1).
	 */
	private static final int HEADER_OFFSET = 1;

	/**
	 * Shared with the adapter, which reads this field directly. It is set to null in onDestroy, so
	 * the late callbacks check for null before using it.
	 */
	private ArrayList<Recipe> recipeList = new ArrayList<Recipe>();

	private RecipeSelection recipeSelection;

	@Inject
	private AppiePreferences appiePreferences;

	@Inject
	private ShoppingListManager shoppingListManager;

	@Inject
	private MyRecipesManager myRecipesManager;

	@Inject
	private FacebookManager facebookManager;

	/**
	 * RECIPE_LONG_CLICK is the request code of the context menu, whose resultCode is then compared
	 * with the share and favorite values; the share values also serve as request codes in
	 * onActivityResult.
	 */
	private final int RECIPE_LONG_CLICK = 0;
	private final int RECIPE_SHARE_CLICK = 5;
	private final int RECIPE_SHARE_HYVES = 7;
	private final int RECIPE_SHARE_TWITTER = 3;
	private final int RECIPE_FAVORITE_CLICK = 2;

	/**
	 * Set by setTab and cleared when receivedRecipeSearchResults reports the search finished.
	 */
	private RecipeHelper.RecipeSearchRequest currentRequest = null;

	private static final int RECIPE_DETAILS = 11;

	/**
	 * -1 means no row has been long-clicked yet; doFavorite acts only when this is above -1.
	 */
	private int currentLongClickPos = -1;

	private String longClickRecipeId = null;

	/**
	 * Makes the detailed-recipe callback open the context menu only once per long click.
	 */
	private boolean showContextMenu = false;

	private RecipeContextMenuHelper cmHelper;
	private RecipeShareMenuHelper smHelper;

	private Toaster toaster = new Toaster(this);
	private ProgressDialog progressDialog = null;
	/**
	 * Last detailed result received; doShare looks up longClickRecipeId in it, so sharing needs a
	 * detail result from an earlier long click.
	 */
	private RecipeDetailResult recipeResults;

	private String[] spinnerItems;

	private Bitmap bannerPlaceHolder = null;

	/**
	 * Keeps the tabs from being added a second time if the selection is delivered again.
	 */
	private boolean hasLoadedTabs = false;

	private AppieTabHost mTabHost;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// For the context menu, resultCode 5 starts sharing and 2 toggles the favorite; any other
		// code goes to cmHelper with the long-clicked position and the list size.
		switch (requestCode) {
		case RECIPE_LONG_CLICK:
			if (resultCode == RECIPE_SHARE_CLICK)
				doShare();
			else if (resultCode == RECIPE_FAVORITE_CLICK) {
				doFavorite();
			} else {
				cmHelper.handleResult(resultCode, intent, currentLongClickPos, recipeList.size());
			}
			break;

		case RECIPE_SHARE_CLICK:
		case RECIPE_SHARE_TWITTER:
		case RECIPE_SHARE_HYVES:
			smHelper.handleResult(resultCode);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.recipe_oblavik, null);
		setContentView(contentView);

		cmHelper = new RecipeContextMenuHelper(this);

		// The inflated layout root is itself the tab host, so the cast depends on recipe_oblavik
		// having an AppieTabHost at its root.
		mTabHost = (AppieTabHost) contentView;

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(titleText);

		// Stays visible until receivedOblavikRecipeSelection hides it.
		actionProgressBar.setVisibility(View.VISIBLE);

		// Registration must come before the selection request so that
		// receivedOblavikRecipeSelection is received.
		NotificationCenter.defaultCenter().registerForRecipeNotifications(this);

		recipeManager.getOblavikRecipeSelection();

		getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_RECIPE,
				TrackerEventAction.RECIPES_OBLAVIK_OPENED, "", 1);
		initListView();

	}

	@Override
	protected void onDestroy() {
		// Listeners and the adapter are detached, and the list is set to null so that callbacks
		// arriving afterwards skip their work.
		listView.setAdapter(null);
		listView.setOnScrollListener(null);
		listView.setOnItemClickListener(null);
		listView.setOnItemLongClickListener(null);
		recipeList = null;
		NotificationCenter.defaultCenter().removeObserver(this);
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
		super.onDestroy();
	}

	public void onTabChanged(String tabId) {
		setTab(tabId);
	}

	/**
	 * Clearing the list before the new search keeps rows from the previous category out of the
	 * incoming results. Tab ids are category indexes as strings, so id "2" searches with the query
	 * of category 2.
	 */
	private void setTab(String tabId) {
		actionProgressBar.setVisibility(View.VISIBLE);
		mTabHost.getTabWidget().setClickable(true);

		recipeList.clear();
		adapter.notifyDataSetChanged();
		// The tab id is the category index as a string, set in receivedOblavikRecipeSelection,
		// so parsing it gives the category position. This requires recipeSelection to be loaded
		// before any tab change.
		currentRequest = new RecipeHelper.RecipeSearchRequest(null,
				splitQuery(recipeSelection.getCategories().get(Integer.parseInt(tabId)).getQuery()), 0, -1);
		recipeManager.getRecipes(currentRequest);

	}

	/**
	 * Toggles the favorite: it reads the current state, shows a cancelable progress dialog titled
	 * remove or add, and asks the manager for the opposite state. receivedMarkRecipe dismisses the
	 * dialog.
	 */
	private void doFavorite() {

		if (recipeList != null && currentLongClickPos > -1 && recipeList.get(currentLongClickPos) != null) {
			boolean isFavorite;
			isFavorite = myRecipesManager.checkFavorite(recipeList.get(currentLongClickPos).getRecipeID());
			progressDialog = ProgressDialog.show(
					this,
					isFavorite ? (getString(R.string.recipe_remove_from_favorites))
							: (getString(R.string.recipe_add_to_favorites)), recipeList.get(
							currentLongClickPos).getTitle(), false, true);
			myRecipesManager.markRecipe(recipeList.get(currentLongClickPos), !isFavorite);
		}
	}

	private void initListView() {
		adapter = new RecipeListAdapter(recipeList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				// Position 0 is the banner and opens nothing; other rows pass their recipe id, the
				// whole list and the shifted index to the detail screen.
				if (position != 0) {
					Intent intent = new Intent(getBaseContext(), RecipeDetailActivity.class);

					final int nPos = position - 1;
					intent.putExtra("recipeId", recipeList.get(nPos).getRecipeID());
					intent.putExtra("recipeList", recipeList);
					intent.putExtra("recipePosition", nPos);
					startActivityForResult(intent, RECIPE_DETAILS);
				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				boolean result = false;
				// The menu does not open here: the detailed recipe is requested, and
				// receivedDetailedRecipes shows the menu once it arrives. Returning true consumes
				// the long click for recipe rows only.
				if (position > 0) {
					showContextMenu = true;
					final int nPos = position - 1;
					longClickRecipeId = recipeList.get(nPos).getRecipeID();
					recipeManager.getDetailedRecipe(longClickRecipeId);
					currentLongClickPos = nPos;
					result = true;
				}

				return result;

			}
		});

	}

	private List<String> splitQuery(String query) {
		// Plus signs become spaces and '&' separates terms, so "pasta+salad&soup" gives ["pasta
		// salad", "soup"]. The returned list is a fixed-size view over spinnerItems.
		spinnerItems = query.replace('+', ' ').split("&");
		return Arrays.asList(spinnerItems);
	}

	public Bitmap getPlaceHolder(ImageInfo requester) {
		if (bannerPlaceHolder == null)
			bannerPlaceHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_header_recipe);
		return bannerPlaceHolder;
	}

	public void receivedTopRecipes(Object sender, Period period, List<Recipe> recipeList) {
	}

	public void receivedOblavikRecipeSelection(Object sender, RecipeSelection recipeSelection) {
		actionProgressBar.setVisibility(View.INVISIBLE);
		int mSize;
		// Without a selection there is nothing to show, so the activity reports RESULT_OK and
		// closes after the toast.
		if (recipeSelection == null) {
			Toast.makeText(getBaseContext(), noServerErrorText, Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		} else if (!hasLoadedTabs) {
			hasLoadedTabs = !hasLoadedTabs;
			this.recipeSelection = recipeSelection;

			mTabHost.setOnTabChangedListener(this);

			mSize = this.recipeSelection.getCategories().size();
			AppieTab mTab;

			// The first tab gets the left background, the last gets the right one and the rest get
			// the middle one; with a single category the first-tab branch wins. Tab ids "0" to
			// "n-1" are the indexes that setTab parses.
			for (int i = 0; i < mSize; i++) {

				if (i == 0) {
					mTab = new AppieTab(this, this.recipeSelection.getCategories().get(i).getLabel(),
							R.drawable.segmented_tab_left);
				} else if (i == mSize - 1) {
					mTab = new AppieTab(this, this.recipeSelection.getCategories().get(i).getLabel(),
							R.drawable.segmented_tab_right);
				} else {
					mTab = new AppieTab(this, this.recipeSelection.getCategories().get(i).getLabel(),
							R.drawable.segmented_tab_middle);
				}

				mTabHost.addTab(mTabHost.newTabSpec(String.valueOf(i)).setIndicator(mTab)
						.setContent(R.id.recipe_oblavik));
			}
			mTabHost.setCurrentTab(0);
		}
	}

	/**
	 * Marks the end of a search only; the recipes themselves arrive through
	 * receivedRecipeSearchItemResult.
	 */
	public void receivedRecipeSearchResults(Object sender, RecipeSearchResult lnr) {
		actionProgressBar.setVisibility(View.INVISIBLE);
		currentRequest = null;
	}

	public void receivedDetailedRecipes(Object sender, RecipeDetailResult recipeDetailResult) {
		// The result is kept even when no menu opens, because doShare reads it later.
		if (recipeDetailResult != null) {

			DetailedRecipe recipe = recipeDetailResult.getRecipeWithId(longClickRecipeId);
			recipeResults = recipeDetailResult;
			if (recipe != null && showContextMenu) {
				showContextMenu = false;
				cmHelper.showContextMenu(RECIPE_LONG_CLICK, recipe);
			}
		}
	}

	public void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult rating, AppieError error) {
	}

	/**
	 * Answers the request from doFavorite; isFavorite is the state that was requested. Error code
	 * "SEC001" shows the bad-credentials text, and any other error shows the sync-failed text. On
	 * success the list refreshes, so the favorite icons are redrawn.
	 */
	public void receivedMarkRecipe(Object sender, boolean isFavorite, AppieError error) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (error != null) {
			new AlertDialog.Builder(this)
					.setTitle(
							isFavorite ? (getString(R.string.recipe_add_to_favorites))
									: (getString(R.string.recipe_remove_from_favorites)))
					.setMessage(
							"SEC001".equals(error.getCode()) ? getResources().getString(R.string.bad_credentials_text)
									: getResources().getString(R.string.mylist_sync_failed_text))
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();

		} else {
			if (isFavorite) {
				toaster.showToast(getResources().getString(R.string.recipe_added_to_favorites),
						getResources().getString(R.string.recipe_add_to_favorites));
			} else {
				toaster.showToast(getResources().getString(R.string.recipe_removed_from_favorites),
						getResources().getString(R.string.recipe_remove_from_favorites));
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
	}

	public void receivedRecipeIngredientSuggestions(Object sender, List<String> results) {
	}

	/**
	 * These accessors hand the injected managers, preferences and toaster to the menu helpers.
	 */
	public MyRecipesManager getMyRecipesManager() {
		return myRecipesManager;
	}

	public ShoppingListManager getShoppingListManager() {
		return shoppingListManager;
	}

	public AppiePreferences getAppiePreferences() {
		return appiePreferences;
	}

	public FacebookManager getFacebokManager() {
		return facebookManager;
	}

	public Toaster getToaster() {
		return toaster;
	}

	/**
	 * A new share helper is made on each share; recipeResults must already hold the long-clicked
	 * recipe.
	 */
	private void doShare() {

		smHelper = new RecipeShareMenuHelper(this);
		smHelper.showContextMenu(RECIPE_SHARE_CLICK, recipeResults.getRecipeWithId(longClickRecipeId));
	}

	/**
	 * Adapter whose rows are the banner followed by the recipes; busyScrolling comes from the
	 * scroll-listening base class that also receives the list's scroll events.
	 */
	public class RecipeListAdapter extends AbstractScrollListeningListAdapter<Recipe> implements PlaceHolderProvider {

		private Bitmap placeHolder = null;

		public RecipeListAdapter(List<Recipe> list) {
			super(list);
		}

		/**
		 * Placeholder for the row thumbnails, decoded on first use and kept apart from the
		 * activity's banner placeholder.
		 */
		public Bitmap getPlaceHolder(ImageInfo requester) {
			if (placeHolder == null)
				placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_recipe_medium);
			return placeHolder;
		}

		public int getCount() {
			// A null list gives a count of 0, so not even the banner is shown after onDestroy.
			return recipeList == null ? 0 : recipeList.size() + HEADER_OFFSET;
		}

		public Recipe getItem(int paramInt) {
			return recipeList == null || paramInt == 0 ? null : recipeList.get(paramInt - HEADER_OFFSET);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View returnView;
			// The banner is inflated anew each time and never recycled. It shows the selection's
			// image, or null until the selection has loaded, with the activity as placeholder
			// provider.
			if (position == 0) {
				convertView = getLayoutInflater().inflate(R.layout.recipe_oblavik_banner, null);
				BannerHolder bh = new BannerHolder();
				bh.bannerImage = (UpdateableImageView) convertView.findViewById(R.id.oblavik_banner);
				convertView.setTag(bh);
				bh.bannerImage.setUpdateableImageWithPlaceHolder(recipeSelection != null ? recipeSelection.getImgInfo()
						: null, OblavikActivity.this);
				returnView = convertView;
			} else {

				Recipe recipe = recipeList.get(position - HEADER_OFFSET);
				ViewHolder holder;

				// A recycled banner view cannot be reused as a recipe row
				if ((convertView == null) || (convertView.getTag().toString().indexOf("Banner") != -1)) {
					convertView = getLayoutInflater().inflate(R.layout.recipe_search_results_row, null);
					holder = new ViewHolder();
					holder.recipeSearchResultRecipeDescription = (TextView) convertView
							.findViewById(R.id.RecipeSearchResultRecipeDescription);

					holder.recipeRatingStars = (StarsView) convertView.findViewById(R.id.RecipeRatingStars);
					holder.recipeImage = (UpdateableImageView) convertView.findViewById(R.id.RecipeImage);
					holder.favIcon = (ImageView) convertView.findViewById(R.id.favorite_recipe_icon);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.recipeSearchResultRecipeDescription.setText(recipe.getTitle());

				// The favorite state is read on every bind, so a toggle shows after
				// notifyDataSetChanged.
				holder.favIcon.setVisibility(myRecipesManager.checkFavorite(recipe.getRecipeID()) ? View.VISIBLE
						: View.INVISIBLE);

				holder.recipeRatingStars.setStars(recipe.getRating());

				ImageInfo info = recipe.getThumbImage();
				// While the list is scrolling, the third argument is false, so the thumbnail image
				// is not loaded then.
				holder.recipeImage.setUpdateableImageWithPlaceHolder(info, this, (!busyScrolling));
				returnView = convertView;

			}
			return returnView;
		}

		class BannerHolder {
			public UpdateableImageView bannerImage;
		}

		class ViewHolder {
			public TextView recipeSearchResultRecipeDescription;
			public StarsView recipeRatingStars;
			public UpdateableImageView recipeImage;
			public ImageView favIcon;
		}

	}

	@Override
	protected String googleAnalyticsName() {
		return "oblavik";
	}

	public void receivedOblavikEachDay(Object sender, List<Recipe> recipeList) {
	}

	/**
	 * Any recipe error ends the screen once the dialog's OK button is pressed.
	 */
	public void receivedRecipeError(Object sender, AppieError error) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.no_connection_error_title))
				.setMessage(getResources().getString(R.string.no_connection_error_text))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
	
    public void receivedRecipeSearchItemResult(Object sender, final Recipe recipe) {
        // The list and the adapter are changed on the UI thread, and the null check skips items
        // that arrive after onDestroy.
        runOnUiThread(new Runnable() {
            public void run() {
                if (recipeList != null) {
                    recipeList.add(recipe);
                    adapter.notifyDataSetChanged();
                }
            }
        });
     }

}
