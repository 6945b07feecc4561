package com.eldevex.albertheijn.ui.activity.settings.walkingroute;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.MenuHelper;

import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity to handle the walking routes of the user
 * 
 * Shows an overview of the favourite stores of the user and has 2 options to handle them.
 * - See: Show the walking route of that store
 * - Remove: Remove store from this list
 * 
 */
public class WalkingRouteActivity extends AbstractBaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    public static final String WALKINGROUTE_TITLE = "title";

    protected FavStoreListAdapter listAdapter;
    protected List<Store> favoriteStores;

    @Inject
    private ShoppingListManager shoppingListManager;

    @Inject
    private StoreManager storeManager;

    @InjectExtra(optional = false, value = WALKINGROUTE_TITLE)
    private String title;

    @InjectView(R.id.list_fav_stores)
    private ListView favStoreListView;

    private boolean editMode = false;

    // Edit Button
    @InjectView(R.id.action_edit)
    private ImageButton actionEdit;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    
    /*
     * Request codes
     */
    public static final int RC_DELETE = 1;
    public static final int RC_SEE = 0;
    /**
     * Request code for the long-press context menu; its result code carries the chosen item index,
     * which RC_SEE and RC_DELETE name.
     */
    public static final int RC_LONG_PRESS = 4;

    /**
     * Position of the row last long-pressed, kept until the context menu returns its result.
     */
    private int longClickedPos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        switch (requestCode) {
        case RC_LONG_PRESS:
            if (resultCode == RC_DELETE) {
                // longClickedPos was stored by onItemLongClick just before the context menu was
                // launched, so it indexes the list as it was then; the result code is the chosen
                // menu item, matching the order of the "items" array (0 = see, 1 = remove).
                removeFavStore(favoriteStores.get(longClickedPos));
            } else if (resultCode == RC_SEE) {
                // See store looproute
                showStoreLooproute(favoriteStores.get(longClickedPos));
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initGUI must run first: setContentView there binds the injected views that init uses.
        initGUI();
        init();
    }

    /**
     * Initialize the layout views
     */
    protected void initGUI() {
        setContentView(R.layout.settings_walkingroute);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        setActionVisibility(!editMode);
    }

    /**
     * This method gets data from the domain layer and initializes the listview
     */
    protected void init() {
        // We now receive a list of stores from StoreManager to display
        favoriteStores = storeManager.getFavoriteStores();

        // An empty list shows a dialog that finishes the activity, and listAdapter stays null in
        // that case.
        if (!favoriteStores.isEmpty()) {
            // Build the list
            listAdapter = new FavStoreListAdapter();
            listAdapter.notifyDataSetChanged();

            favStoreListView.setAdapter(listAdapter);
            favStoreListView.setOnItemClickListener(this);
            favStoreListView.setOnItemLongClickListener(this);

            // Check for internet
            if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.no_connection_error_title))
                        .setMessage(getResources().getString(R.string.no_connection_error_text))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            } else {
                actionEdit.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Setting editMode before notifyDataSetChanged makes getView redraw every
                        // row with its remove icon visible.
                        editMode = true;
                        listAdapter.notifyDataSetChanged();
                        setActionVisibility(!editMode);
                    }

                });
            }
        } else {
            // No favorite stores
            new AlertDialog.Builder(this)
                    .setMessage(R.string.settings_row_walking_route_noshops)
                    .setTitle(R.string.settings_row_walking_route_title).setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * React on list item clicked
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes favoriteStores directly, since the adapter reads from that same
        // list.
        showStoreLooproute(favoriteStores.get(position));
    }

    /**
     * React on long list item clicked
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Did the user actually click on one of the stores ?
        Store favStore = favoriteStores.get(position); 
        boolean handled = false;
        // Returning false when no store is found lets the list treat the long press as unhandled.
        if (favStore != null) {
            // Get the data for the contexmenu
            longClickedPos = position;
            String seeLooproute = getResources().getString(R.string.settings_walking_see);
            String removeStore = getResources().getString(R.string.settings_walking_remove);

            // Launch AppieContextMenu
            Intent contextMenuIntent = new Intent(getBaseContext(), AppieContextMenu.class);
            // The "title" and "items" extras are read by AppieContextMenu; the item order defines
            // the result codes handled in onActivityResult.
            contextMenuIntent.putExtra("title", favStore.getStreet() + " "
                    + favStore.getHouseNumber());

            contextMenuIntent.putExtra("items", new String[] { seeLooproute,
                    removeStore });

            startActivityForResult(contextMenuIntent, RC_LONG_PRESS);
            handled = true;
        } else {
            // It should never come here
            Log.w("Could not start WalkingRouteStoreActivity because favStore = null");
        }
        return handled;        
    }

    /**
     * Set the visibility of the buttons on the layout page depending on the mode of the activity
     */
    private void setActionVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space so the action bar layout does not
        // shift.
        actionEdit.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens a new view with the detail of the walking route of a given store.
     * 
     * @param favStore
     */
    private void showStoreLooproute(Store favStore) {
        if (favStore != null) {
            Intent intent = new Intent(getApplicationContext(), WalkingRouteStoreActivity.class);
            intent.putExtra("title",
                    getResources().getString(R.string.settings_row_walking_route_title));
            intent.putExtra("storeNo",
                    favStore.getStoreID());
            intent.putExtra("storeName",
                    favStore.getStreet() + " " + favStore.getHouseNumber());

            startActivity(intent);
        } else {
            Log.w("Could not start WalkingRouteStoreActivity because favStore = null");
        }
    }

    /**
     * Define what needs to happen when back button is pressed
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // In edit mode, back leaves edit mode instead of closing the activity; it only closes on a
        // second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            editMode = false;
            // listAdapter is non-null whenever editMode is true, because edit mode can only be
            // entered through the listener set up after the adapter.
            this.listAdapter.notifyDataSetChanged();
            setActionVisibility(!editMode);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Asks permission first and then removes the selected favorite store from the 'My Stores' list.
     * 
     * @param favStore the favorite store to remove.
     */
    protected void removeFavStore(final Store favStore) {
        // Show a warning to the user when removing the favorite store
        new AlertDialog.Builder(this)
                .setTitle(
                        getResources().getString(R.string.settings_walking_remove_dialog_title))
                .setMessage(
                        getResources().getString(R.string.settings_walking_remove_dialog))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // If the shopping list is sorted by this store, fall back to my order
                        if (favStore.getStoreID().equals(shoppingListManager.getShoppingList().getStoreUsedForSorting().getStoreID())) {
                            // Stop using this favorite store for sorting
                            shoppingListManager.getShoppingList().sortByMyOrder();

                            // Also persist the shopping list to save this new state
                            shoppingListManager.saveShoppingList();
                        } 
                        // Now remove the favorite store
                        if (storeManager.removeFavoriteStore(favStore)) {
                            // Now get an update of the favorite stores
                            favoriteStores = storeManager.getFavoriteStores();
                            // Now update the view
                            listAdapter.notifyDataSetChanged();
                        }

                        // If removed store was the only store then leave edit mode.
                        if (favoriteStores.isEmpty()) {
                            editMode = false;
                            setActionVisibility(!editMode);
                        }

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).show();
    }

    /**
     * Handles the selection of an options menu item.
     * 
     * @param id the panel that the menu is in.
     * @param menuItem the selected menu item.
     * @return the result of the menu helper.
     */
    @Override
    public boolean onMenuItemSelected(int id, MenuItem menuItem) {
        return MenuHelper.handleOnMenuItemSelected(menuItem, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(this).inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        return "walkingroute";
    }

    /**
     * Implementation of an Adapter to populate the listview with
     * 
     */
    class FavStoreListAdapter extends BaseAdapter {

        /**
         * These accessors share the activity's favoriteStores field instead of holding a copy, so
         * setting stores here replaces the activity's list.
         */
        public final void setStores(List<Store> stores) {
            favoriteStores = stores;
        }

        public final List<Store> getStores() {
            return favoriteStores;
        }

        @Override
        public int getCount() {
            return favoriteStores.size();
        }

        @Override
        public Object getItem(int index) {
            return favoriteStores.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position is used as the id, so ids are not stable across removals.
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            final Store favStore = favoriteStores.get(index);
            View storeRow = view;
            if (storeRow == null) {
                // A recycled row is reused as it is; the remove icon's visibility and listener are
                // reset below on every call, so stale state from another row does not carry over.
                storeRow = getLayoutInflater().inflate(R.layout.settings_walkingroute_favstore_row,
                        null);
            }

            // Get the delete image
            final ImageView removeStoreTextView = (ImageView) storeRow
                    .findViewById(R.id.store_remove);
            // Depending on editMode: show the delete image
            if (editMode) {
                removeStoreTextView.setVisibility(View.VISIBLE);
                // Listen for clicks on remove
                removeStoreTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The captured store, not the position, is removed, so the confirmation
                        // dialog stays tied to this row even if the list changes.
                        removeFavStore(favStore);
                    }
                });
            } else {
                // Else: hide it
                removeStoreTextView.setVisibility(View.GONE);
            }

            // Get the storeName
            TextView storeNameTextView = (TextView) storeRow.findViewById(R.id.store_name_textview);
            storeNameTextView.setText(favStore.getStreet() + " " + favStore.getHouseNumber());

            return storeRow;
        }
    }

}
