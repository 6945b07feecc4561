/*
 * Shows the list of new products and lets the user open one or add it to the shopping list. init
 * sets the layout, registers this activity for product notifications and asks ProductsManager for
 * new products. The result comes back through receivedNewProducts, which converts each NewProduct
 * to its Product and hands the list to updateListView. A tap opens ProductDetailActivity, and a
 * long press opens AppieContextMenu. The menu's choice returns through onActivityResult, which
 * uses the product and position saved at the long press. A product error shows a dialog whose OK
 * button closes the screen.
 */
package com.eldevex.albertheijn.ui.activity.products;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.adapter.products.ProductListAdapter;
import com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class NewProductsActivity extends AbstractBaseListActivity implements ProductListener, PlaceHolderProvider, ProductListAdapterListener
{
   /**
    * Result codes from the RC_LONG_PRESS request, read in onActivityResult: RESULT_DETAIL opens
    * the saved product and RESULT_ADD adds it to the shopping list.
    */
   public static final int RESULT_DETAIL = 0;
   public static final int RESULT_ADD = 1;
   public static final int RC_LONG_PRESS = 4;

   /**
    * Static, so every instance shares one decoded bitmap, built on the first getPlaceHolder call.
    */
   private static Bitmap placeHolder = null;

   /* Injected GUI Components. */
   @InjectView(R.id.action_bar_title)
   private TextView actionBarTitle;

   @InjectView(R.id.action_bar_progressbar)
   private ProgressBar actionProgressBar;

   @Inject
   public ImageManager imageManager;

   /**
    * The long-press position, kept because the menu's answer comes later in a separate
    * onActivityResult call.
    */
   private int itemLongClickedPos;

   /**
    * The products shown, the same list handed to the adapter; null until the first
    * receivedNewProducts with a non-null list.
    */
   private ArrayList<Product> list;

   @Inject
   private ProductsManager productsManager;

   @Inject
   private ShoppingListManager shoppingListManager;

   /* Local member variables. */
   private ProductListAdapter productsListAdapter = null;

   /**
    * The product long-pressed most recently; RESULT_ADD adds this one, not a product looked up
    * again by position.
    */
   private Product itemLongClicked = null;

   /**
    * (non-Javadoc)
    *
    * @see com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider#getPlaceHolder(com.eldevex.albertheijn.data.domain.ImageInfo)
    */
   @Override
   public Bitmap getPlaceHolder(ImageInfo requester)
   {
      if (placeHolder == null)
      {
         // Decoded lazily, only when a row first asks for a placeholder.
         placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.product_placeholder_54);
      }
      
      return placeHolder;
   }

   /**
    * The first call creates the adapter, wires this activity as its listener and attaches it.
    * Later calls swap in the new list on the same adapter and scroll back to the top.
    */
   private void updateListView(ArrayList<Product> list)
   {
      this.list = list;

      if (productsListAdapter == null)
      {
         productsListAdapter = new ProductListAdapter(list);
         productsListAdapter.setProductListAdapterListener(this);
         productsListAdapter.setShoppingListManager(shoppingListManager);
         setListAdapter(productsListAdapter);
      }
      else
      {
         productsListAdapter.setList(list);
         setSelection(0);
      }
   }

   private void addNewProductToMyList(int position)
   {
      Log.d("Add " + position + " to my list");

      // Looks up the product through the adapter, not the list field; a null result means nothing
      // is at that position, so nothing is added.
      final Product newProduct = productsListAdapter.getItem(position);

      if (newProduct != null)
      {
         // Same "NEW" tag as the long-press add in onActivityResult.
         shoppingListManager.addShoppingListItem(newProduct, "NEW");

         getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_NEWPRODUCT_ADD, "", 1);
      }
      else
      {
         Log.w("New product List == null or invalid position. (Position: " + position + " List size: " + list.size() + ")");
      }
   }

   public void onActivityResult(int requestCode, int resultCode)
   {
      // Runs the whole of init again. That sets the layout again, registers for notifications
      // again and starts a new download.
      init();
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      init();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig)
   {
      super.onConfigurationChanged(newConfig);
   }

   @Override
   protected void setBusyScrolling(boolean busyScrolling)
   {
      // Stores the flag in the inherited busyScrolling field.
      this.busyScrolling = busyScrolling;

      // Once scrolling stops, all rows are redrawn.
      if (busyScrolling == false && productsListAdapter != null)
      {
         productsListAdapter.notifyDataSetChanged();
      }
   }

   @Override
   protected void onDestroy()
   {
      // Deregister from all events.
      NotificationCenter.defaultCenter().removeObserver(this);

      super.onDestroy();
   }

   private void init()
   {
      // The content view is set first because the injected views such as actionBarTitle are only
      // bound once the layout is in place.
      setContentView(R.layout.new_products);

      Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

      actionBarTitle.setTypeface(tf);
      actionBarTitle.setText(getResources().getString(R.string.nieuw));

      // Register for all products
      // events.
      NotificationCenter.defaultCenter().registerForProductNotifications(this);

      // Only starts the request; the list shows up later, when receivedNewProducts or
      // receivedProductError is called.
      downloadNewProducts();

      getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
         @Override
         public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
         {
            viewProduct(list, position);
         }
      });

      getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
      {
         @Override
         public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id)
         {
            // The product and position are saved here because the menu runs as a separate
            // activity, and its result is handled in onActivityResult.
            itemLongClicked = list.get(position);
            itemLongClickedPos = position;
            final String viewProduct = getResources().getString(R.string.view_product);
            final String addToList = getResources().getString(R.string.add_to_list);
            // The menu gets the product title, two labels in this order (view, add to list) and
            // the thumbnail image.
            final Intent icycle = new Intent(getBaseContext(), AppieContextMenu.class);
            icycle.putExtra("title", itemLongClicked.getTitle());
            icycle.putExtra("items", new String[] { viewProduct, addToList });
            icycle.putExtra("image_info", itemLongClicked.getThumbImage());
            startActivityForResult(icycle, RC_LONG_PRESS);
            return true;
         }
      });

      getListView().setOnScrollListener(this);
   }

   private void viewProduct(final List<Product> productsList, final int position)
   {
      final Intent intent = new Intent(getBaseContext(), ProductDetailActivity.class);
      // Sends the whole list field plus the position. For example, a tap on position 3 sends
      // productPosition 3 and the NewProduct source of list.get(3).
      intent.putExtra("productsList", list);
      intent.putExtra("product", list.get(position).getNewProductSource());
      intent.putExtra("productPosition", position);
      startActivity(intent);
   }

   private void downloadNewProducts()
   {
      // Shown here and hidden in receivedNewProducts once a list arrives.
      actionProgressBar.setVisibility(View.VISIBLE);
      productsManager.getNewProducts();
   }

   @Override
   public void receivedBoughtProducts(final Object sender, final BoughtProductList products)
   {
      // Not Implemented.
   }

   /**
    * (non-Javadoc)
    * 
    * @see com.eldevex.albertheijn.listener.ProductListener#receivedNewProducts(java.lang.Object,
    *      java.util.List)
    */
   @Override
   public void receivedNewProducts(final Object sender, final List<NewProduct> list)
   {
      // On a null list nothing changes: the old rows stay and the progress bar stays visible.
      if (list != null)
      {
         // convert new products to products so we can add them to shopping list
         final ArrayList<Product> productList = new ArrayList<Product>();
         // Keeps the order, so three new products give a three-item list with the same positions,
         // which the click handlers rely on.
         for (NewProduct newProduct : list)
         {
            productList.add((newProduct.getProduct()));
         }

         // add products to list
         updateListView(productList);

         // hide the action progress bar since the list is now displayed.
         actionProgressBar.setVisibility(View.INVISIBLE);
      }
   }

    @Override
    public void receivedProductError(Object sender, AppieError error)
    {
       // The dialog's only button closes the activity, so after an error the screen ends once the
       // user confirms.
       new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.no_connection_error_title)).setMessage(getResources().getString(R.string.no_connection_error_text)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
       {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
             finish();
          }
       }).show();
    }

   @Override
   public void receivedBonusPromotions(Object sender, BonusPromotionsContainer bonusPromotions)
   {
      // Not implemented.
   }

   @Override
   protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode)
      {
         // Only long-press menu results are handled; any other request code is ignored after the
         // base class call.
         case RC_LONG_PRESS:
            switch (resultCode)
            {
               case RESULT_DETAIL:
                  viewProduct(list, itemLongClickedPos);
                  break;

               case RESULT_ADD:
                  shoppingListManager.addShoppingListItem(itemLongClicked, "NEW");
                  getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_NEWPRODUCT_ADD, "", 1);
                  // Redraws the rows after the add, so the list reflects the changed shopping
                  // list.
                  productsListAdapter.notifyDataSetChanged();
                  break;

               default:
                  break;
            }
            break;
      }
   }

   /**
    * (Non-Javadoc)
    * 
    * @see com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener#addProductClicked(int)
    */
   @Override
   public void addProductClicked(int listPosition)
   {
      addNewProductToMyList(listPosition);
      // Redraws the rows after the add, as in the long-press path.
      productsListAdapter.notifyDataSetChanged();
   }

   /**
    * (non-Javadoc)
    *
    * @see com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity#googleAnalyticsName()
    */
   @Override
   protected String googleAnalyticsName()
   {
      // The screen name returned to the base class through the googleAnalyticsName hook.
      return "new_products";
   }
}
