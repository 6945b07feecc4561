/*
 * An app widget provider that downloads the member's bonus promotions, keeps their product IDs as
 * a list and shows one promotion per widget, starting near the middle of the list. onUpdate
 * fetches the ID list through downloadBonus on a worker thread and hands it to updateDisplayState,
 * which looks up the product, renders image, texts and prices, and wires the click intents. The
 * arrow buttons send broadcasts that carry the full ID list and the current index in their extras,
 * so onReceive can redraw a neighbour without downloading again. The refresh button sends an
 * update broadcast that reruns onUpdate for that widget. downloadBonus reuses a cached promotion
 * container while a timeout flag is cached, and otherwise requests fresh data with the cached
 * checksum. When no member is stored or nothing can be shown, the widget switches to a state with
 * only a refresh button and an error text.
 */
package com.eldevex.albertheijn.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.network.APIVersion;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionManagerImpl;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.AppieContentType;
import com.eldevex.albertheijn.network.protocol.AppieRequestUserAgentRequestInterceptor;
import com.eldevex.albertheijn.network.protocol.MemberAuthorizationRequestInterceptor;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.ui.activity.bonus.BonusPromotionActivity;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.ConnectionTaskHelper;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.impl.AppiePreferencesImpl;
import com.eldevex.albertheijn.xml.parsing.product.BonusPromotionXmlParser;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * App widget that shows the current bonus promotions, one at a time,
 * with arrows to browse through them.
 */
public class BonusWidget extends AppWidgetProvider {

