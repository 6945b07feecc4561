/*
 * Shows bonus promotion categories in two tabs, current week and next week, each row with how many
 * promotions carry that category. onCreate inflates a layout whose root serves as the tab host,
 * adds a date-range header and one shared adapter, and onStart registers for bonus parse
 * notifications before asking the products manager for promotions. Parse callbacks are posted to
 * the UI thread, where addCategory fills thisWeekList and nextWeekList and the week dates are set.
 * doCategoryList points the adapter and header at the selected tab's list and dates, and tapping a
 * row opens BonusListActivity for that category.
 */
package com.eldevex.albertheijn.ui.activity.bonus;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.listener.BonusParseListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class BonusCategoryActivity extends AbstractBaseTabActivity implements BonusParseListener, AppieTabHost.OnTabChangeListener {

    /**
     * Tags for the two tab specs; doCategoryList selects by tab index, not by these tags.
     */
    private static final String CURRENT_WEEK = "0";
    private static final String NEXT_WEEK = "2";
    /**
     * One list row: a category name and how many promotions were counted under it.
     */
    protected class Category {
        int count;
        String name;
    }

    @Inject
    private ProductsManager productsManager;

    @InjectView(R.id.categories)
    private ListView listView;

    @InjectView(R.id.action_bar)
    private View actionBar;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;

    @InjectResource(R.string.bonus_category_title)
    private String title;

    @InjectResource(R.string.bonus_date_string_from)
    private final String dateStringFrom = null;

    @InjectResource(R.string.bonus_date_string_until)
    private final String dateStringUntil = null;

    /**
     * Filled only through addCategory; the adapter holds one of these lists directly, so clearing
     * or adding in place changes what is shown after notifyDataSetChanged.
     */
    List<Category> thisWeekList = new LinkedList<BonusCategoryActivity.Category>();
    List<Category> nextWeekList = new LinkedList<BonusCategoryActivity.Category>();
    /**
     * Null until a parse callback sets them; while either date of a pair is null, makeHeaderText
     * yields an empty header.
     */
    private Date thisWeekStartDate = null;
    private Date thisWeekEndDate = null;
    private Date nextWeekStartDate = null;
    private Date nextWeekEndDate = null;

    private View contentView;

    private BonusCategorySegmentAdapter listAdapter;

    private AppieTabHost mTabHost;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The root of this layout is later cast to AppieTabHost, so it must be that type.
        contentView = getLayoutInflater().inflate(R.layout.bonus_category, null);
        setContentView(contentView);
        headerView = getLayoutInflater().inflate(R.layout.list_subtitle, null);
        // The header is added before setAdapter, which shifts every row position by one: position
        // 0 is the header.
        listView.addHeaderView(headerView);
        listAdapter = new BonusCategorySegmentAdapter(thisWeekList);
        listView.setAdapter(listAdapter);
        mTabHost = (AppieTabHost) contentView;
        actionBar.setBackgroundResource(R.drawable.header_bonus_bg);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);
        // Shows the progress bar; bonusError, bonusContainerParsed and bonusContainerFromCache
        // hide it again.
        loadEvmeTix();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to adapter item 0, so the click position is reduced by one
                // before lookup.
                if (position != 0) { // Don't do anything for the header.
                    Intent intent = new Intent(getBaseContext(), BonusListActivity.class);
                    intent.putExtra("category",
                            listAdapter.getItem(position - 1).name);
                    startActivity(intent);
                }
            }
        });
        // First fill runs before any data arrives, so the header is empty and the list shows
        // whatever thisWeekList holds.
        doCategoryList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the request lets notifications caused by that request reach this
        // activity.
        NotificationCenter.defaultCenter().registerForBonusParseNotifications(this);
        productsManager.getBonusPromotions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No callbacks arrive while stopped; onStart registers again and repeats the request.
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initCategoryList(BonusPromotionsContainer bonusSegmentsContainer) {
    	// Tabs are built only when the container has more than one segment.
    	if (bonusSegmentsContainer.getSegmentCount() > 1 ){
    		// This local shadows the field but is the same object, since both are cast from
    		// contentView.
    		AppieTabHost mTabHost = (AppieTabHost) contentView;
	        mTabHost.setOnTabChangedListener(this);
	        mTabHost.getTabWidget().setVisibility(View.VISIBLE);
	        // Clearing first keeps repeated calls, from both the network and cache paths, from
	        // adding duplicate tabs.
	        mTabHost.clearAllTabs();
	        AppieTab tab1 = new AppieTab(this, R.string.bonus_tab_current_week, R.drawable.bonus_tab_left);
	        AppieTab tab3 = new AppieTab(this, R.string.bonus_tab_next_week, R.drawable.bonus_tab_right);
	        // Both tabs show the same ListView, so switching tabs changes nothing by itself;
	        // onTabChanged swaps the data.
	        mTabHost.addTab(mTabHost.newTabSpec(CURRENT_WEEK).setIndicator(tab1).setContent(R.id.categories));
	        mTabHost.addTab(mTabHost.newTabSpec(NEXT_WEEK).setIndicator(tab3).setContent(R.id.categories));
	        // Always returns to the current-week tab when tabs are rebuilt.
	        mTabHost.setCurrentTab(0);
    	}
    	doCategoryList();
    }

    private void loadEvmeTix() {
        actionProgressBar.setVisibility(View.VISIBLE);
    }

    private String makeHeaderText(Date startDate, Date endDate) {
        String s = "";
        if (startDate != null && endDate != null) {
            // Weekday name plus day and month in the default locale, so the header reads like
            // "<from> Monday 07-03 <until> Sunday 13-03".
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd-MM");
            String startDateString = dateFormat.format(startDate);
            String endDateString = dateFormat.format(endDate);
            s = dateStringFrom + " " + startDateString + " " + dateStringUntil + " " + endDateString;
        }
        return s;
    }

    public void addCategory(Date startDate, String categoryName) {
        List<Category> add_list;
        // Routing compares day of month only: with thisWeekStartDate on the 7th, a promotion
        // starting on the 14th goes to nextWeekList and one starting on the 7th stays in this
        // week. While thisWeekStartDate is null every promotion lands in thisWeekList.
        if (thisWeekStartDate != null && startDate.getDate() != thisWeekStartDate.getDate()) {
            add_list = nextWeekList;
        } else {
            add_list = thisWeekList;
        }
        boolean found = false;
        // Names match case-insensitively and the first spelling is kept, so "Kaas" then "kaas"
        // give one row "Kaas" with count 2; that spelling is also the extra sent to
        // BonusListActivity.
        for (Category category : add_list) {
            if (category.name.equalsIgnoreCase(categoryName)) {
                category.count++;
                found = true;
                break;
            }
        }
        if (!found) {
            Category newCategory = new Category();
            newCategory.name = categoryName;
            newCategory.count = 1;
            add_list.add(newCategory);
        }
    }

    private void doCategoryList() {
        Date startDate;
        Date endDate;
        List<Category> categoryList;
        // Index 1 is the second tab added, NEXT_WEEK; index 0 or any other value shows this week.
        if (mTabHost.getCurrentTab() == 1) {
            categoryList = nextWeekList;
            startDate = nextWeekStartDate;
            endDate = nextWeekEndDate;
        } else {
            categoryList = thisWeekList;
            startDate = thisWeekStartDate;
            endDate = thisWeekEndDate;
        }
        ((TextView) headerView.findViewById(R.id.subtitle))
                .setText(makeHeaderText(startDate, endDate));
        // The list is swapped before notifying, so the adapter redraws from the selected week.
        listAdapter.setList(categoryList);
        listAdapter.notifyDataSetChanged();
    }

    public class BonusCategorySegmentAdapter extends AbstractListAdapter<Category> {

        public BonusCategorySegmentAdapter(List<Category> list) {
            super(list);
        }

        @Override
        public long getItemId(int position) {
            // Row ids equal adapter positions, not the header-shifted list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Category categoryItem = getItem(position);
            View view = convertView;
            // Recycled rows are reused; a new row is inflated against the parent but not attached
            // to it.
            if (view == null)
            {
                LayoutInflater layoutInflater = getLayoutInflater();
                view = layoutInflater.inflate(R.layout.bonus_category_list_row, parent, false);
            }
            TextView category = (TextView) view.findViewById(R.id.bonus_category_title);
            TextView count = (TextView) view.findViewById(R.id.bonus_category_count);
            category.setText(categoryItem.name);
            // The count is wrapped in parentheses, e.g. "(3)".
            count.setText("(" + categoryItem.count + ")");
            return view;
        }
    }

    private ListView getListView() {
        return listView;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Both tabs share one content view, so a tab change only re-points the adapter and header.
        doCategoryList();
    }

	@Override
	protected String googleAnalyticsName() {
		return "bonus_category";
	}

	@Override
	public void bonusError(String errorMessage) {
		// Posting to the list view runs this on the UI thread; an error only hides the progress
		// bar and leaves existing rows.
		listView.post(new Runnable() {
			@Override
			public void run() {
				actionProgressBar.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	@Override
	public void bonusPromotionParsed(final BonusPromotion bonusPromotion) {
		listView.post(new Runnable() {
			@Override
			public void run() {
				// Adds incrementally without calling doCategoryList, so the header is not
				// refreshed, and a row added to the week not on screen appears only after a tab
				// switch.
				addCategory(bonusPromotion.getStartDate(), bonusPromotion.getCategory());
                listAdapter.notifyDataSetChanged();	
			}
		});
	}

	@Override
	public void bonusPromotionsListParsed(final BonusPromotions bonusPromotions) {
		// Runs on the calling thread without posting, and fills only dates that are still null;
		// both week pairs take this same list's dates until a container callback overwrites them
		// unconditionally.
		if (thisWeekStartDate == null) {
			thisWeekStartDate = bonusPromotions.getStartDate();
        }
        if (thisWeekEndDate == null) {
            thisWeekEndDate = bonusPromotions.getEndDate();
        }
        
        if (nextWeekStartDate == null) {
        	nextWeekStartDate = bonusPromotions.getStartDate();
        }
        if (nextWeekEndDate == null) {
            nextWeekEndDate = bonusPromotions.getEndDate();
        }
	}

	@Override
	public void bonusContainerParsed(final BonusPromotionsContainer bonusPromotionsContainer) {
		listView.post(new Runnable() {
            @Override
            public void run() {
				// Entry 0 holds this week and entry 1 next week; a missing entry leaves the
				// earlier dates in place.
				if (bonusPromotionsContainer.getBonusPromotions().size() > 0){
					thisWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(0).getStartDate();
					thisWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(0).getEndDate();
				}	
				if (bonusPromotionsContainer.getBonusPromotions().size() > 1){
					nextWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(1).getStartDate();
					nextWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(1).getEndDate();
				}
				// The progress bar shown by loadEvmeTix is hidden once a container has
				// arrived.
				actionProgressBar.setVisibility(View.INVISIBLE);
				// initCategoryList ends in doCategoryList, which also refreshes the header text.
				initCategoryList(bonusPromotionsContainer);
				listAdapter.notifyDataSetChanged();
            }
        });
	}

	@Override
	public void bonusProductParsed(Product bonusProduct) {
		// Single products do not affect category counts, so they are ignored here.
		return;
	}

	@Override
	public void bonusParsedProductProgress(final BonusPromotionsContainer bonusPromotionsContainer) {
		Log.d("BonusCatogory: bonusParsedProductProgress ");
		listView.post(new Runnable() {
			@Override
			public void run() {
				// Both lists are cleared first, so each progress callback rebuilds the counts
				// instead of adding to the previous ones.
				thisWeekList.clear();
				nextWeekList.clear();
				if (bonusPromotionsContainer.getBonusPromotions().size() > 0){
					for (BonusPromotion bonusPromotion : bonusPromotionsContainer.getBonusPromotions().get(0).getPromotions()) {
						addCategory(bonusPromotion.getStartDate(), bonusPromotion.getCategory());
					}
					// These dates are set before the next-week loop runs, so that loop's
					// promotions are routed against this container's current-week start.
					thisWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(0).getStartDate();
					thisWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(0).getEndDate();
				}
				if (bonusPromotionsContainer.getBonusPromotions().size() > 1){
					for (BonusPromotion bonusPromotion : bonusPromotionsContainer.getBonusPromotions().get(1).getPromotions()) {
						addCategory(bonusPromotion.getStartDate(), bonusPromotion.getCategory());
					}
					nextWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(1).getStartDate();
					nextWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(1).getEndDate();
				}	
                doCategoryList();
                listAdapter.notifyDataSetChanged();
			}
		});
	}
	
	@Override
	public void bonusContainerFromCache(final BonusPromotionsContainer bonusPromotionsContainer) {
		// runOnUiThread runs at once when already on the UI thread, otherwise it posts like the
		// other callbacks.
		this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				thisWeekList.clear();
				nextWeekList.clear();
				if (bonusPromotionsContainer.getBonusPromotions().size() > 0){
					for (BonusPromotion bonusPromotion : bonusPromotionsContainer.getBonusPromotions().get(0).getPromotions()) {
						addCategory(bonusPromotion.getStartDate(), bonusPromotion.getCategory());
					}
					thisWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(0).getStartDate();
					thisWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(0).getEndDate();
				}
				if (bonusPromotionsContainer.getBonusPromotions().size() > 1){
					for (BonusPromotion bonusPromotion : bonusPromotionsContainer.getBonusPromotions().get(1).getPromotions()) {
						addCategory(bonusPromotion.getStartDate(), bonusPromotion.getCategory());
					}
					nextWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(1).getStartDate();
					nextWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(1).getEndDate();
				}	
				// Unlike the progress path, the cached container also rebuilds the tabs, which
				// resets the view to the current week.
				initCategoryList(bonusPromotionsContainer);
				actionProgressBar.setVisibility(View.INVISIBLE);
				listAdapter.notifyDataSetChanged();
            }
        });		
	}

}
