package com.eldevex.albertheijn.ui.activity.settings.walkingroute;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bsl.StoreAssortmentGroup;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;

import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity that shows product-groups that are in a sector.
 * 
 */
public class WalkingRouteSectorDetailsActivity extends AbstractBaseActivity {

    public static final String WALKINGROUTE_DETAILS_SECTOR = "sector";
    public static final String WALKINGROUTE_DETAILS_TITLE = "title";

    /**
     * Both extras are required; the injector fails if the starting intent lacks them.
     */
    @InjectExtra(optional = false, value = WALKINGROUTE_DETAILS_SECTOR)
    private StoreSector sector;

    @InjectView(R.id.sector_details)
    private TextView sectorDetails;

    @InjectView(R.id.sector_details_subtitle)
    private TextView sectorDetailsSubtitle;

    @InjectExtra(optional = false, value = WALKINGROUTE_DETAILS_TITLE)
    private String title;
    
    // Title
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Initialize the layout views
     */
    private void init() {
        setContentView(R.layout.settings_walkingroute_details);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        this.actionBarTitle.setTypeface(tf);
        this.actionBarTitle.setText(title);
        
        // Compose the 'shop below ...' subtitle from the resources and the title.
        this.sectorDetailsSubtitle.setText(getResources().getString(R.string.settings_walking_shop_onder)
        		+ " " + title + " " + getResources().getString(R.string.settings_walking_shop_find));
        
        // Create a long string containing all groups
        this.sectorDetails.setText(composeGroupsString(sector));
    }
    
    /**
     * Composes one single string with the names of the AssortmentGroups contained in the sector
     * @param mySector the sector
     * @return the String
     */
    private String composeGroupsString(StoreSector mySector) {
    	// Each group description is followed by a newline, so the text ends with a trailing
    	// newline; a sector with no groups gives an empty string.
    	StringBuilder sb = new StringBuilder();
    	List<StoreAssortmentGroup> sectorGroups = mySector.getGroups();
		for (StoreAssortmentGroup group : sectorGroups) {
			sb.append(group.getDescription()).append("\n");
		}
		return sb.toString();
    }

    /**
     * Gets called when a menu item is clicked and check the id's of the menu items to detect which
     * has been pressed
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.home:
            // The item id is reused as the request code; no result is handled here.
            startActivityForResult(new Intent(getBaseContext(), MainActivity.class), item.getItemId());
            break;
        default:
            break;
        }
        // Returns true for every item, including ones not matched, so they are treated as handled.
        return true;
    }

    /**
     * Makes a menu for the screen
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.settings_walkingroute_menu, menu);
        return true;
    }
    
    public boolean onPrepareOptionsMenu (Menu menu){
        // Hide both menu items
        menu.findItem(R.id.settings_walkingroute_menu01).setVisible(false);
        menu.findItem(R.id.settings_walkingroute_menu02).setVisible(false);

        return true;
    }

    @Override
    protected String googleAnalyticsName() {
        return "walkingroute_sector_details";
    }
}
