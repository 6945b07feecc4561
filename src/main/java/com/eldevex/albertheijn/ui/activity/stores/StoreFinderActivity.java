/*
 * Lists the user's favourite stores as "street number, city" rows and acts on a tap in one of two
 * modes. Launched with the "mylistsort" extra set to true, it records the tapped store as the
 * selected one and returns RESULT_SORT_BY_STORE. Otherwise it opens that store's details screen
 * and stays open underneath. Row i of the list and stores.get(i) share a position, which is how a
 * tap maps back to its Store.
 */
package com.eldevex.albertheijn.ui.activity.stores;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class StoreFinderActivity extends AbstractBaseActivity {

    public static final String MY_LIST_SORT = "mylistsort";
    public static final String TITLE = "title";
    /**
     * Returned only in sort mode, after the chosen store has been handed to storeManager.
     */
    public static final int RESULT_SORT_BY_STORE = 1;

    @Inject
    private StoreManager storeManager;

    @InjectExtra(value = MY_LIST_SORT, optional = true)
    private boolean myListSort = false;

    @InjectExtra(value = TITLE, optional = true)
    private String title;

    private final List<Store> stores = new ArrayList<Store>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title != null ? title : getString(R.string.shops));
        List<Store> favorites = storeManager.getFavoriteStores();
        // A null result leaves the list empty and gives an empty ListView instead of failing.
        if (favorites != null) {
            stores.addAll(favorites);
        }
        List<String> rows = new ArrayList<String>();
        for (Store store : stores) {
            // For example, street "A", house number 5 and city "B" give the row "A 5, B".
            rows.add(store.getStreet() + " " + store.getHouseNumber() + ", " + store.getCity());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                storeChosen(stores.get(position));
            }
        });
        setContentView(listView);
    }

    void storeChosen(Store store) {
        if (myListSort) {
            storeManager.setSelectedStore(store);
            // The chosen store travels through storeManager, not through the result, so the caller
            // reads it from there.
            setResult(RESULT_SORT_BY_STORE);
            finish();
        } else {
            Intent intent = new Intent(getBaseContext(), StoreDetailsActivity.class);
            // The Store object itself is put in the intent, so Store has to be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra(StoreDetailsActivity.STORE_IDENTIFIER, store);
            intent.putExtra(StoreDetailsActivity.STORE_DETAILS_TITLE, getString(R.string.shops));
            startActivity(intent);
        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "stores";
    }
}
