package com.eldevex.albertheijn.ui.activity.mylist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.RecipeManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.TelteLioListener;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.bonus.BonusPromotionActivity;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActivity;
import com.eldevex.albertheijn.ui.activity.settings.LoyaltyCardBonusEntryActivity;
import com.eldevex.albertheijn.ui.component.StarsView;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.SeparatedListAdapter;
import com.eldevex.albertheijn.ui.component.adapter.products.ProductListAdapter;
import com.eldevex.albertheijn.ui.component.listener.PagingListAdapterListener;
import com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.RequestCode;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.xml.result.TelteLioList;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * This is the screen that displays the Product Suggestions in addition for a
 * given Shopping List item.
 * 
 */
public class MyListSuggestionsActivity extends AbstractBaseActivity
        implements TelteLioListener, PagingListAdapterListener, RecipeListener, PlaceHolderProvider {

	public static final int RESULT_REPLACED = 2;
	private static final int PAGE_SIZE = 25;
	public static final String SUGGESTIONS = "suggestions";
	public static final String SUGGESTIONS_LOADING = "suggestions_loading";
	public static final String SHOPPINGINDEX_KEY = "shoppinglistline";

	private static final int RC_VIEW_PRODUCT = 5;

	private ProductListAdapter pboItemsListAdapter;
	private BonusSuggestionsListAdapter bonusItemsListAdapter;
	private SeparatedListAdapter separatedListAdapter;
	private TelteLioList telteLioList;

	private String boughtProductSection;
	private String bonusSection;
	public static final String RECIPE_INGREDIENT = "recipeIngredient";

	public static final String SUGGESTION_RESULT = "suggestion_result";
	public static final String SUGGESTION_SLI_INDEX = "suggestion_sli_index";

	@InjectResource(R.string.mylist_suggestions)
	private String title;

	@InjectExtra(optional = false, value = SHOPPINGINDEX_KEY)
	private int shoppingListIndex;

	@InjectExtra(optional = true, value = RECIPE_INGREDIENT)
	private boolean recipeIngredient = false;

	@Inject
	private ProductsManager productsManager;

	@Inject
	private RecipeManager recipeManager;

	@InjectView(R.id.favorite_recipe_icon)
	private ImageView favRecipeIcon;

	@InjectView(R.id.suggestion_list_header)
	private View suggestionsListHeader;

	@InjectView(R.id.recipe_info_row)
	private View recipeInfoRow;

	@InjectView(R.id.subtitle)
	private TextView suggestionsListHeaderText;

	@InjectView(R.id.suggestions_list)
	private ListView suggestionsListView;

	// True while the suggestions are being loaded.
	private boolean loadingProducts = false;

	@Inject
	private MemberManager memberManager;

	private ShoppingListLine shoppingListLine;

	@Inject
	private ShoppingListManager shoppingListManager;

	private String recipeId;
	private String searchTerm;

	private Recipe recipe;
	private Bitmap placeHolder;
	private String titleToSearch;

	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;

	@InjectView(R.id.action_edit)
	private ImageButton actionEdit;

	@InjectView(R.id.search_term)
	private TextView searchTermView;

	@InjectView(R.id.search_term_edit)
	private EditText searchTermEditView;

	@InjectView(R.id.RecipeImage)
	private UpdateableImageView recipeImage;

	@InjectView(R.id.RecipeSearchResultRecipeDescription)
	private TextView recipeTitle;

	@InjectView(R.id.RecipeRatingStars)
	private StarsView starsView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode);
	}

	public void onActivityResult(int requestCode, int resultCode) {
		switch (requestCode) {
		// bonus member activity
		case RequestCode.LOYALTY_CARD_INTRO:
			if (memberManager.memberHasSavedLoyaltyCard()) {
				initAdapters();
				doSearch();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		NotificationCenter.defaultCenter().registerForTelteLioNotifications(this);
		NotificationCenter.defaultCenter().registerForRecipeNotifications(this);

		initGUI();

		init(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		NotificationCenter.defaultCenter().removeObserver(this);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(SUGGESTIONS, telteLioList);
		outState.putBoolean(SUGGESTIONS_LOADING, loadingProducts);
	}

	/**
	 * Loads the shopping list line and starts or restores the search.
	 */
	private void init(Bundle savedInstanceState) {

		boughtProductSection = getString(R.string.mylist_suggestions_bought);
		bonusSection = getString(R.string.mylist_suggestions_bonus);

		shoppingListLine = shoppingListManager.getShoppingListLine(shoppingListIndex);

		if (recipeIngredient) {
			titleToSearch = shoppingListLine.getRecipeIngredientSLI().getTitle();
			recipeId = shoppingListLine.getRecipeID();
			searchTerm = shoppingListLine.getRecipeIngredientSLI().getRecipeIngredient().getSearchTerm().trim();
			recipeManager.getDetailedRecipe(shoppingListLine.getRecipeID());
		} else {
			titleToSearch = shoppingListLine.getTitle().trim();
			searchTerm = titleToSearch;
		}

		searchTermView.setText(titleToSearch);
		searchTermEditView.setText(titleToSearch);

		if (savedInstanceState != null) {
			// restore state;
			telteLioList = (TelteLioList) savedInstanceState.getSerializable(SUGGESTIONS);
			loadingProducts = savedInstanceState.getBoolean(SUGGESTIONS_LOADING);
			if (!loadingProducts)
				updateListView();
			else {
				actionProgressBar.setVisibility(View.VISIBLE);
			}
		} else {
			doSearch();
		}

	}

	private void initGUI() {

		// initialize GUI
		setContentView(R.layout.mylist_suggestions);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf"); //$NON-NLS-1$
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(title);

		actionEdit.setVisibility(recipeIngredient ? View.GONE : View.VISIBLE);

		initAdapters();

		if (recipeIngredient) {
			recipeInfoRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dummybutton));
			recipeInfoRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getBaseContext(), RecipeDetailActivity.class);
					intent.putExtra("recipeId",
							shoppingListLine.getRecipeID());
					startActivity(intent);

				}
			});
		} else {
			// hide the sticky row when viewing products
			recipeInfoRow.setVisibility(View.GONE);
		}

		actionEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If we are loading products or it's a recipe ingredient, do not edit (in theory it's disabled)
				if (loadingProducts || recipeIngredient) {
					return;
				}

				if (searchTermView.getVisibility() == View.VISIBLE) {
					searchTermView.setVisibility(View.GONE);
					searchTermEditView.setVisibility(View.VISIBLE);
					searchTermEditView.setSelection(searchTermEditView.getText().length());
					searchTermEditView.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(searchTermEditView, InputMethodManager.SHOW_FORCED);
				} else {
					searchTermView.setVisibility(View.VISIBLE);
					searchTermEditView.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchTermEditView.getWindowToken(), 0);
				}
			}
		});

		searchTermEditView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

					searchTerm = searchTermEditView.getText().toString();

					searchTermView.setText(searchTerm);
					searchTermView.setVisibility(View.VISIBLE);
					searchTermEditView.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchTermEditView.getWindowToken(), 0);

					int quantity = shoppingListManager.getShoppingListLine(shoppingListIndex).getItemQuantity();

					ShoppingListItem shoppingListItem = new CustomSLI("TXT");
					shoppingListItem.setTitle(searchTerm);
					shoppingListItem.setQuantity(quantity);

					shoppingListManager.replaceShoppingListLine(shoppingListIndex,
							shoppingListManager.getShoppingListLine(shoppingListIndex), shoppingListItem);

					shoppingListManager.checkTermInBonus((CustomSLI) shoppingListItem);
					shoppingListManager.saveShoppingList();
					initAdapters();
					doSearch();

					return true;
				}

				return false;
			}
		});

		suggestionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String section = separatedListAdapter.getItemViewSection(position);
				int listIndex = separatedListAdapter.getIndexForSection(section, position);
				if (listIndex >= 0) {
					if (bonusSection.equals(section)) {
						if (telteLioList.getBonusProducts() != null && listIndex < telteLioList.getBonusProducts().size()) {
							viewBonusProduct(telteLioList.getBonusProducts().get(listIndex));
						}
					}
				}
			}
		});

	}

	/**
	 * Replace item onto List
	 */
	private void replaceItemOnList(Product product, String type) {
		if (product != null) {

			ProductSLI newProductSLI = new ProductSLI(product, type);
			int quantity = shoppingListManager.getShoppingListLine(shoppingListIndex).getItemQuantity();
			newProductSLI.setQuantity(quantity);

			Intent returnIntent = new Intent();
			returnIntent.putExtra(SUGGESTION_RESULT, newProductSLI);
			returnIntent.putExtra(SUGGESTION_SLI_INDEX, shoppingListIndex);
			setResult(RESULT_REPLACED, returnIntent);
			finish();
		} else {
			// should never get here.
			Log.w("Product List == null or invalid position.");
		}
	}

	/**
	 * Recreates the list adapters.
	 */
	private void initAdapters() {

		if (bonusItemsListAdapter != null)
			bonusItemsListAdapter = null;

		bonusItemsListAdapter = new BonusSuggestionsListAdapter();
		bonusItemsListAdapter.setShoppingListManager(shoppingListManager);
		bonusItemsListAdapter.setProductListAdapterListener(bonusProductListener);
		bonusItemsListAdapter.setShowBonusLabels(true);
		bonusItemsListAdapter.setNextPageListener(this);

		if (pboItemsListAdapter != null)
			pboItemsListAdapter = null;

		pboItemsListAdapter = new ProductListAdapter();
		pboItemsListAdapter.setShoppingListManager(shoppingListManager);
		pboItemsListAdapter.setProductListAdapterListener(boughtProductListener);
		pboItemsListAdapter.setShowBonusLabels(false);
		pboItemsListAdapter.setNextPageListener(this);

		// recreate the list adapter with sections
		if (separatedListAdapter != null)
			separatedListAdapter = null;
		separatedListAdapter = new SeparatedListAdapter(this);

	}

	/**
	 * Sets the activity recipe info
	 * 
	 * @param recipe
	 *            The related Recipe info.
	 */
	private void setRecipeInfo(Recipe recipe) {
		recipeImage.setUpdateableImageWithPlaceHolder(recipe.getThumbImage(), this);
		favRecipeIcon.setVisibility(recipe.isFavorite() ? View.VISIBLE : View.INVISIBLE);
		recipeTitle.setText(recipe.getTitle());
		starsView.setStars(recipe.getRating());
	}

	/**
	 * Executes the calls to the services and processes the data for showing the data in the listView
	 */
	private void doSearch() {
        actionProgressBar.setVisibility(View.VISIBLE);
		loadingProducts = true;

		suggestionsListHeaderText.setText(String.format(getString(R.string.mylist_suggestions_header), searchTerm));
		suggestionsListHeader.setVisibility(View.VISIBLE);
		suggestionsListView.setAdapter(separatedListAdapter);
		this.productsManager.getTelteLio(searchTerm, PAGE_SIZE);
	}

	/**
	 * Opens the bonus promotion of the given product.
	 * 
	 * @param product
	 *            The product the user selected.
	 */
	private void viewBonusProduct(Product product) {
		// Launches the Bonus activity.
		Intent intent = new Intent(getBaseContext(), BonusPromotionActivity.class);

		intent.putExtra("item_start_date", product.getBonusSource().getStartDate());
		intent.putExtra("item_end_date", product.getBonusSource().getEndDate());
		intent.putExtra("item", product.getBonusSource());
		startActivityForResult(intent, RC_VIEW_PRODUCT);

	}

	private TextView getNoSeldenexTextView() {
		TextView tv = new TextView(getBaseContext());
		float scale = getResources().getDisplayMetrics().density;
		int offset_x = (int) (24 * scale + 0.5f);
		int offset_y = (int) (18 * scale + 0.5f);

		tv.setPadding(offset_x, offset_y, offset_x, offset_y);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.load_more_static_text));
		tv.setTypeface(null, Typeface.BOLD);
		tv.setText(R.string.my_purchases_intro_heading);
		tv.setBackgroundResource(R.drawable.dummybutton);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBonusEntryIfNoCard();
			}
		});

		return tv;
	}

	private TextView getNoBonussuggestionsTextView() {
		TextView tv = new TextView(getBaseContext());
		float scale = getResources().getDisplayMetrics().density;
		int offset_x = (int) (24 * scale + 0.5f);
		int offset_y = (int) (18 * scale + 0.5f);

		tv.setPadding(offset_x, offset_y, offset_x, offset_y);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(getResources().getColor(R.color.AHListText));
		tv.setText(R.string.mylist_no_suggestions);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBonusEntryIfNoCard();
			}
		});
		return tv;
	}

	/**
	 * Fills the list with the bonus and bought product sections.
	 */
	private void updateListView() {

		if (telteLioList != null && telteLioList.getTotalCount() > 0) {
			// result
			suggestionsListHeader.setVisibility(View.GONE);

			if (telteLioList.getBonusProducts() != null && telteLioList.getBonusProducts().size() > 0) {
				bonusItemsListAdapter.setList(telteLioList.getBonusProducts());
				separatedListAdapter.addSection(bonusSection, bonusItemsListAdapter);
			} else {
				separatedListAdapter.addSection(bonusSection, bonusItemsListAdapter);
				pboItemsListAdapter.setNoResultView(getNoBonussuggestionsTextView());
			}

			if (telteLioList.getBoughtProducts() != null
					&& telteLioList.getBoughtProducts().size() > 0) {
				List<Product> products = new ArrayList<Product>(telteLioList.getBoughtProducts().size());
				for (BoughtProduct product : telteLioList.getBoughtProducts()) {
					products.add(product.getProduct());
				}
				pboItemsListAdapter.setList(products);
				separatedListAdapter.addSection(boughtProductSection, pboItemsListAdapter);

				bonusItemsListAdapter.setNoResultView(getNoBonussuggestionsTextView());
			} else {
				if (memberManager.memberHasSavedLoyaltyCard()
						&& (telteLioList.getBoughtProducts() == null || (telteLioList.getBoughtProducts() != null && telteLioList
								.getBoughtProducts().size() == 0))) {
					bonusItemsListAdapter.showAllBonusSuggestions();
				}
			}

		}

		if (telteLioList == null || telteLioList.getTotalCount() == 0) {
			suggestionsListHeader.setVisibility(View.GONE);
			separatedListAdapter.addSection(bonusSection, bonusItemsListAdapter);
			bonusItemsListAdapter.setNoResultView(getNoBonussuggestionsTextView());
		}

		if (!memberManager.memberHasSavedLoyaltyCard()) {
			separatedListAdapter.addSection(boughtProductSection, pboItemsListAdapter);
			pboItemsListAdapter.setNoResultView(getNoSeldenexTextView());
		}

		suggestionsListView.setAdapter(separatedListAdapter);
	}

	/**
	 * ProductListAdapter listener for adding the suggested product onto the List from the Bonus list.
	 */
	ProductListAdapterListener bonusProductListener = new ProductListAdapterListener() {

		@Override
		public void addProductClicked(int listPosition) {
			getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_BONUSREPLACEDTERM,
					"", 1);
			replaceItemOnList(bonusItemsListAdapter.getList().get(listPosition), "BNS");
		}
	};

	/**
	 * ProductListAdapter listener for adding the suggested product onto the List from the Bought list.
	 */
	ProductListAdapterListener boughtProductListener = new ProductListAdapterListener() {

		@Override
		public void addProductClicked(int listPosition) {
			getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_BOUGHTPRODUCTREPLACEDTERM,
					"", 1);
			replaceItemOnList(pboItemsListAdapter.getList().get(listPosition), "PBO");
		}
	};

	/**
	 * Bonus adapter that shows only the first suggestions plus a 'show more' row.
	 * 
	 */
	private class BonusSuggestionsListAdapter extends ProductListAdapter {

		private int showListNumber = 2;

		private BonusSuggestionsListAdapter() {

		}

		private void showAllBonusSuggestions() {
			showListNumber = telteLioList.getBonusProducts().size();
		}

		@Override
		public int getCount() {

			// add 1 to the shown rows for the 'show more' row, if not all bonus products are shown.
			if (telteLioList != null && telteLioList.getBonusProducts() != null) {
				if (telteLioList.getBonusProducts().size() > showListNumber)
					return showListNumber + 1;
				else
					return telteLioList.getBonusProducts().size();
			} else {
				return super.getCount();
			}
		}

		/**
		 * Shows 'load more' row
		 */
		@Override
		protected View getLoadMoreView(ViewGroup parent) {
			// Create the load more view
			View lmv = View.inflate(parent.getContext(), R.layout.load_more_row_static, null);
			TextView loadMoreText = (TextView) lmv.findViewById(R.id.load_more_text);
			loadMoreText.setText(getString(R.string.mylist_suggestions_load_more));
			lmv.setTag(null); // This row holds no product, so it gets no tag.
			lmv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAllBonusSuggestions();
					separatedListAdapter.notifyDataSetChanged();
				}
			});

			return lmv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if ((telteLioList == null || telteLioList.getBonusProducts() == null || telteLioList.getBonusProducts()
					.size() <= showListNumber) || (position != getCount() - 1))
				return getRowView(position, convertView, parent);

			return getLoadMoreView(parent);
		}

	}

	@Override
	public void loadNextListPage() {
		// Do nothing as the page size is fixed, and the bonus list has its own 'show more' row above.
	}

	@Override
	public void receivedTelteLio(Object sender, TelteLioList suggestions) {
		actionProgressBar.setVisibility(View.INVISIBLE);
		loadingProducts = false;
		telteLioList = suggestions;
		updateListView();

	}

	@Override
	public void receivedTelteLioError(Object sender, AppieError error) {
		actionProgressBar.setVisibility(View.INVISIBLE);
        loadingProducts = false;
		updateListView();

	}

	@Override
	public Bitmap getPlaceHolder(ImageInfo request) {

		if (placeHolder == null) {
			placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_recipe_medium);
		}

		return placeHolder;
	}

	@Override
	public void receivedRecipeSearchResults(Object sender, RecipeSearchResult results) {
		// Nothing to do here

	}

	@Override
	public void receivedRecipeSearchItemResult(Object sender, Recipe recipe) {
		// Nothing to do here

	}

	@Override
	public void receivedRecipeRating(Object sender, String recipeId, RecipeRatingResult rating) {
		// Nothing to do here

	}

	@Override
	public void receivedDetailedRecipes(Object sender, RecipeDetailResult results) {
        Log.d("Recipes received");
		if (results != null) {
			recipe = results.getRecipeWithId(recipeId);
			if (recipe != null)
				setRecipeInfo(recipe);
		}

	}

	@Override
	public void receivedTopRecipes(Object sender, Period period, List<Recipe> recipes) {
		// Nothing to do here

	}

	@Override
	public void receivedOblavikEachDay(Object sender, List<Recipe> recipes) {
		// Nothing to do here

	}

	@Override
	public void receivedRecipeIngredientSuggestions(Object sender, List<String> suggestions) {
		// Nothing to do here

	}

	@Override
	public void receivedOblavikRecipeSelection(Object sender, RecipeSelection selection) {
		// Nothing to do here

	}

	@Override
	public void receivedMarkRecipe(Object sender, boolean markedAsFavorite, AppieError error) {
		// Nothing to do here

	}

	@Override
	public void receivedSavedRating(Object sender, String recipeId, RecipeRatingResult updatedRating,
			AppieError error) {
		// Nothing to do here

	}

	@Override
	public void receivedRecipeError(Object sender, AppieError error) {
		// Nothing to do here

	}

	@Override
	protected String googleAnalyticsName() {
		return "mylist_suggestions";
	}

	protected boolean showBonusEntryIfNoCard() {

		if (!memberManager.memberHasSavedLoyaltyCard()) {

			Intent intent = new Intent(getBaseContext(), LoyaltyCardBonusEntryActivity.class);
			intent.putExtra("Title", title);

			startActivityForResult(intent, RequestCode.LOYALTY_CARD_INTRO);
			Log.d("Bonus card intro screen starting.");
			return true;
		}

		return false;
	}

}
