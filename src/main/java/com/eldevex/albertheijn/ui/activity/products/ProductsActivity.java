/*
 * Products menu screen: a plain list of three rows, for browsing products, new products and my
 * purchases. Tapping a row opens its own screen, chosen by intentFor from the row's position.
 * Tracked as products.
 */
package com.eldevex.albertheijn.ui.activity.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;

public class ProductsActivity extends AbstractBaseActivity {

    /**
     * Row positions; each must equal the index of its label in the rows array built in onCreate.
     */
    private static final int BROWSE = 0;
    private static final int NEW_PRODUCTS = 1;
    private static final int MY_PURCHASES = 2;

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.products);
        listView = new ListView(this);
        // The order of these labels decides which screen each row opens, so reordering them
        // without changing the position constants sends taps to the wrong screen.
        String[] rows = {
                getString(R.string.products),
                getString(R.string.mylist_lp_view_newprod),
                getString(R.string.my_purchases)
        };
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(intentFor(position));
            }
        });
        setContentView(listView);
    }

    /**
     * Maps a tapped row to its intent. Any position other than 1 or 2 opens the product browser,
     * so position 0 gives ProductsBrowserActivity with TITLE set to the products string and LEVEL
     * 1.
     */
    Intent intentFor(int position) {
        switch (position) {
            case NEW_PRODUCTS:
                return new Intent(getBaseContext(), NewProductsActivity.class);
            case MY_PURCHASES:
                return new Intent(getBaseContext(), MyPurchasesActivity.class);
            case BROWSE:
            default:
                return new Intent(getBaseContext(), ProductsBrowserActivity.class)
                        .putExtra(ProductsBrowserActivity.TITLE, getString(R.string.products))
                        .putExtra(ProductsBrowserActivity.LEVEL, 1);
        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "products";
    }
}