	/**
	 * Custom intent actions for the arrow and refresh buttons; onReceive matches incoming
	 * broadcasts against them.
	 */
	private static String ACTION_WIDGET_LEFT = "ActionReceiverLeft";
	private static String ACTION_WIDGET_RIGHT = "ActionReceiverRight";
	private static String ACTION_WIDGET_UPDATE = "ActionReceiverUpdate";
	/**
	 * Extras keys under which arrow broadcasts carry the shown index and the whole ID list as a
	 * long array.
	 */
	private static String WIDGET_CURRENT_PRODUCT = "WidgetCurrentProduct";
	private static String WIDGET_PRODUCT_IDS = "WidgetProductIDs";
	/**
	 * The index is set by onUpdate only when a download returned at least one ID; otherwise the
	 * value already in the field is passed on.
	 */
	private int startPos = 0;
	private int currentPos = 0;
	/**
	 * Rebuilt by initHttpClient for each download and shut down in the finally block of
	 * downloadBonus.
	 */
	private DefaultHttpClient httpClient;
	/**
	 * Reassigned from the context in onUpdate, updateDisplayState and downloadBonus before each
	 * use.
	 */
	private AppiePreferences prefs;
	private static final String PARAM_CHECKSUM = "checksum";
	private ImageManager imageManager = ImageManagerProvider.getImageManager();
	/**
	 * Two fixed decimals with grouping, e.g. 1234.5 becomes 1,234.50 with English symbols; the
	 * separators follow the default locale.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

     @Override
     public void onEnabled(Context context) {
    	 Log.i("onEnabled()");
         super.onEnabled(context);
      }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
    	// The download and the image fetch below use the network, so they run on a thread of their
    	// own, and the broadcast is kept open until the widgets are drawn.
    	final PendingResult pendingResult = goAsync();
    	new Thread(new Runnable() {
    		@Override
    		public void run() {
 		ArrayList<Long> bonusProducts;

 		// Perform this loop procedure for each Widget that belongs to this provider
 		for (int appWidgetId : appWidgetIds) {
 			Log.d("Updating Bonus widget: " + appWidgetId);
 			 // Prepare the layout
 			RemoteViews remoteView = new RemoteViews(context.getPackageName(),  R.layout.widget_bonus_layout);
 			
 			// Download the bonus only when a network connection is available
 			if (ConnectionUtil.isConnected(context)) 
 			{
 				Log.d("AppieWidget: Internet connection available, download bonus...");
 				prefs = new AppiePreferencesImpl(context);
 	 			// Only a stored member can download; without one the widget shows the no-member
 	 			// state and nothing is fetched.
 	 			if(prefs.getStoredMember()!=null){
 	 				bonusProducts = downloadBonus(context);
 	 	 			int resultCount = bonusProducts.size();
 	 	 			
 		 			if(resultCount > 0){
 	 		 			// Picks the middle index, or the left of the two middle ones for an even
 	 		 			// count: 5 IDs give 2+1-1=2, 4 give 2+0-1=1, 1 gives 0.
 	 		 			startPos = resultCount/2+resultCount%2-1;
 	 		 			currentPos = startPos;
 	 		 		}
 		 			// An empty list from a failed download still goes through here and ends in the
 		 			// error state.
 		 			updateDisplayState(context, remoteView, bonusProducts, currentPos, appWidgetId);
 	 			}
 	 			else{
 	 				updateDisplayStateNoMember(context, remoteView, appWidgetId);
 	 			}
 			}
 			else
 			{
 				Log.d("AppieWidget: No internet connection, update widget with empty state");
 				// The empty list makes updateDisplayState show the error state, or the no-member
 				// state when no member is stored.
 				bonusProducts = new ArrayList<Long>();
 				updateDisplayState(context, remoteView, bonusProducts, currentPos, appWidgetId);
 			}
 		}
    		// Runs once after every widget has been drawn; it ends the broadcast opened by
    		// goAsync, which would otherwise stay open.
    		pendingResult.finish();
    		}
    	}).start();
 	}
      
      
      @Override
  	public void onDeleted(Context context, int[] appWidgetIds) {
    	  Log.d("onDelete()");
  		super.onDeleted(context, appWidgetIds);
  	}
      
      


	/**
	 * Dispatches by intent action. The platform delete broadcast goes to onDeleted for a valid ID.
	 * The arrow actions redraw the carried ID list at the index one lower or higher. The refresh
	 * action reruns onUpdate for the sending widget. Every other action goes to the superclass,
	 * which routes the standard widget broadcasts.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A fresh RemoteViews of the widget layout, so each redraw sets the view state from the
		// layout defaults.
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),  R.layout.widget_bonus_layout);
		
		// Check the intent to see if any self-defined actions for widget
		Bundle extras = intent.getExtras();
		String action = intent.getAction();
		
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action))
		{
			// An ID missing from the extras reads as INVALID_APPWIDGET_ID and is ignored.
			final int appWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
			{
				this.onDeleted(context, new int[]
				{ appWidgetId });
			}
		} 
		else if(intent.getAction().equals(ACTION_WIDGET_LEFT)){
			Log.i("onReceive "+ACTION_WIDGET_LEFT);

			// The index in the extras is the one shown when the arrow was wired; subtracting 1
			// stays in range because the left arrow is only wired while that index is above 0.
			updateDisplayState(context, 
					remoteView, 
					convertToLongArrayList(extras.getLongArray(WIDGET_PRODUCT_IDS)), 
					extras.getInt(WIDGET_CURRENT_PRODUCT) -1,
					extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
			
			
		}
		else if(intent.getAction().equals(ACTION_WIDGET_RIGHT))
		{
			Log.i("onReceive "+ACTION_WIDGET_RIGHT);
			
			// Adding 1 stays in range because the right arrow is only wired while the index is
			// below the last position.
			updateDisplayState(context, 
					remoteView, 
					convertToLongArrayList(extras.getLongArray(WIDGET_PRODUCT_IDS)), 
					extras.getInt(WIDGET_CURRENT_PRODUCT) + 1,
					extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
			
		}
		else if(intent.getAction().equals(ACTION_WIDGET_UPDATE))
		{
			Log.i("onReceive "+ACTION_WIDGET_UPDATE);
			final int appWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			// Reruns the full download and render for the sending widget only.
			onUpdate(context, 
					AppWidgetManager.getInstance(context),
					new int[]{appWidgetId});
			
		}
		else
		{
			super.onReceive(context, intent);
		}
	}

	/**
	 * Show the error state of the widget for when no member is stored
	 * 
	 * @param context			Context which can be used to get objects
	 * @param remoteView		The view which contains all the information to draw the widget
	 * @param appWidgetId		The currently selected app widget ID
	 */
	private void updateDisplayStateNoMember(Context context, RemoteViews remoteView, int appWidgetId)
	{
		Log.d("Current widget ID: " + appWidgetId);
		Log.d("No member available");
		// Hides the arrows and all promotion content, so only the refresh button and the error
		// text remain.
		remoteView.setViewVisibility(R.id.widget_arrow_left, View.GONE);
		remoteView.setViewVisibility(R.id.widget_arrow_right, View.GONE);

		remoteView.setViewVisibility(R.id.widget_picture, View.GONE);
		remoteView.setViewVisibility(R.id.widget_footer, View.GONE);
		remoteView.setViewVisibility(R.id.widget_footer_sub, View.GONE);
		remoteView.setViewVisibility(R.id.bonus_price, View.GONE);
		remoteView.setViewVisibility(R.id.widget_bonus_badge, View.GONE);
		
		remoteView.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
		// Sets the error footer text from resources before showing it.
		remoteView.setTextViewText(R.id.widget_footer_error,context.getResources().getString(R.string.widget_open_error));
		remoteView.setViewVisibility(R.id.widget_footer_error, View.VISIBLE);
 		
 		//enable the refresh with button click
		Intent active = new Intent(context, BonusWidget.class);
		active.setAction(ACTION_WIDGET_UPDATE);
		active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier broadcast PendingIntent with
		// the same action and code, then issues a new one carrying this widget ID.
		PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, active, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		remoteView.setOnClickPendingIntent(R.id.widget_refresh, actionPendingIntent);

		AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteView);
	}
	
	/**
	 * Update the display of the widget
	 * 
	 * @param context			Context which can be used to get objects
	 * @param remoteView		The view which contains all the information to draw the widget
	 * @param bonusProducts		The ArrayList of show all bonus promotion product IDs
	 * @param current			The current product which should be shown. number value within the array size range
	 * @param appWidgetId		The currently selected app widget ID
	 */
	private void updateDisplayState(Context context, RemoteViews remoteView,ArrayList<Long> bonusProducts, int current, int appWidgetId)
	{
		Log.d("Current widget ID: " + appWidgetId);
		Log.d("Current product: " + current);
		Product product;
		// Checked again here because the arrow broadcasts call this method directly, without
		// passing through the member check in onUpdate.
		prefs = new AppiePreferencesImpl(context);
		
		if(prefs.getStoredMember()!=null){
			BonusPromotion bp;
			boolean errorLoading = false;
			
			// An empty list, from a failed download or no connection, skips all rendering and
			// falls through to the error state.
			if(bonusProducts.size()>0){
				//hide everything and show loading text
 				remoteView.setViewVisibility(R.id.widget_refresh, View.GONE);
				remoteView.setViewVisibility(R.id.widget_bonus_badge, View.GONE);
				remoteView.setViewVisibility(R.id.bonus_price, View.GONE);
				remoteView.setViewVisibility(R.id.widget_footer_error, View.GONE);

 	 			remoteView.setViewVisibility(R.id.widget_picture, View.VISIBLE);
 	 			remoteView.setViewVisibility(R.id.widget_footer, View.VISIBLE);
 	 			remoteView.setViewVisibility(R.id.widget_footer_sub, View.VISIBLE);
 	 			
 	 			//set text loading, image loading and hide the old and new price
 	 			remoteView.setTextViewText(R.id.widget_footer,context.getResources().getString(R.string.widget_bonus_text_loading));
 	 			remoteView.setImageViewResource(R.id.widget_picture,R.drawable.placeholder_bonus_medium);
 	 			remoteView.setTextViewText(R.id.widget_footer_sub,"");
 	 			remoteView.setTextViewText(R.id.new_price,"");
 	 			remoteView.setTextViewText(R.id.old_price, "");
 	 			
 	 			//hide arrows
 	 			remoteView.setViewVisibility(R.id.widget_arrow_left, View.INVISIBLE);
				remoteView.setViewVisibility(R.id.widget_arrow_right, View.INVISIBLE);

				// Pushes this loading state at once, so the widget shows the placeholder and
				// loading text while the product lookup, a possible download and the image fetch
				// run.
				AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteView);
				
				
				// Precondition: current lies between 0 and size-1, as the arrow wiring and the
				// middle-index formula keep it.
				Log.d("Current id: " + String.valueOf(bonusProducts.get(current)));
				// A product missing from ProductFactory gets one retry after downloadBonus. The
				// list that call returns is discarded, the same ID is looked up again, and if it
				// is still absent the widget shows the error state.
				product = ProductFactory.getInstance().find(bonusProducts.get(current));
				if(product == null){
					Log.w("Current id: " + String.valueOf(bonusProducts.get(current)) + " not found, try to download again...");
	    			// This product is not loaded yet, download the bonus promotions again and try to get the product
	 				downloadBonus(context);
	 				product = ProductFactory.getInstance().find(bonusProducts.get(current));
	 				if(product==null){
	 				   Log.w("Error downloading again products...");
	 				   // Set to error state within the widget!!
	 				   errorLoading = true;
	 				}
	 				Log.w("Current id: " + String.valueOf(bonusProducts.get(current)) + " found!");
				}
				// bp stays null when the product is missing or has no bonus source; both cases end
				// in the error state below.
				bp = product != null ? product.getBonusSource() : null;
				
				// A promotion whose end date has passed triggers one more download, after which
				// the middle of the fresh ID list is looked up.
				if(!errorLoading && bp != null && bp.getEndDate().before(new Date())){
					// This bonus promotion is no longer valid, download the bonus promotions again and try to get the product
	 				Log.w("This bonus promotion is no longer valid!! Download the new ones");
					// Replaces both list and index, so the arrows below are wired from the fresh
					// download; e.g. 7 new IDs give index 3+1-1=3. An empty result yields index
					// -1, which the isEmpty check keeps from being used.
					bonusProducts = downloadBonus(context);
					current = bonusProducts.size()/2+bonusProducts.size()%2-1;
	 				product = bonusProducts.isEmpty() ? null : ProductFactory.getInstance().find(bonusProducts.get(current));
	 				if(product==null){
	 					Log.w("Error downloading again products...");
	 				    // Set to error state within the widget!!
	 					errorLoading = true;
	 				}
	 				else{
	 					bp = product.getBonusSource();
	 				}
				}
				if(bp == null){
					Log.e("No Bonus promotion for this product!!");
					errorLoading = true;
				}
 	 			
	 			if(!errorLoading){
	 				Bitmap bitmap;
	 				//get Thumb image
	 				try {
	 					// The image comes from the cache when present, else from a synchronous
	 					// fetch on the calling thread. A null bitmap, an IndexOutOfBoundsException
	 					// or a NullPointerException each fall back to the placeholder.
	 					if(!imageManager.hasImageInCache(bp.getThumbImage()))
	 						bitmap = imageManager.getImageSync(bp.getThumbImage());
	 					else
	 						bitmap = imageManager.getImageFromCache(bp.getThumbImage());
 	 		    		
	 					//No image found, show the placeholder image
	 					if(bitmap==null){
	 						remoteView.setImageViewResource(R.id.widget_picture, R.drawable.placeholder_bonus_medium);
	 		    		}
	 	 		    	else{
	 	 		    		remoteView.setImageViewBitmap(R.id.widget_picture,  bitmap);
	 	 		    	}
	 				} catch (IndexOutOfBoundsException e) {
	 					Log.e("AppWidget->setBitmap: IndexOutOfBoundsException Ohoh");
	 					remoteView.setImageViewResource(R.id.widget_picture, R.drawable.placeholder_bonus_medium);
	 				} catch (NullPointerException e) {
	 					Log.e("AppWidget->setBitmap: NullPointerException Ohoh");
	 					remoteView.setImageViewResource(R.id.widget_picture,R.drawable.placeholder_bonus_medium);
	 				}
		 			
					// Show badge
	 	 			remoteView.setViewVisibility(R.id.widget_bonus_badge, View.VISIBLE);
	 	 			//show text
	 	 			remoteView.setTextViewText(R.id.widget_footer,bp.getDescription());
	 	 			remoteView.setTextViewText(R.id.widget_footer_sub,bp.getPromotionDescription());
	 	 			
	 	 			
	 	 			remoteView.setTextViewText(R.id.new_price, decimalFormat.format(bp.getOfferPrice()));
	 	 			// A zero regular price leaves the old price blank, so only the offer price
	 	 			// appears.
	 	 			if(bp.getPrice().doubleValue()!=0.0)
	 	    			remoteView.setTextViewText(R.id.old_price, decimalFormat.format(bp.getPrice()));
		 	 		else
		 	 			remoteView.setTextViewText(R.id.old_price, "");
	 	 			
	 	 			remoteView.setViewVisibility(R.id.bonus_price, View.VISIBLE);
	 	 			
	 	 			// Set the PendingIntent to launch the activity
	 	 			Intent intent = new Intent(context, BonusPromotionActivity.class);	 	 			
	 	 			intent.putExtra("item", bp);	
	 	 			intent.putExtra("item_from_widget", true);
	 				// FLAG_UPDATE_CURRENT with the widget ID as request code gives each widget its
	 				// own PendingIntent, whose extras are overwritten by its last render.
	 				PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	 				remoteView.setOnClickPendingIntent(R.id.widget_picture, pendingIntent);
	 				
	 				//also make the text clickable
	 				remoteView.setOnClickPendingIntent(R.id.widget_footer, pendingIntent);
	 	    			
	 	 			// The left arrow appears only when an earlier product exists. Its broadcast
	 	 			// carries the shown index and the whole list, so onReceive can step back
	 	 			// without a download.
	 	 			if(current>0 && bonusProducts.size()>0){
	 	 				Intent active = new Intent(context, BonusWidget.class);
	 	 				active.setAction(ACTION_WIDGET_LEFT);
	 	 				active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	 	 				active.putExtra(WIDGET_CURRENT_PRODUCT, current);
	 	 				active.putExtra(WIDGET_PRODUCT_IDS, convertFromLongArrayList(bonusProducts));
	 	 				// Both arrows and the refresh button use the widget ID as request code,
	 	 				// yet stay distinct PendingIntents because their actions differ.
	 	 				// FLAG_UPDATE_CURRENT refreshes the extras to the newest index and list.
	 	 				PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	 	 				remoteView.setOnClickPendingIntent(R.id.widget_arrow_left, actionPendingIntent);
	 	 				remoteView.setViewVisibility(R.id.widget_arrow_left, View.VISIBLE);
	 	 			}
	 	 			else{
	 	 				
	 	 				
	 	 				remoteView.setViewVisibility(R.id.widget_arrow_left, View.INVISIBLE);
	 	 			}
	 	 			// For 5 IDs at index 4 the test 4<4 fails and the right arrow is hidden; at
	 	 			// index 3 it shows.
	 	 			if(current<(bonusProducts.size()-1))
					{
	 	 				// Let the right arrow move to the next product
		 	 			Intent active = new Intent(context, BonusWidget.class);
			 			active.setAction(ACTION_WIDGET_RIGHT);
			 			active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			 			active.putExtra(WIDGET_CURRENT_PRODUCT, current);
		 	 			active.putExtra(WIDGET_PRODUCT_IDS, convertFromLongArrayList(bonusProducts));
	 	 				PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	 	 				remoteView.setOnClickPendingIntent(R.id.widget_arrow_right, actionPendingIntent);
	 					remoteView.setViewVisibility(R.id.widget_arrow_right, View.VISIBLE);
					}
					else
					{
						remoteView.setViewVisibility(R.id.widget_arrow_right, View.INVISIBLE);
					}
	 	 			
	 			}
			}
	 		else{
	 			
				errorLoading = true;
			}
 	 			
 	 		// Overrides the visibilities set by the loading state: promotion content is hidden,
 	 		// and the refresh button and error footer are shown.
 	 		if(errorLoading){
 	 			//Hide arrows, bonus badge and show bonus promotion error
 	 			remoteView.setViewVisibility(R.id.widget_arrow_left, View.GONE);
 	 			remoteView.setViewVisibility(R.id.widget_arrow_right, View.GONE);
 	 			
 	 			remoteView.setViewVisibility(R.id.widget_picture, View.GONE);
 	 			remoteView.setViewVisibility(R.id.widget_footer, View.GONE);
 	 			remoteView.setViewVisibility(R.id.widget_footer_sub, View.GONE);
 	 			remoteView.setViewVisibility(R.id.bonus_price, View.GONE);
 	 			remoteView.setViewVisibility(R.id.widget_bonus_badge, View.GONE);
				
				remoteView.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
				remoteView.setViewVisibility(R.id.widget_footer_error, View.VISIBLE);
 	 		}
 	 		
 	 		//enable the refresh with button click
			Intent active = new Intent(context, BonusWidget.class);
 			active.setAction(ACTION_WIDGET_UPDATE);
			active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// The refresh button is wired in every state, including successful ones, and reruns
			// onUpdate for this widget only.
			PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			remoteView.setOnClickPendingIntent(R.id.widget_refresh, actionPendingIntent);
	 		

			// The RemoteViews, including this widget's click intents and index, is pushed only to
			// the instance appWidgetId.
			int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
					new ComponentName(context, BonusWidget.class));

			
			// The update is skipped when appWidgetId is no longer among the provider's instances,
			// for instance after the widget was removed during the download.
			for (int appid : appWidgetIds) {
				if (appid == appWidgetId)
				  AppWidgetManager.getInstance(context).updateAppWidget(appid, remoteView);
            }
		}	
		else{
			updateDisplayStateNoMember(context, remoteView, appWidgetId);
		}
	}
	
	/**
	 * Returns the getHqId values of the promotions in the first group of the bonus container, in
	 * container order. The list is empty when no container is available or any step throws. The
	 * cached container is reused while the bonus-timeout flag is cached. Otherwise a request is
	 * sent, and the parsed result replaces the cache only when the parser reports a change.
	 */
	@SuppressWarnings("deprecation")
	private ArrayList<Long> downloadBonus(Context context) 
	{
		BonusPromotionsContainer bonusContainer = null;
		prefs = new AppiePreferencesImpl(context);
		ArrayList<Long> bonusProducts = new ArrayList<Long>();
		Boolean checkBonus;
        
        NetworkCache<String, Serializable> instance = NetworkCacheImpl.getInstance();
    	
    	try
        {
    		final NetworkCache<String, Serializable> networkCache = instance;
    		// Set before the cache read, so a failing read still forces a download.
    		checkBonus = true;
    		try
            {
                // Try to load Bonus from cache
    			bonusContainer = (BonusPromotionsContainer) networkCache.getCachedObject("bonus");
                // True exactly when no bonus-timeout entry is cached, meaning no successful check
                // is currently remembered.
                checkBonus = ((Boolean) networkCache.getCachedObject("bonus-timeout")) == null;
            }
            catch (Exception e)
            {
            	Log.w("Could not load Bonus from cache:" + e.getMessage() + " | " + e.getCause());
            	bonusContainer = null;
            }


            // Something was out of date or we could not retrieve it; fetch fresh data.
            if (checkBonus || bonusContainer == null)
            {
            	// An empty checksum is sent when nothing is cached. When the parser reports no
            	// change, the cached container is kept and returned.
            	String checksum = "";
            
            	if (bonusContainer != null && bonusContainer.getChecksum() != null)
            		checksum = bonusContainer.getChecksum();
            		
            	UrlParameters params = new UrlParameters();
                params.add(PARAM_CHECKSUM, checksum);
                ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.GET_BONUS, params);
                String requestUrl;
                ConnectionManagerImpl cMan;
                Response response;
                BonusPromotionsContainer newContainer;

                
    			// A new client is built for each download, since the finally block shuts down its
    			// connection manager.
    			initHttpClient();
                cMan = new ConnectionManagerImpl();
				
				// Download bonus promotions only if we have a stored member
                if (prefs.getStoredMember() != null)
                {
                	// Removing by class before adding leaves exactly one member authorization
                	// interceptor on the client.
                	httpClient.removeRequestInterceptorByClass(MemberAuthorizationRequestInterceptor.class);
                	httpClient.addRequestInterceptor(new MemberAuthorizationRequestInterceptor(prefs.getStoredMember()));

    				// Build request url
                	requestUrl = ConnectionTaskHelper.getRequestUrlWithVersioningAndDigest(task, prefs.getStoredMember(), true, APIVersion.VERSION_1, "https://api.shop.example", "/rest/api/");
                	Log.v("--> RequestUrl: " + requestUrl);
    				task.setRequestURL(requestUrl);

    				HttpUriRequest httpUriRequest = task.getHttpUriRequest(requestUrl);
    				// Runs synchronously on the calling thread.
    				HttpResponse httpResponse = httpClient.execute(httpUriRequest);
    				response = cMan.handleResponse(task, httpResponse, requestUrl);

    				// Parse response
    				if (response != null && response.isSuccessful())
                    {
                        BonusPromotionXmlParser p = new BonusPromotionXmlParser();

                        newContainer = p.parseResponse(response);

                        // Remember that the bonus was checked recently
                        networkCache.cacheObject(true, "bonus-timeout", 1000L * 60, 1000L * 60 * 60);

                        // A null or unchanged parse leaves bonusContainer as loaded from the
                        // cache; if that is null too, the result is an empty list.
                        if (newContainer != null && p.hasChanged())
                        {
                        	bonusContainer = newContainer;
                        	networkCache.cacheObject(bonusContainer, "bonus", 1000L * 60, 1000L * 60 * 60 * 24 * 365); // 1 year cache

                            Log.v("AppWidget->downloadBonusPromotions: Bonus promotions received: " + bonusContainer.getBonusPromotions().get(0).getPromotions().size());
                        }
                        else
                        {
                            Log.e("AppWidget->downloadBonusPromotions: We receive no bonus!");
                        }
                    }
                }
                else
                {
                	Log.e("AppWidget->downloadBonusPromotions: No member stored! Is not possible to get bonus promotions without a valid member");
                }
            }
        } 
    	catch (Exception e) 
        {
    	    // Any exception from the request or the parsing discards even a cached container, so
    	    // the caller gets an empty list.
    	    bonusContainer = null;
            e.printStackTrace();
        }
    	finally
    	{
    		// Runs on every exit, so the connection manager's connections are released.
    		if (httpClient != null)
    			httpClient.getConnectionManager().shutdown();
    	}
    	
    	if(bonusContainer!=null){
    		// Only the first promotions group is read, so the container must hold at least one
    		// group.
    		for(BonusPromotion bp: bonusContainer.getBonusPromotions().get(0).getPromotions()){
    			bonusProducts.add(bp.getHqId());
    		}
    	}

    	return bonusProducts;
    }

	/**
	 * Initializes http client
	 */
	private void initHttpClient()
    {
        // Builds a thread-safe HTTP/1.1 client for http on port 80 and https on port 443. Expect:
        // 100-continue is turned off, and the two interceptors below are attached to every
        // request.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUseExpectContinue(params, false);

        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

        httpClient = new DefaultHttpClient(cm, params);

        AppieRequestUserAgentRequestInterceptor requestUserAgent = new AppieRequestUserAgentRequestInterceptor(null);
        httpClient.addRequestInterceptor(requestUserAgent);

        httpClient.addRequestInterceptor(new AppieContentType());
    }
	

	/**
	 * Boxes each element in order: the inverse of convertFromLongArrayList, used to read the ID
	 * list back from the arrow extras.
	 */
	private ArrayList<Long> convertToLongArrayList(long[] longArray){
		ArrayList<Long> ret_array_list = new ArrayList<Long>();
		
		for(int i=0;i<longArray.length;i++){
			ret_array_list.add(longArray[i]);
		}
		
		return ret_array_list;
		
	}
	
	/**
	 * Unboxes the list into a primitive array so putExtra can store it as a long array.
	 */
	private long[] convertFromLongArrayList(ArrayList<Long> longArrayList){
		long[] ret_array = new long[longArrayList.size()];
		
		int i = 0;
		for(Long value : longArrayList){
			ret_array[i]= value;
			i++;
		}
		
		return ret_array;
		
	}
}
