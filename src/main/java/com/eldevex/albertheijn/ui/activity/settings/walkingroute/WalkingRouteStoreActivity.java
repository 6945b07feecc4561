/*
 * Loads the saved order of store sectors (the walking route) for the store whose number arrives in
 * the intent, and shows it in a list the user can drag to reorder. init asks StoreManager for the
 * sequence after registering this activity as a StoreListener with NotificationCenter. The sectors
 * come back in receivedStoreAssortmentSequence, which fills the list and enables the options menu.
 * Leaving by back or home asks whether to save only if a drag happened. A save is followed by
 * receivedStoreAssortmentSequenceSet, which navigates to the screen chosen by a returnTo code that
 * is passed through StoreManager and back.
 */
package com.eldevex.albertheijn.ui.activity.settings.walkingroute;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreList;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.listener.StoreListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.mylist.MyListActivity;
import com.eldevex.albertheijn.ui.component.DraggableListView;

import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class WalkingRouteStoreActivity extends AbstractBaseActivity implements StoreListener {

	public static final String WALKINGROUTE_STORE_ID = "storeNo";
	public static final String WALKINGROUTE_STORE_NAME = "storeName";
	public static final String WALKINGROUTE_STORE_TITLE = "title";
	public static final String WALKINGROUTE_STORE_RETURN = "returnTo";

	/**
	 * Return-target codes that endActivity maps to a screen; any other value makes endActivity
	 * start nothing.
	 */
	public static final int RETURN_TO_HOME = 1;
	public static final int RETURN_TO_WALKINGROUTE = 2;
	public static final int RETURN_TO_MYLIST_EDIT = 3;


    /**
     * Store whose ID is overwritten with storeNo in init before it is passed to every StoreManager
     * call.
     */
    @Inject
    private Store myStore;
    @Inject
    private StoreManager storeManager;
    @InjectExtra(value = WALKINGROUTE_STORE_ID, optional = false)
    private String storeNo;
    @InjectExtra(value = WALKINGROUTE_STORE_NAME, optional = false)
    private String storeName;
    @InjectExtra(value = WALKINGROUTE_STORE_TITLE, optional = false)
    private String title;
    /**
     * Used by the back key; stays RETURN_TO_WALKINGROUTE when the caller sends no returnTo extra.
     */
    @InjectExtra(value = WALKINGROUTE_STORE_RETURN, optional = true)
    private int returnTo = RETURN_TO_WALKINGROUTE;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.store_information)
    private TextView storeNameView;
    
    /**
     * Sectors as loaded; the adapter holds this same list object, so drag swaps reorder it in
     * place, and this is the list that gets saved.
     */
    private List<StoreSector> list;
    protected ListView listView;
    protected BaseAdapter listAdapter;
    protected ProgressDialog progressDialog;
    /**
     * True until the sector list arrives; onCreateOptionsMenu offers no menu while it is set.
     */
    protected boolean busyLoading = true;
    /**
     * Set by the drop listener; decides whether leaving shows the save dialog or navigates at
     * once.
     */
    protected boolean listModified;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initGUI must run first, because init casts and uses the listView field that initGUI
        // assigns.
        initGUI();
        init();
    }
    
    @Override
	public void onDestroy() {
        // Undoes the registration made in init, so no store callbacks reach this activity after it
        // is destroyed.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    private void initGUI() {
    	
        setContentView(R.layout.settings_walkingroute_store);

        //init action bar title
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        //init info text for action title
        storeNameView.setText(storeName);
        
	    DraggableListView draggableListView = (DraggableListView) findViewById(R.id.walkingroute_list);
        draggableListView.setHasTopHeader(true);
    	this.listView = draggableListView;
        
        // Headers on list to add space between items and action bar buttons/messages in bottom bar
        LayoutInflater inflater = getLayoutInflater();
        // Header and footer are added here, before any adapter is set in the load callback,
        // because older ListView versions require that order.
        View headerView = inflater.inflate(R.layout.empty_header, null);
        View footerView = inflater.inflate(R.layout.empty_header, null);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
    }
    
    /**
     * Also called again after a reset, which clears the modified flag, shows the progress dialog
     * and reloads the sequence from the store manager.
     */
    private void init() {
    	listModified = false;
    	myStore.setStoreID(storeNo);
        progressDialog = ProgressDialog.show(WalkingRouteStoreActivity.this, "", getResources().getString(R.string.settings_walking_shop_loading));       
        progressDialog.setCancelable(true);    
        // Registers before the request below is issued, so a reply cannot arrive before this
        // listener is in place.
        NotificationCenter.defaultCenter().registerForStoreAssortmentsNotifications((StoreListener) this);
        // retrieve assortment list
        storeManager.getStoreAssortmentSequence(myStore);
        DraggableListView draggableListView = (DraggableListView)listView;
        // Only the drop event matters: any completed drop marks the list as changed, even one that
        // leaves the order the same.
        if (draggableListView != null) {
	        draggableListView.setDropListener(new DraggableListView.DropListener() {
				@Override
				public void drop(int draggedItemIndex, int from, int to) {
					// Changing the list order requires showing the dialog and saving them.
					listModified = true;
				}
			});
	        draggableListView.setDragStartListener(new DraggableListView.DragStartListener() {
				@Override
				public void dragStarted(int draggedItemIndex) {
				}
			});
        }
    }
    
    /**
     * Opens the detail screen for one sector, using the sector description as its title and
     * passing the sector object as an extra.
     */
    private void showSectorDetails(StoreSector sector) {
        Intent icycle = new Intent(getBaseContext(), WalkingRouteSectorDetailsActivity.class);
        icycle.putExtra("title", sector.getDescription());
        icycle.putExtra("sector", sector);
        startActivity(icycle);
    }
    
    /**
     * Factory used by the load callback; a subclass can override it to supply a different adapter
     * for the same list.
     */
    protected BaseAdapter getWalkingRouteAdapter(List<StoreSector> list, Activity activity) {
    	return new WalkingRouteAdapter(list, activity);
    }
    
    /**
     * With no drag, the method navigates straight away. After a drag it asks first: Cancel
     * navigates without saving, while OK shows progress and sends the reordered list. The
     * navigation then waits for receivedStoreAssortmentSequenceSet, which gets the same returnTo
     * back.
     */
    private void setStoreAssortmentSequence(final int returnTo) {
    	if (listModified) {
    		new AlertDialog.Builder(this)
    			.setMessage(R.string.settings_walking_shop_save_message)
    	    	.setTitle(R.string.settings_row_walking_route_title)
    	    	.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
    	    		public void onClick(DialogInterface dialog, int whichButton) {
    	    			endActivity(returnTo);
    	    		}
    	    	})
    	    	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    	    		public void onClick(DialogInterface dialog, int whichButton) {
    	    			progressDialog = ProgressDialog.show(WalkingRouteStoreActivity.this, "", getResources().getString(R.string.settings_walking_shop_loading));		
    	    			// returnTo travels with the save request, so the completion callback knows
    	    			// where to go.
    	    			storeManager.setStoreAssortmentSequence(myStore, list, returnTo);
    	    			progressDialog.setCancelable(true);
    	    		}
    	    	})
    	    	.show();
    	} else {
    		endActivity(returnTo);
    	}
    }
    
    /**
     * Only the my-list branch calls finish; home and walking route start their screen and leave
     * this one on the back stack.
     */
    private void endActivity(int returnTo) {
		if (returnTo == RETURN_TO_HOME) {
			startActivity(new Intent(getBaseContext(), MainActivity.class));
		} else if (returnTo == RETURN_TO_WALKINGROUTE) {
	        startActivity(new Intent(getBaseContext(), WalkingRouteActivity.class));
	    } else if (returnTo == RETURN_TO_MYLIST_EDIT) {
	        startActivity(new Intent(getBaseContext(), MyListActivity.class));
	        finish();
	    }
	}
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
        // Back is always consumed, so the default back handling never runs; leaving goes through
        // the save check instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	setStoreAssortmentSequence(returnTo);
        	result = true; //consume event
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
	        // The home item always returns to MainActivity, whatever returnTo the intent carried.
	        case R.id.home:
	        	setStoreAssortmentSequence(RETURN_TO_HOME);
	        	break;
	        // Reset asks for confirmation. On OK it asks the manager to reset the sequence and
	        // then runs init again, which reloads the list from the store manager.
	        case R.id.settings_walkingroute_menu01:
	        	new AlertDialog.Builder(this)
	    			.setMessage(R.string.settings_walking_shop_reset_message)
	    	    	.setTitle(R.string.settings_walking_shop_reset_title)
	    	    	.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
	    	    		public void onClick(DialogInterface dialog, int whichButton) {
	    	    		}
	    	    	})
	    	    	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    	    		public void onClick(DialogInterface dialog, int whichButton) {
	    	    			storeManager.resetStoreAssortmentSequence(myStore);
	    	    			init();
	    	    		}
	    	    	})
	    	    	.show();
	        	break;
	    }
	    // Every item selection is reported as handled, including ids not listed above.
	    return true;
	}
	    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	boolean result;
        if (busyLoading) {
            //No options menu or view entry when page is not loaded yet
        	result = false;
        } else {
	        new MenuInflater(this).inflate(R.menu.settings_walkingroute_menu, menu);
	        result = true;
        }
        return result;
    }
    
    /**
     * Runs each time the menu is shown and hides the menu02 entry. It assumes the inflated menu
     * contains that id.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Remove Walkingroute show shop details
        final MenuItem findItem = menu.findItem(R.id.settings_walkingroute_menu02);
        findItem.setVisible(false);
        return true;
    }

    @Override
	protected String googleAnalyticsName() {
		return "walkingroute_store";
	}


    /**
     * Adapts the shared sector list for DraggableListView. Position i in the data source is list
     * element i, and drag swaps are applied directly to the list.
     */
    protected class WalkingRouteAdapter extends DraggableListView.DraggableListAdapter {
	
	  protected List<StoreSector> list;
	
	  public WalkingRouteAdapter(List<StoreSector> list, Activity activity) {
	      this.list = list;
	  }
	
	  public void SetWalkingRoutelist(List<StoreSector> list) {
	      this.list = list;
	  }
	
	  @Override
	  public int getDraggableCount() {
	      return list.size();
	  }
	
	  @Override
	  public Object getDraggableItem(int positionInDataSource) {
	      return list.get(positionInDataSource);
	  }
	
	  @Override
	  public View getDraggableView(final int position, final View convertView, final ViewGroup parent) {
	      // A recycled row is reused; only a new row is inflated.
	      View view = convertView;
	      if (view == null) {
	          LayoutInflater inflater = getLayoutInflater();
	          view = inflater.inflate(R.layout.settings_walkingroute_store_row, parent, false);
	      }
	
	      final StoreSector sector = list.get(position);
	
          TextView sectorTitleView = (TextView) view.findViewById(R.id.sector_title);
          sectorTitleView.setText(sector.getDescription());

	      ImageView infoSectorView = (ImageView) view.findViewById(R.id.sector_info);
	      // A new listener is bound on every call with this position's sector, so a recycled row
	      // never opens the sector it showed before.
	      View.OnClickListener onInfoUrlClicked = new View.OnClickListener() {
	          @Override
	          public void onClick(View view) {
	              showSectorDetails(sector);
	          }
	      };
	      infoSectorView.setOnClickListener(onInfoUrlClicked);
	
	      return view;
	  }
	
	  @Override
	  public void swapDraggableItems(int position, int swapPosition) {
	      // Example: for [A, B, C], swapping 0 and 2 gives [C, B, A]. The activity's list field
	      // sees the change because both hold the same object.
	      Collections.swap(list, position, swapPosition);
	  }
    }

	// StoreListener 
    @Override
    public void receiveStoreAssortmentSequence(Store store, List<StoreSector> zones) {}
    
	/**
	 * These empty overloads and the one above ignore their events; this activity acts only on the
	 * Object-sender callbacks below.
	 */
	@Override
	public void receivedStoreAssortmentSequence(Store store, List<StoreSector> sectors) {}
	
	@Override
	public void receivedStoreAssortmentSequenceReset(Store store, boolean success) {}
	
	@Override
	public void receivedStores(StoreList storeList) {}
	
	/**
	 * Displays the loaded sectors through the adapter factory, closes the progress dialog and
	 * clears busyLoading, so the options menu can be created.
	 */
	@Override
	public void receivedStoreAssortmentSequence(Object sender, List<StoreSector> sectors) {
	    list = sectors;
        listAdapter = getWalkingRouteAdapter(sectors, this);
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        busyLoading = false;
	}

	@Override
	public void receivedStoreAssortmentSequenceError(Object sender, AppieError error) {
	    progressDialog.dismiss();
	    // The title is always the no-connection one; the message switches to the credentials text
	    // only for error code "SEC001". Pressing OK closes this screen.
	    new AlertDialog.Builder(this)
	        .setTitle(getResources().getString(R.string.no_connection_error_title_looproute))
	        .setMessage("SEC001".equals(error.getCode()) ? getResources().getString(R.string.bad_credentials_text) : getResources().getString(R.string.no_connection_error_text))
	        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                finish();
	            }
	        }).show();
	}
	
	@Override
	public void receivedStoreAssortmentSequenceSet(Object sender, int returnTo) {
		progressDialog.dismiss();
		endActivity(returnTo);
	}

}
