/*
 * Shows the weekly bonus promotions in a list, optionally filtered by a category taken from the
 * launching intent, with current-week and next-week tabs when the data has more than one segment.
 * onStart registers for parser notifications and asks ProductsManager for promotions; the parser
 * callbacks then fill thisWeekList, nextWeekList and the four week dates on the UI thread and call
 * initBonusList. initBonusList builds the tabs and passes the chosen week to doBonusList, which
 * sets the header dates, swaps the adapter's list and installs click handlers that open the detail
 * screen, the disclaimer or a context menu whose choice returns through onActivityResult.
 * Registration lasts from onStart to onStop.
 */
package com.eldevex.albertheijn.ui.activity.bonus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.BonusParseListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractScrollListeningListAdapter;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Acts as its own parser observer, tab listener and placeholder source for row images, so the
 * callbacks below all share this activity's list and date fields.
 */
public class BonusListActivity extends AbstractBaseTabActivity implements BonusParseListener,
        AppieTabHost.OnTabChangeListener, PlaceHolderProvider {

    /**
     * Request code of the long-press context menu; onActivityResult only acts on results carrying
     * this code.
     */
    public static final int RC_LONG_PRESS = 4;
    //result codes
    public static final int RESULT_DETAIL = 0;
    public static final int RESULT_ADD = 1;
    /**
     * Intent extra key for the category filter; read in onCreate and forwarded to the promotion
     * detail screen.
     */
    public static final String BONUS_CATEGORY_KEY = "category";
    /**
     * Tab tags; onTabChanged turns them into currentTab with Integer.parseInt, so they must stay
     * numeric strings.
     */
    private static final String CURRENT_WEEK = "0";
    private static final String NEXT_WEEK = "1";
    /**
     * Static, so one decoded placeholder bitmap is shared by every instance after the first
     * request.
     */
    private static Bitmap placeHolder = null;
    @InjectView(R.id.action_bar)
    private View actionBar;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.bonus_list)
    private ListView bonusListView;
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;
    @InjectResource(R.string.bonus_all)
    private String titleText;
    @InjectResource(R.string.bonus_date_string_from)
    private final String dateStringFrom = null;
    @InjectResource(R.string.bonus_date_string_until)
    private final String dateStringUntil = null;
    /**
     * The pattern always gives two decimals plus grouping, which getView relies on when it splits
     * the offer price at the decimal separator.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Container of the bonus segments currently shown.
     */
    private BonusPromotionsContainer bonusSegmentsContainer = null;
    @Inject
    private ProductsManager productsManager;
    @Inject
    private ShoppingListManager shoppingListManager;
    private BonusListAdapter bonusListAdapter;
    private View headerView;
    private String category;
    private View contentView = null;
    /**
     * Promotion under the last long press, kept so onActivityResult can act on it once the context
     * menu returns.
     */
    private BonusPromotion itemLongClicked = null;
    /**
     * Backing lists for the two tabs; the progress and cache callbacks clear and refill them,
     * while bonusPromotionParsed appends to them one promotion at a time.
     */
    private List<BonusPromotion> thisWeekList = new ArrayList<BonusPromotion>();
    private List<BonusPromotion> nextWeekList = new ArrayList<BonusPromotion>();

    private Date thisWeekStartDate = null;
    private Date thisWeekEndDate = null;
    private Date nextWeekStartDate = null;
    private Date nextWeekEndDate = null;
    /**
     * 0 for the current week, 1 for next week; sent to the detail screen as item_promo_week.
     */
    private int currentTab = 0;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only the long-press menu result is handled; a null itemLongClicked means no long press
        // happened in this instance, so nothing is done. After the inner switch, control passes to
        // the outer default, which only breaks.
        switch (requestCode) {
            case RC_LONG_PRESS:
                if (itemLongClicked == null) {
                    break;
                }
                switch (resultCode) {
                    case RESULT_ADD:
                        // Adds the pressed promotion to the shopping list and records the add as
                        // an analytics event.
                        shoppingListManager.addBonusPromotion(itemLongClicked);
                        getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST,
                                TrackerEventAction.MYLIST_BONUSPROMOTION_ADD, "", 1);
                        break;
                    case RESULT_DETAIL:
                        viewDetails(itemLongClicked);
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public Bitmap getPlaceHolder(final ImageInfo requester) {
        // Decoded on the first request only; later calls, from any instance, return the cached
        // bitmap.
        if (placeHolder == null) {
            placeHolder = BitmapUtils.safelyDecodeResource(this.getResources(),
                    R.drawable.placeholder_bonus_medium);
        }
        return placeHolder;
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and scroll listener before super.onDestroy drops the list view's
        // references to this activity's adapter.
        bonusListView.setAdapter(null);
        bonusListView.setOnScrollListener(null);
        this.bonusSegmentsContainer = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get the bonus category
        category = (String) getIntent().getSerializableExtra(BONUS_CATEGORY_KEY);

        // Kept in a field because initBonusList casts it to AppieTabHost, so the layout's root
        // view must be of that type.
        this.contentView = this.getLayoutInflater().inflate(R.layout.bonus_list, null);
        setContentView(this.contentView);

        // style the action bar
        this.actionBar.setBackgroundResource(R.drawable.header_bonus_bg);
        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        this.actionBarTitle.setTypeface(tf);
        this.actionBarTitle.setText(titleText);

        // create footer and header views
        headerView = getLayoutInflater().inflate(R.layout.list_subtitle, null);
        // Exactly one header and one footer are added; the click handlers in doBonusList depend on
        // that when they turn row positions into list indexes.
        this.bonusListView.addHeaderView(headerView);
        bonusListView.addFooterView(getLayoutInflater().inflate(R.layout.bonus_disclaimer_row, null));

        // create the adapter for the list view
        bonusListAdapter = new BonusListAdapter(null);
        bonusListView.setAdapter(bonusListAdapter);

        // show the progress bar while the promotions are loading
        actionProgressBar.setVisibility(View.VISIBLE);

        getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_BONUS,
                TrackerEventAction.BONUS_SEGMENTTHISWEEK_VIEWED, "", 1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Register to parser notifications.
        NotificationCenter.defaultCenter().registerForBonusParseNotifications(this);

        // Fetch the new list of bonuspromotions.
        productsManager.getBonusPromotions();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregister to parser notifications.
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    /**
     * Called again on every progress or cache callback; clearAllTabs keeps the tabs from piling
     * up. With one segment or none, no tabs are built and the current week is shown.
     */
    private void initBonusList(final BonusPromotionsContainer bonusSegmentsContainer) {
        this.bonusSegmentsContainer = bonusSegmentsContainer;
        // Init tabs
        if (bonusSegmentsContainer.getSegmentCount() > 1) {

            // cast the contentView
            final AppieTabHost mTabHost = (AppieTabHost) contentView;
            mTabHost.setOnTabChangedListener(this);
            mTabHost.getTabWidget().setVisibility(View.VISIBLE);
            mTabHost.clearAllTabs();

            AppieTab tab1 = new AppieTab(this, R.string.bonus_tab_current_week, R.drawable.bonus_tab_left);
            AppieTab tab2 = new AppieTab(this, R.string.bonus_tab_next_week, R.drawable.bonus_tab_right);
            mTabHost.addTab(mTabHost.newTabSpec(CURRENT_WEEK)
                    .setIndicator(tab1)
                    .setContent(R.id.bonus_list));

            //add the second tab
            mTabHost.addTab(mTabHost.newTabSpec(NEXT_WEEK)
                    .setIndicator(tab2)
                    .setContent(R.id.bonus_list));

            //if a category is set and this week has no promotions for it, go to next week
            if (category != null && thisWeekList.size() == 0) {
                mTabHost.setCurrentTabByTag(NEXT_WEEK);
                // Display the bonus list of next week.
                doBonusList(nextWeekList, nextWeekStartDate, nextWeekEndDate);
            } else {
                mTabHost.setCurrentTabByTag(CURRENT_WEEK);
                // Display the bonus list of the current week.
                doBonusList(thisWeekList, thisWeekStartDate, thisWeekEndDate);
            }
        } else {
            // Only one segment: display the bonus list of the current week
            doBonusList(thisWeekList, thisWeekStartDate, thisWeekEndDate);
        }
    }

    /**
     * Rebinds the shared list view to one week: header text, adapter list and both click listeners
     * are replaced on every call, so the listeners always see the current adapter list.
     */
    private void doBonusList(final List<BonusPromotion> bonusPromotions, final Date startDate, final Date endDate) {
        //set the promotion title with subtitle
        final TextView subTitleTextView = (TextView) headerView.findViewById(R.id.subtitle);
        subTitleTextView.setText(makeHeaderText(startDate, endDate));
        //update adapter
        bonusListAdapter.setBonusPromotionList(bonusPromotions);
        bonusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View v, final int position, final long arg3) {
                // subtract header count
                final int list_index = position - bonusListView.getHeaderViewsCount();
                if (list_index == bonusListAdapter.getBonusPromotionList().size()) { // last row, disclaimer row
                    final Intent intent = new Intent(getBaseContext(), DisclaimerActivity.class);
                    startActivity(intent);
                } else if (list_index >= 0 && list_index < bonusListAdapter.getBonusPromotionList().size()) {
                    final Intent intent = new Intent(getBaseContext(), BonusPromotionActivity.class);
                    intent.putExtra("item_start_date", bonusListAdapter.getItem(list_index).getStartDate());
                    intent.putExtra("item_end_date", bonusListAdapter.getItem(list_index).getEndDate());
                    if (category != null) {
                        intent.putExtra(BonusListActivity.BONUS_CATEGORY_KEY, category);
                    }
                    // position - 1 equals list_index while the list has exactly one header.
                    intent.putExtra("position", position - 1);
                    intent.putExtra("item_promo_week", currentTab);
                    startActivity(intent);
                }
            }
        });
        bonusListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> adapter, final View rowView, final int position, final long arg) {
                boolean result = false;
                if (bonusListAdapter.getBonusPromotionList() != null) {
                    // Skip the header and footer views.
                    if (position != 0 && position != (bonusListView.getAdapter().getCount() - 1)) {
                        // Get the selected item.
                        itemLongClicked = bonusListAdapter.getBonusPromotionList()
                                .get(position - 1);
                        final ImageInfo info = itemLongClicked.getThumbImage();

                        final String viewProduct = getResources().getString(R.string.view_product);
                        final String addToList = getResources().getString(R.string.add_to_list);
                        // Show the long click menu.
                        final Intent contextMenuIntent = new Intent(getBaseContext(), AppieContextMenu.class);
                        contextMenuIntent.putExtra("title", itemLongClicked.getDescription());
                        contextMenuIntent.putExtra("items", new String[]{viewProduct, addToList});
                        contextMenuIntent.putExtra("image_info", info);
                        // The user's choice comes back to onActivityResult under RC_LONG_PRESS,
                        // where itemLongClicked is read.
                        startActivityForResult(contextMenuIntent, RC_LONG_PRESS);
                        // Returning true marks the long press as consumed, so the normal item
                        // click does not fire as well.
                        result = true;
                    }
                }
                return result;
            }
        });
        // Notifies the list only after the new list and listeners are in place.
        bonusListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty string when either date is null; otherwise the localized from and until
     * words surround two dates, each shown as the full weekday name followed by day and month.
     */
    private String makeHeaderText(final Date startDate, final Date endDate) {
        String headerText = "";
        if (startDate != null && endDate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE dd-MM");
            final String startDateString = formatter.format(startDate);
            final String endDateString = formatter.format(endDate);
            headerText = dateStringFrom + " " + startDateString + " " + dateStringUntil + " " + endDateString;
        }
        return headerText;
    }

    /**
     * TabChangeListener
     */
    @Override
    public void onTabChanged(final String tabNumber) {
        // A tag that is not a number throws NumberFormatException here, before the list is
        // touched.
        currentTab = Integer.parseInt(tabNumber);

        // Display the bonus list based on the change of tab.
        if (bonusSegmentsContainer != null) {
            if (Integer.parseInt(tabNumber) == 0) {
                doBonusList(thisWeekList, thisWeekStartDate, thisWeekEndDate);
            } else {
                doBonusList(nextWeekList, nextWeekStartDate, nextWeekEndDate);
                getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_BONUS,
                        TrackerEventAction.BONUS_SEGMENTNEXTWEEK_VIEWED, "", 1);
            }
        }
    }

    /**
     * View the details of the promotion for the selected item.
     *
     * @param bonus selected bonus item.
     */
    private void viewDetails(final BonusPromotion bonus) {
        final Intent intent = new Intent(getBaseContext(), BonusPromotionActivity.class);
        intent.putExtra("item_start_date", bonus.getStartDate());
        intent.putExtra("item_end_date", bonus.getEndDate());
        intent.putExtra("item", bonus);
        startActivity(intent);
    }

    /**
     * Set the startdate and enddate of the promotions for current week and next week and
     * fill bonus promotion list based on the category.
     */
    private void setBonusWeekSettings(final BonusPromotionsContainer bonusPromotionsContainer) {
        if (bonusPromotionsContainer.getBonusPromotions().size() > 0) {
            // BonusPromotions for current week.
            thisWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(0).getStartDate();
            thisWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(0).getEndDate();
            thisWeekList.addAll(bonusPromotionsContainer.getBonusPromotions().get(0).getPromotionsForCategory(category));
        }
        if (bonusPromotionsContainer.getBonusPromotions().size() > 1) {
            // BonusPromotions for next week.
            nextWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(1).getStartDate();
            nextWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(1).getEndDate();
            nextWeekList.addAll(bonusPromotionsContainer.getBonusPromotions().get(1).getPromotionsForCategory(category));
        }
    }

    /**
     * Inner class to handle the list of bonus promotions.
     */
    public class BonusListAdapter extends AbstractScrollListeningListAdapter<BonusPromotion> {

        public BonusListAdapter(final List<BonusPromotion> bonusProducts) {
            super(bonusProducts);
        }

        public void setBonusPromotionList(final List<BonusPromotion> bonusProducts) {
            super.setList(bonusProducts);
        }

        public List<BonusPromotion> getBonusPromotionList() {
            return super.getList();

        }

        @Override
        public BonusPromotion getItem(final int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            BonusListViewHolder viewHolder;
            // A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
            // inflated and its subviews are looked up once and stored on it.
            if (convertView == null || (viewHolder = (BonusListViewHolder) convertView.getTag()) == null) {
                viewHolder = new BonusListViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bonus_list_row, null);
                viewHolder.xlIcon = (ImageView) convertView.findViewById(R.id.ImageXlIcon);
                viewHolder.bonusImage = (UpdateableImageView) convertView.findViewById(R.id.ImageView01);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.description = (TextView) convertView.findViewById(R.id.promotion_description);
                viewHolder.price_tag = convertView.findViewById(R.id.bonus_price_tag);
                viewHolder.old_price = (TextView) viewHolder.price_tag.findViewById(R.id.old_price);
                viewHolder.new_price = (TextView) viewHolder.price_tag.findViewById(R.id.new_price_integer);
                viewHolder.new_price_decimal = (TextView) viewHolder.price_tag.findViewById(R.id.new_price_decimal);
                convertView.setTag(viewHolder);
            }

            final BonusPromotion item = getItem(position);

            // The badge is cleared for non-XL items because recycled rows may still show one from
            // an earlier item.
            if (item.isXL()) {
                viewHolder.xlIcon.setImageResource(R.drawable.ahxl_badgesmall);
            } else {
                viewHolder.xlIcon.setImageBitmap(null);
            }

            // Image loading is skipped while the list is scrolling; inside this branch the last
            // argument is always true.
            if (!busyScrolling) {
                viewHolder.bonusImage.setUpdateableImageWithPlaceHolder(
                        item.getThumbImage(), BonusListActivity.this, !busyScrolling);
            }

            viewHolder.title.setText(item.getDescription());
            // The second text line is hidden when the promotion description is null or empty, so
            // the row closes up.
            if (item.getPromotionDescription() != null && !"".equals(item.getPromotionDescription())) {
                viewHolder.description.setText(item.getPromotionDescription());
                viewHolder.description.setVisibility(View.VISIBLE);
            } else {
                viewHolder.description.setVisibility(View.GONE);
            }

            // Set up the price tag
            if (item.getPrice().doubleValue() != 0.0) {
                viewHolder.old_price.setPaintFlags(viewHolder.old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.old_price.setText(decimalFormat.format(item.getPrice()));
            } else {
                viewHolder.old_price.setText("");
            }
            // For an offer price of 12.5 and a '.' separator, newPrice is "12.50", nums is ["12",
            // "50"], and the tag shows "12." then "50". The backslash makes the separator a
            // literal in the regex; grouping keeps commas in nums[0], so 1234.5 gives "1,234".
            final String newPrice = decimalFormat.format(item.getOfferPrice());
            final char separator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            final String[] nums = newPrice.split("\\" + separator);
            viewHolder.new_price.setText(nums[0]+ separator);
            viewHolder.new_price_decimal.setText(nums[1]);

            // re-layout the pricetag based on the number of digits in the integer part
            if (nums[0].length() == 1) {
                final float scale = getBaseContext().getResources().getDisplayMetrics().density;
                final int width = (int) (33 * scale + 0.5f);
                final int height = (int) (44 * scale + 0.5f);
                viewHolder.price_tag.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            } else if (nums[0].length() == 2) {

                final float scale = getBaseContext().getResources().getDisplayMetrics().density;
                final int width = (int) (48 * scale + 0.5f);
                final int height = (int) (44 * scale + 0.5f);
                viewHolder.price_tag.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            } else if (nums[0].length() > 2) {

                final float scale = getBaseContext().getResources().getDisplayMetrics().density;
                final int width = (int) (62 * scale + 0.5f);
                final int height = (int) (44 * scale + 0.5f);
                viewHolder.price_tag.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }

            return convertView;
        }

        /**
         * Inner class to maintain the views of bonus list rows.
         */
        class BonusListViewHolder {

            public ImageView xlIcon;
            public UpdateableImageView bonusImage;
            public TextView title;
            public TextView description;
            public View price_tag;
            public TextView old_price;
            public TextView new_price;
            public TextView new_price_decimal;

        }
    }

    // BonusParseListener implementations.

    @Override
    public void bonusPromotionParsed(final BonusPromotion bonusPromotion) {
        // Accepts the promotion when no category is set, the category is empty, or it matches
        // ignoring case; the list update is posted to the list view so the week lists change on
        // the UI thread.
        if (category == null || category.equalsIgnoreCase("")
                || bonusPromotion.getCategory().equalsIgnoreCase(category)) {
            bonusListView.post(new Runnable() {
                @Override
                public void run() {
                    // Date.getDate compares only the day of the month: a promotion whose start day
                    // differs from this week's start goes to next week, and until
                    // thisWeekStartDate is known every promotion goes to this week.
                    if (thisWeekStartDate != null && bonusPromotion.getStartDate().getDate() != thisWeekStartDate.getDate()) {
                        nextWeekList.add(bonusPromotion);
                    } else {
                        thisWeekList.add(bonusPromotion);
                    }
                    if (bonusListAdapter != null) {
                        bonusListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void bonusPromotionsListParsed(final BonusPromotions bonusPromotions) {
        // Fills only dates still null, and all four come from the same BonusPromotions, so after
        // the first call next week holds the same dates as this week until a container overwrites
        // them.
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
        Log.d("bonusContainerParsed");
        bonusListView.post(new Runnable() {
            @Override
            public void run() {

                // With no adapter or no container, nothing is rebuilt and only the progress bar is
                // hidden below.
                if (bonusListAdapter == null || bonusPromotionsContainer == null) {
                    // Do nothing since the list is not yet ready.
                } else {
                    // The date settings for parsing the bonus promotion.
                    if (bonusPromotionsContainer.getBonusPromotions().size() > 0) {
                        // Only the dates are replaced here; the lists keep their current contents
                        // and initBonusList shows them under the new dates.
                        thisWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(0).getStartDate();
                        thisWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(0).getEndDate();
                    }
                    if (bonusPromotionsContainer.getBonusPromotions().size() > 1) {
                        nextWeekStartDate = bonusPromotionsContainer.getBonusPromotions().get(1).getStartDate();
                        nextWeekEndDate = bonusPromotionsContainer.getBonusPromotions().get(1).getEndDate();
                    }

                    // Fill the bonus list related to this or next week.
                    initBonusList(bonusPromotionsContainer);
                }
                actionProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void bonusProductParsed(final Product bonusProduct) {
        // Not interested in anything else as of now.
    }

    @Override
    public void bonusParsedProductProgress(final BonusPromotionsContainer bonusPromotionsContainer) {
        Log.d("bonusParsedProductProgress");
        bonusListView.post(new Runnable() {
            @Override
            public void run() {
                // Each progress update rebuilds both weeks from scratch; clearing first is needed
                // because setBonusWeekSettings only appends.
                thisWeekList.clear();
                nextWeekList.clear();
                if (bonusPromotionsContainer != null) {
                    setBonusWeekSettings(bonusPromotionsContainer);
                    initBonusList(bonusPromotionsContainer);
                }
            }
        });
    }

    @Override
    public void bonusContainerFromCache(final BonusPromotionsContainer bonusPromotionsContainer) {
        // Post a message to the UI thread
        runOnUiThread(new Runnable() {
            public void run() {
                if (bonusListAdapter != null) {
                    thisWeekList.clear();
                    nextWeekList.clear();
                    if (bonusPromotionsContainer != null) {
                        // Load the bonus promotion list from the disc cache.
                        setBonusWeekSettings(bonusPromotionsContainer);
                        initBonusList(bonusPromotionsContainer);
                    }
                    // The progress bar is hidden once the cached promotions have been loaded
                    // into the listview.
                    actionProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void bonusError(final String errorMessage) {
        // No message is shown for now; only the progress bar is hidden.
        bonusListView.post(new Runnable() {
            @Override
            public void run() {
                // Parse errors only end the loading state; the list keeps whatever it already
                // shows.
                actionProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected String googleAnalyticsName() {
        // Screen name reported to the analytics tracker by the base activity.
        return "bonus_list";
    }
}
