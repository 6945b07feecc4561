/*
 * Shows one level of product categories in a grid and leads from them, or from a search box, to
 * the product finder. The init call registers for category notifications and asks ProductsManager
 * for the categories of browsingLevel and filterTitle. The receivedProductCategories callback
 * stores the result and fills or refreshes the grid adapter. A tap at level 1 opens this activity
 * again at level 2 with a one-entry filter map. A tap at level 2 adds its own entry to that map
 * and opens ProductsFinderActivity. The filters field is shared by the tap handler and
 * goToProductFinder, and onResume clears it at level 1.
 */
package com.eldevex.albertheijn.ui.activity.products;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.domain.products.filters.FilterElement;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.AutosuggestManager;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.listener.ProductCategoriesListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.stores.StoreFinderActivity;
import com.eldevex.albertheijn.ui.component.UpdateableAutoCompleteTextView;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.ui.component.provider.AutoCompleteSuggestionProvider;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Browses product categories level by level and leads to the product finder.
 */
public class ProductsBrowserActivity extends AbstractBaseActivity implements PlaceHolderProvider, ProductCategoriesListener {
	
	/**
	 * Intent extra keys read by the injected fields below; the level-1 tap handler writes "title",
	 * "level" and "filterTitle" as literals that must match these.
	 */
	public static final String TITLE = "title";
	public static final String LEVEL = "level";
	public static final String FILTER_TITLE = "filterTitle";
	public static final String FILTERS = "filters";
	
	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;
	
	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;
	
	@InjectView(R.id.action_search)
	private ImageView actionSearch;
	
	@InjectView(R.id.search_box)
	private View searchBox;	
	
	/**
	 * Required extra, shown as the action bar title.
	 */
	@InjectExtra(value = TITLE, optional = false)
	private String titleText;
	
	/**
	 * Title of the category tapped at level 1, passed with the level to getProductsCategories;
	 * stays null when the extra is absent.
	 */
	@InjectExtra(value = FILTER_TITLE, optional = true)
	private String filterTitle = null;
	
	/**
	 * Required extra; a value of 1 or 2 decides what a category tap does, and with any other value
	 * taps do nothing.
	 */
	@InjectExtra(value = LEVEL, optional = false)
	private int browsingLevel;
	
	/**
	 * Filter property to value pairs handed on to the product finder; a level-1 tap replaces it
	 * and a level-2 tap adds to it.
	 */
	@InjectExtra(value = FILTERS, optional = true)
	private HashMap<String, String> filters = null;
	
	@Inject
	public ImageManager imageManager;
	
	@InjectView(R.id.subtitle)
	private TextView browsingHeaderText;
	
	@InjectView(R.id.browse_by_shop_header)
	private View browsingHeaderView;
	
	private Store store = null;
	
	private UpdateableAutoCompleteTextView searchEditText = null;
	private ImageView clearSearchBox = null;
	
	@Inject
	private ProductsManager productsManager;
	
	@Inject
	protected AutosuggestManager suggestionManager;
	
	/**
	 * Latest category result; updateGridView and the adapter's getCount and getView all read it,
	 * so it must be set before the adapter is built.
	 */
	private Filter categories;
	
	private GridView gridView = null;
	
