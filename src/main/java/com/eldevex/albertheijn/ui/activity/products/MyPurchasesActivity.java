package com.eldevex.albertheijn.ui.activity.products;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.products.ProductSort;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.activity.settings.LoyaltyCardBonusEntryActivity;
import com.eldevex.albertheijn.ui.component.adapter.products.ProductListAdapter;
import com.eldevex.albertheijn.ui.component.listener.PagingListAdapterListener;
import com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.RequestCode;
import com.eldevex.albertheijn.util.ResultCode;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.util.LinkedList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * This Activity class represents the purchased (bought) Products screen. This is the list of products which the user
 * has bought with their Bonus card. Note that it is only accessible if the user has a Bonus / Loyalty card
 * currently saved in their active account.
 * </p>
 * It shows the user a list of items which they have bought using the loyalty card, sorted either by how often or by
 * how recently they were bought, and allows them to add a product to their Shopping List. The list is downloaded
 * page by page through the <i>ProductsManager</i> class.
 * 
 * </p>
 * The class also implements listener interface classes, in order to receive the results of lower level,
 * network calls and processing. It also implements a number of GUI listener interface classes, in order to receive
 * notification of user GUI actions.
 * 
 */
public class MyPurchasesActivity extends AbstractBaseTabActivity implements AppieTabHost.OnTabChangeListener, PlaceHolderProvider, ProductListener,
      AbsListView.OnScrollListener, ProductListAdapterListener, PagingListAdapterListener
{
   private static final int PAGE_SIZE = 25;

   private static Bitmap placeHolder = null;

   /* Injected GUI Components. */
   @InjectView(R.id.action_bar_title)
   private TextView actionBarTitle;

   @InjectView(R.id.action_bar_progressbar)
   private ProgressBar actionProgressBar;

   @InjectView(R.id.my_purchases_list)
   private ListView listView;

   @InjectResource(R.string.my_purchases)
   private String title;

   @InjectResource(R.string.my_purchases_header_last_bought)
   private final String headerLastBought = null;

   private AppieTabHost mTabHost;

   @Inject
   private MemberManager memberManager;

   @Inject
   private ProductsManager productsManager;

   @Inject
   private ShoppingListManager shoppingListManager;

   /* Local member variables. */
   private List<Product> list = null;

   private ProductListAdapter listAdapter = null;

   private View headerView = null;

   private int totalCount;

   /**
    * (non-Javadoc)
    * 
    * @see com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider#getPlaceHolder(com.eldevex.albertheijn.data.domain.ImageInfo)
    */
   @Override
   public Bitmap getPlaceHolder(ImageInfo requester)
   {
      // The placeholder is decoded once and shared by all instances and requesters, because the
      // field is static.
      if (placeHolder == null)
      {
         placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.product_placeholder_54);
      }

      return placeHolder;
   }

   /**
    * Delegates to {@link #onActivityResult(int, int)}.
    * 
    * (non-Javadoc)
    * 
    * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // Drops the Intent because only the request and result codes are used.
      onActivityResult(requestCode, resultCode);
   }

   public void onActivityResult(int requestCode, int resultCode)
   {
      switch (requestCode)
      {
         // Result of the Bonus card intro screen; 200 means a card was registered.
         case RequestCode.LOYALTY_CARD_INTRO:

            // Any result other than 200, including a cancel, closes this screen, because the list
            // needs a saved Bonus card.
            if (resultCode == ResultCode.LOYALTY_CARD_SAVED)
            {
               Log.d("Loading initial list.");
               loadInitialList();
            }
            else
            {
               // Go back if user didn't register a
               // loyalty card!
               finish();
            }
            break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      init();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // This runs on every resume, so the card check is repeated after returning from other
      // screens, not only at start.
      showBonusEntryIfNoCard();
   }

   @Override
   protected void onDestroy()
   {
      // Deregister from all events.
      NotificationCenter.defaultCenter().removeObserver(this);

      super.onDestroy();
   }

   /**
    * (non-Javadoc)
    * 
    * @see com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity#googleAnalyticsName()
    */
   @Override
   protected String googleAnalyticsName()
   {
      return "my_purchases";
   }

   private void init()
   {
      View contentView = getLayoutInflater().inflate(R.layout.my_purchases, null);
      setContentView(contentView);
      mTabHost = (AppieTabHost) contentView;

      Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

      actionBarTitle.setTypeface(tf);
      actionBarTitle.setText(title);

      // Register for all products events.
      NotificationCenter.defaultCenter().registerForProductNotifications(this);

      // We connect this class to the top level TabHost. This allows us to catch any tab changed events.
      mTabHost.setOnTabChangedListener(this);

      // Setup custom Tabs.
      AppieTab tab1 = new AppieTab(this, R.string.my_purchases_vaakst, R.drawable.segmented_tab_left);
      AppieTab tab2 = new AppieTab(this, R.string.my_purchases_laatst, R.drawable.segmented_tab_right);

      // We add the Tabs themselves to the TabHost, and associate each with a GUI component id, constructed previously.
      mTabHost.addTab(mTabHost.newTabSpec(ProductSort.NUMBER_OF_TIMES_KASSABON.toString()).setIndicator(tab1).setContent(R.id.my_purchases_list));
      mTabHost.addTab(mTabHost.newTabSpec(ProductSort.DATE_LAST_PURCHASE.toString()).setIndicator(tab2).setContent(R.id.my_purchases_list));

      // The header is inflated only once. It is still added to the ListView on every init() call.
      if (headerView == null)
      {
         headerView = getLayoutInflater().inflate(R.layout.list_subtitle, null);
      }

      ((TextView) headerView.findViewById(R.id.subtitle)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
      ((TextView) headerView.findViewById(R.id.subtitle)).setText(headerLastBought);
      listView.addHeaderView(headerView);
      listView.setOnScrollListener(this);
   }

   /**
    * Display the Bonus card declaration screen, only if the user does not already have a valid Bonus card in their active
    * account / profile.
    */
   protected void showBonusEntryIfNoCard()
   {
      // Opens the card intro with request code 21. onActivityResult then either loads the list or
      // finishes.
      if (!memberManager.memberHasSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD))
      {
         final Intent intent = new Intent(getBaseContext(), LoyaltyCardBonusEntryActivity.class);
         intent.putExtra("Title", title);
         startActivityForResult(intent, RequestCode.LOYALTY_CARD_INTRO);
         Log.d("Bonus card intro screen starting.");
      }
   }

   /**
    * (non-Javadoc)
    * 
    * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
    */
   @Override
   public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
   {
   }

   /**
    * Called when the scroll state changes. Tells the list adapter whether the list is currently being scrolled, so
    * that it can hold back work which can take time to perform while the user is scrolling.
    * 
    * (non-Javadoc)
    * 
    * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
    */
   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState)
   {
      switch (scrollState)
      {
         case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // listAdapter is null until the first result arrives, so a scroll before then is
            // ignored.
            if (listAdapter != null)
            {
               listAdapter.setBusyScrolling(false);
            }
            break;

         case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
         case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            if (listAdapter != null)
            {
               listAdapter.setBusyScrolling(true);
            }
            break;

         default:
            break;
      }
   }

   protected void setBusyScrolling(boolean busyScrolling)
   {
      if (busyScrolling == false && listAdapter != null)
      {
         listAdapter.notifyDataSetChanged();
      }
   }

   private void loadInitialList()
   {
      setTab(ProductSort.NUMBER_OF_TIMES_KASSABON);
   }

   /**
    * This is a callback method which is invoked when the user clicks on one of the Tab buttons. It starts a network
    * request to download the first page of products in the sort order of the selected tab.
    * 
    * (non-Javadoc)
    * 
    * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
    */
   @Override
   public void onTabChanged(final String tabId)
   {
      ProductSort productSort = ProductSort.fromString(tabId);
      setTab(productSort);
   }

   private void setTab(ProductSort productSort)
   {
      if (productSort != null)
      {
         // Nothing is downloaded without a saved Bonus card. Tab switches before a card exists do
         // nothing.
         if (memberManager.memberHasSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD))
         {
            actionProgressBar.setVisibility(View.VISIBLE);
            // A tab change always restarts at the first page and resets how far the user has
            // paged.
            startDownloadProductsBoughtBefore(0, PAGE_SIZE, productSort, false);
         }
      }
   }

   // Reloads the list for the current tab with one more page of products, up to the total count.
   private void loadNextPage()
   {
      final String currentTab = mTabHost.getCurrentTabTag();
      // Grows the request by one page but never past the server total, e.g. totalCount 60 with 50
      // loaded gives 60, not 75. The whole list is fetched again from offset 0, because the result
      // replaces the list rather than being appended to it.
      int count = Math.min(totalCount, list.size() + PAGE_SIZE);
      actionProgressBar.setVisibility(View.VISIBLE);
      // The tab tag is the ProductSort string set in init(), so it maps back to one of the two
      // sorts. Any other tag only logs a warning, and the progress bar then stays visible.
      switch (ProductSort.fromString(currentTab))
      {
         case NUMBER_OF_TIMES_KASSABON:
            startDownloadProductsBoughtBefore(0, count, ProductSort.NUMBER_OF_TIMES_KASSABON, false);
            break;

         case DATE_LAST_PURCHASE:
            startDownloadProductsBoughtBefore(0, count, ProductSort.DATE_LAST_PURCHASE, false);
            break;

         default:
            Log.w("MyPurchasesActivity->loadNextPage: Wrong tab selected");
            break;
      }
   }

   /**
    * This method requests the <i>ProductsManager</i> to download the products bought before, in the given sort order.
    * 
    * @param offset The index of the first item required.
    * @param maxResults The number of items required.
    * @param sort The sort order.
    * @param sortReverse Whether the sort order is reversed.
    * @see com.eldevex.albertheijn.data.manager.ProductsManager
    */
   private void startDownloadProductsBoughtBefore(final int offset, final int maxResults, final ProductSort sort, final boolean sortReverse)
   {
      productsManager.getProductsBoughtBefore(offset, maxResults, sort, sortReverse);
   }

   private void addBoughtProductToMyList(int position)
   {
      Log.d("Add " + position + " to my list");

      // The position comes from the adapter and can lie beyond the loaded list, so it is
      // bounds-checked rather than trusted.
      if (list != null && position < list.size())
      {
         final Product product = list.get(position);
         shoppingListManager.addShoppingListItem(product, "PBO");

         getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_BOUGHTPRODUCT_ADD, "", 1);
      }
      else
      {
         Log.w("Bought product List == null or invalid position. (Position: " + position + " List size: " + (list != null ? list.size() : 0) + ")");
      }
   }

   /**
    * This is the listener callback for the downloaded bought products. At this point, we inspect the result and
    * display it as required in the UI.
    * 
    * @param sender The sender of this class notification.
    * @param products The downloaded products, or null.
    */
   @Override
   public void receivedBoughtProducts(final Object sender, final BoughtProductList products)
   {
      if (products != null)
      {
         totalCount = products.getTotalCount();
         // Each result builds a fresh list and replaces the old one. That works because every
         // request starts at offset 0 and already holds all earlier pages.
         list = new LinkedList<Product>();
         for (BoughtProduct boughtProduct : products.getBoughtProducts())
         {
            list.add(boughtProduct.getProduct());
         }
      }
      else
      {
         // A null result clears both the count and the list. The adapter keeps showing whatever it
         // held before, and only the progress bar and load-more state are reset.
         totalCount = 0;
         list = null;
      }

      if (list != null)
      {
         // Add items to our list adapter, which is responsible for holding them in a ListView container.
         if (listAdapter == null)
         {
            listAdapter = new ProductListAdapter(list);
            listAdapter.setShoppingListManager(shoppingListManager);

            // Show the Bonus labels on screen.
            listAdapter.setShowBonusLabels(true);
            listAdapter.setProductListAdapterListener(this);
            listAdapter.setNextPageListener(this);
            listView.setAdapter(listAdapter);
         }
         else
         {
            listAdapter.setList(list);
         }

         // The adapter needs the total to know whether more pages exist beyond the loaded ones.
         listAdapter.setTotalCount(totalCount);
      }

      // hide the action progress bar since the list is now displayed.
      actionProgressBar.setVisibility(View.INVISIBLE);
      // Re-enables paging, which loadNextListPage disabled. After a null result it stays disabled
      // until a tab change loads a list again.
      if (listAdapter != null && list != null)
      {
         listAdapter.setDisableLoadMore(false);
      }
   }

   /**
    * (non-Javadoc)
    * 
    * @see com.eldevex.albertheijn.listener.ProductListener#receivedNewProducts(java.lang.Object,
    *      java.util.List)
    */
   @Override
   public void receivedNewProducts(Object sender, List<NewProduct> list)
   {
      // Not Implemented.
   }

   /**
    * Handles errors loading products.
    *
    * (non-Javadoc)
    *
    * @see com.eldevex.albertheijn.listener.ProductListener#receivedProductError(java.lang.Object,
    *      com.eldevex.albertheijn.network.result.AppieError)
    */
   @Override
   public void receivedProductError(Object sender, AppieError error)
   {
      // Any loading error closes the screen instead of showing a message.
      actionProgressBar.setVisibility(View.INVISIBLE);
      finish();
   }

   @Override
   public void receivedBonusPromotions(Object sender, BonusPromotionsContainer bonusPromotions)
   {
      // Not implemented.
   }

   /**
    * (Non-Javadoc)
    *
    * @see com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener#addProductClicked(int)
    */
   @Override
   public void addProductClicked(int listPosition)
   {
      addBoughtProductToMyList(listPosition);
   }

   /**
    * (None - Javadoc)
    * 
    * @see com.eldevex.albertheijn.ui.component.listener.PagingListAdapterListener#loadNextListPage()
    */
   @Override
   public void loadNextListPage()
   {
      // Paging is disabled before the request so repeated triggers while scrolling do not start
      // duplicate downloads. receivedBoughtProducts turns it back on.
      listAdapter.setDisableLoadMore(true);
      loadNextPage();
   }
}
