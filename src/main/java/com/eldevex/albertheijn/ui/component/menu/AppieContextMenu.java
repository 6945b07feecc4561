/*
 * Callers start this screen for a result and read the chosen row's index from the result code. The
 * optional image header is hidden when no ImageInfo extra is given. Rows reuse a shared row
 * layout, and its image button is hidden on each row as the row is handed out.
 */
package com.eldevex.albertheijn.ui.component.menu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;

/**
 * The app's context menu: shows the "title" extra (with the "image_info" extra's image, when given) over
 * the rows of the "items" extra; tapping a row returns its position as the result code.
 */
public class AppieContextMenu extends AbstractBaseListActivity {

    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_ITEMS = "items";
    public static final String INTENT_KEY_IMAGE_INFO = "image_info";

    /** Result when the menu is left without a choice: no row's position. */
    public final static int RESULT_NONE = -1;

    @Override
    protected String googleAnalyticsName() {
        return "context_menu";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appie_context_menu);
        // Set before anything else so that backing out returns -1. Android's RESULT_CANCELED is 0,
        // which would be indistinguishable from choosing the first row.
        setResult(RESULT_NONE);

        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra(INTENT_KEY_TITLE));
        final UpdateableImageView icon = (UpdateableImageView) findViewById(R.id.header_icon);
        // The image is read as a Serializable extra, so callers must put their ImageInfo into the
        // intent that way.
        final ImageInfo imageInfo = (ImageInfo) getIntent().getSerializableExtra(INTENT_KEY_IMAGE_INFO);
        if (imageInfo != null) {
            icon.setUpdateableImage(imageInfo);
        } else {
            // GONE rather than INVISIBLE, so the header gives up the icon's space.
            icon.setVisibility(View.GONE);
        }

        final String[] items = getIntent().getStringArrayExtra(INTENT_KEY_ITEMS);
        setListAdapter(new ArrayAdapter<String>(this, R.layout.appie_context_menu_list_row, R.id.TextView01, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The button is hidden on every call, not only when the row is first inflated, so
                // recycled rows are covered as well.
                final View row = super.getView(position, convertView, parent);
                ((ImageButton) row.findViewById(R.id.ImageButton01)).setVisibility(View.GONE);
                return row;
            }
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions are 0-based, so tapping the first row returns result 0.
        setResult(position);
        finish();
    }
}