	/**
	 * Built on the first result and reused for later ones; cleared in onDestroy.
	 */
	private CategoriesAdapter categoriesAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGUI();		
	}
	
	@Override
	protected void onResume() {
		// A level-1 tap stores its new map in this field before starting level 2, so it is dropped
		// here to keep it out of later searches from the top level.
		if (browsingLevel == 1) {
			filters = null;
		}
		// Runs on every resume, so the observer is registered again and the categories are
		// reloaded each time the screen returns to the front.
		init();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		
		// Stops the notification center from calling back into a destroyed activity.
		NotificationCenter.defaultCenter().removeObserver(this);
		categoriesAdapter = null;
		gridView = null;
		super.onDestroy();
	}
	
	private void initGUI() {
		
		setContentView(R.layout.products_browser);
		searchEditText = (UpdateableAutoCompleteTextView) findViewById(R.id.product_search_edit_text);
		clearSearchBox = (ImageView) findViewById(R.id.clear_text);
		
		gridView = (GridView) findViewById(R.id.categories_gridview);
		
		final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(titleText);
		
		actionSearch.setVisibility(View.VISIBLE);
		searchBox.setVisibility(View.GONE);
		
		setBrowsingHeaderText();
		
		searchEditText.setAdapter(new ArrayAdapter<String>(getBaseContext(), R.layout.custom_expandable_list));
		// Suggestions drop down only once at least two characters are typed.
		searchEditText.setThreshold(2);
		searchEditText.clearFocus();
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}
			
			@Override
			public void afterTextChanged(final Editable arg0) {
				// The clear button shows only while there is text; INVISIBLE keeps the space it
				// takes in the layout.
				if (searchEditText.getText().toString().length() > 0) {
					clearSearchBox.setVisibility(View.VISIBLE);
				} else {
					clearSearchBox.setVisibility(View.INVISIBLE);
				}
			}
		});
		searchEditText.setSuggestionProvider(new AutoCompleteSuggestionProvider() {
			
			@Override
			public List<String> getSuggestionsForTerm(final String term) {
				// Up to 10 suggestions for the typed term.
				return suggestionManager.getCommonSuggestions(term, 10);
			}
		});
		searchEditText.setListener(new EditTextKeyListener() {
			
			@Override
			public void otherKeyPressed() {
			}
			
			@Override
			public void enterKeyPressed() {
				searchEditText.hideSoftKeyboard();
				searchEditText.dismissDropDown();
				// Pressing enter searches with whatever is typed, together with the current
				// filters.
				goToProductFinder();
			}
		});
		
		searchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				searchEditText.hideSoftKeyboard();
				searchEditText.clearFocus();
				// Choosing a suggestion fills the field first, so the finder receives the chosen
				// text.
				goToProductFinder();
			}
		});
		
		clearSearchBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				searchEditText.setText("");
			}
		});
		
		browsingHeaderView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the store finder for a result, with request code 0.
				final Intent intent = new Intent(getBaseContext(), StoreFinderActivity.class);
				intent.putExtra("mylistsort", true);
				intent.putExtra("title", "Assortiment");
				startActivityForResult(intent, 0);
			}
		});
		
		actionSearch.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				
				// Toggles the search box, and the focus and keyboard follow its visibility.
				if (searchBox.getVisibility() == View.GONE) {
					searchBox.setVisibility(View.VISIBLE);
					searchEditText.requestFocus();
					searchEditText.showSoftKeyboard();
				} else {
					searchBox.setVisibility(View.GONE);
					searchEditText.hideSoftKeyboard();					
				}
			}
		});
	}
	
	private void init() {		
		// Registers before the request so the result reaches this activity; the progress bar stays
		// visible until one of the two callbacks hides it.
		NotificationCenter.defaultCenter().registerForProductCategoriesNotifications(this);
		actionProgressBar.setVisibility(View.VISIBLE);
		
		productsManager.getProductsCategories(browsingLevel, filterTitle);
	}
	
	private void setBrowsingHeaderText() {
		// With no store the no-shop string is shown; otherwise the shop string is formatted with
		// the store title.
		browsingHeaderText.setText(store == null ? getString(R.string.products_browser_no_shop) : String.format(
		    getString(R.string.products_browser_shop), store.getTitle()));
	}
	
	private void goToProductFinder() {
		// Filters are added only when non-null; after a level-2 tap they hold both the level-1 and
		// the level-2 entry.
		final Intent intent = new Intent(getBaseContext(), ProductsFinderActivity.class);
		intent.putExtra("title", getResources().getString(R.string.product_finder));
		intent.putExtra("searchFromBrowsing", true);
		intent.putExtra("searchTerm", searchEditText.getText().toString());
		if (filters != null) {
			intent.putExtra("filters", filters);
		}
		
		startActivity(intent);
	}
	
	/**
	 * Place holder bitmap used while image is loading.
	 */
	private Bitmap placeHolder = null;
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Bitmap getPlaceHolder(final ImageInfo requester) {
		// Init the placeholder, if required.
		if (placeHolder == null) {
			// Decoded lazily once and then shared by the image of every grid cell.
			placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_recipe_medium);
		}
		// Return the placeholder.
		return placeHolder;
	}
	
	private void updateGridView() {		
		// The first result creates and attaches the adapter; later results swap its list in place.
		if (categoriesAdapter == null) {
			categoriesAdapter = new CategoriesAdapter(categories.getFilterElements());
			gridView.setAdapter(categoriesAdapter);
		} else {
			categoriesAdapter.setList(categories.getFilterElements());
		}
	}
	
	@Override
	public void receivedProductCategories(final Object sender, final Filter categories) {
		// Stored before updateGridView because the adapter reads this field, not its own list.
		this.categories = categories;		
		actionProgressBar.setVisibility(View.INVISIBLE);
		updateGridView();
	}
	
	/**
	 * Only hides the progress bar, so the grid keeps whatever it showed before.
	 */
	@Override
	public void receivedProductCategoriesError(final Object sender, final AppieError error) {
		// TODO handle this error
		actionProgressBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected String googleAnalyticsName() {
		return "product_browser";
	}
	
	/**
	 * Adapter to display the list of categories in a gridview
	 * 
	 */
	public class CategoriesAdapter extends AbstractListAdapter<FilterElement> {
		
		public CategoriesAdapter(List<FilterElement> list) {
			super(list);
		}
		
		@Override
		public int getCount() {
			// Counts the activity's current categories rather than the list given to the
			// constructor; the two are the same list after updateGridView.
			return categories.getFilterElements().size();
		}
		
		@Override
		public FilterElement getItem(int position) {
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			
			// On the first use a cell is inflated and its child views are looked up once; recycled
			// cells reuse the holder kept in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.category_grid_item, parent, false);
				viewHolder.categoryImage = (UpdateableImageView) convertView.findViewById(R.id.category_image);
				viewHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			final FilterElement category = categories.getFilterElements().get(position);
			
			// Uses the first image, or null when the category has none, and the activity supplies
			// the placeholder bitmap.
			viewHolder.categoryImage.setUpdateableImageWithPlaceHolder(category.getImages().isEmpty() ? null : category.getImages().get(0),
			    ProductsBrowserActivity.this);
			
			viewHolder.categoryName.setText(category.getTitle());
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final Intent intent;
					// For example, if a level-1 tap is on a category whose property is P and whose
					// value is 12, filters becomes {P: "12"} and level 2 starts with it. A tap at
					// level 2 then adds its own property, so the finder receives two entries,
					// unless the property is also P, in which case put overwrites the first.
					switch (browsingLevel) {
						case 1:
							intent = new Intent(getBaseContext(), ProductsBrowserActivity.class);
							intent.putExtra("title", category.getTitle());
							intent.putExtra("level", (browsingLevel + 1));
							intent.putExtra("filterTitle", category.getTitle());
							filters = new HashMap<String, String>();
							// The long value is written as a decimal string, so 12 becomes "12".
							filters.put(categories.getProperty(), new Long(category.getValue()).toString());
							intent.putExtra(FILTERS, filters);
							startActivity(intent);
							break;
						case 2:
							// Requires filters to have arrived as an extra from the level-1
							// screen.
							filters.put(categories.getProperty(), new Long(category.getValue()).toString());
							goToProductFinder();
							break;
						
						default:
							break;
					}
					
				}
			});
			
			return convertView;
		}
		
		/**
		 * Holds a cell's child views so a recycled cell needs no findViewById calls.
		 */
		public class ViewHolder {
			public UpdateableImageView categoryImage;
			public TextView categoryName;
		}
	}
}
