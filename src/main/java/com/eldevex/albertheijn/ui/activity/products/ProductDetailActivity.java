/*
 * Screen showing one product's title and long description, built in code as two stacked text
 * views. The product arrives as a serializable intent extra under PRODUCT, and only a NewProduct
 * fills the views. Tracked as product_detail.
 */
package com.eldevex.albertheijn.ui.activity.products;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;

public class ProductDetailActivity extends AbstractBaseActivity {

    public static final String PRODUCT = "product";
    public static final String PRODUCTS_LIST = "productsList";
    public static final String PRODUCT_POSITION = "productPosition";

    private TextView titleView;
    private TextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        descriptionView = new TextView(this);
        content.addView(titleView);
        content.addView(descriptionView);
        setContentView(content);
        Object product = getIntent().getSerializableExtra(PRODUCT);
        // instanceof is false for null, so a missing extra or another type leaves both text views
        // blank instead of throwing.
        if (product instanceof NewProduct) {
            NewProduct newProduct = (NewProduct) product;
            titleView.setText(newProduct.getTitle());
            descriptionView.setText(newProduct.getLongDescription());
        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "product_detail";
    }
}
