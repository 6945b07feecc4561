/*
 * Shows one store passed in the intent: street and number, ZIP code and city, phone number, and
 * its opening hours in two tables. The first seven opening-hour entries go in the this-week table,
 * where the entry whose weekday matches today is highlighted. Any entries after the first seven go
 * in the next-week table, all grey. The action bar button and a menu item both call
 * showStoreRoute, which asks another app to show the store's location from a geo: URI.
 */
package com.eldevex.albertheijn.ui.activity.stores;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.GEOCoordinates;
import com.eldevex.albertheijn.data.domain.store.OpeningHour;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.util.Log;

import java.util.Calendar;
import java.util.List;

import roboguice.inject.InjectView;

public class StoreDetailsActivity extends AbstractBaseActivity {

    /**
     * Intent keys: the store extra must hold a serializable Store, because onCreate reads its
     * fields without a null check.
     */
    public static final String STORE_IDENTIFIER = "store";
    public static final String STORE_DETAILS_TITLE = "title";

    private Resources resources;
    private Store store;
    private String title;
    private TextView storeName;
    private TextView storeAddress;
    private TextView storePhoneNumber;
    
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    
    @InjectView(R.id.action_plan_route)
    private ImageButton actionPlanRoute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated view is kept so the store views and tables can be found on it directly.
        View contentView = getLayoutInflater().inflate(R.layout.store_details, null);
        setContentView(contentView);

        Intent intent = getIntent();
        resources = getResources();

        store = (Store) intent.getSerializableExtra(STORE_IDENTIFIER);
        title = intent.getStringExtra(STORE_DETAILS_TITLE);

        //init action bar title
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);
        
        actionPlanRoute.setVisibility(View.VISIBLE);
        actionPlanRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreRoute();
            }
        });

        storeName = ((TextView) contentView.findViewById(R.id.store_name));
        storeAddress = ((TextView) contentView.findViewById(R.id.store_address));
        storePhoneNumber = ((TextView) contentView.findViewById(R.id.store_phone_number));

        storeName.setText(store.getStreet() + " " + store.getHouseNumber());
        storeAddress.setText(store.getZIPCode() +  " " + store.getCity());
        storePhoneNumber.setText(resources.getString(R.string.stores_telephone) + ": " + store.getPhoneNumber());

        List<OpeningHour> openingHours = store.getOpeningHours();
        Calendar today = java.util.Calendar.getInstance();
        TableLayout openingHoursThisWeek = ((TableLayout) contentView.findViewById(R.id.this_week_table));
        // Bounds both loops, so a short list only fills the rows it has. For example, 5 entries
        // give five this-week rows and no next-week rows, and 10 entries give seven and three.
        int maxOpeningHours = openingHours.size();
        for (int i = 0; i < 7 && i < maxOpeningHours; i++) {
            TableRow tr = new TableRow(getBaseContext());
            TextView day = new TextView(getBaseContext());
            TextView date = new TextView(getBaseContext());
            TextView time = new TextView(getBaseContext());

            day.setText(getOpeningDayOfWeekAsString(openingHours.get(i)));
            date.setText(openingHours.get(i).getDateString());
            time.setText(getOpeningTimeString(openingHours.get(i)));

            // Only the weekday is compared, not the full date, so any entry in the first seven
            // that falls on today's weekday is highlighted.
            if (today.get(java.util.Calendar.DAY_OF_WEEK) ==  openingHours.get(i).getDate().get(java.util.Calendar.DAY_OF_WEEK)) {
                day.setTextColor(resources.getColor(R.color.AH_blue));
                date.setTextColor(resources.getColor(R.color.AH_blue));
                time.setTextColor(resources.getColor(R.color.AH_blue));
                day.setTypeface(null,Typeface.BOLD);
            } else {
                day.setTextColor(resources.getColor(R.color.AH_background_grey));
                date.setTextColor(resources.getColor(R.color.AH_background_grey));
                time.setTextColor(resources.getColor(R.color.AH_background_grey));
            }
            tr.addView(day);
            tr.addView(date);
            tr.addView(time);
            openingHoursThisWeek.addView(tr);
        }

        TableLayout openingHoursNextWeek = (TableLayout) contentView.findViewById(R.id.next_week_table);
        // Entries from index 7 on are never highlighted.
        for (int i = 7; i < maxOpeningHours; i++) {
            TableRow tr = new TableRow(getBaseContext());
            TextView day = new TextView(getBaseContext());
            TextView date = new TextView(getBaseContext());
            TextView time = new TextView(getBaseContext());

            day.setText(getOpeningDayOfWeekAsString(openingHours.get(i)));
            date.setText(openingHours.get(i).getDateString());
            time.setText(getOpeningTimeString(openingHours.get(i)));

            day.setTextColor(resources.getColor(R.color.AH_background_grey));
            date.setTextColor(resources.getColor(R.color.AH_background_grey));
            time.setTextColor(resources.getColor(R.color.AH_background_grey));

            tr.addView(day);
            tr.addView(date);
            tr.addView(time);
            openingHoursNextWeek.addView(tr);
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY is 7, to the localized day name.
     * Any other value returns an empty string.
     */
    private String getOpeningDayOfWeekAsString(OpeningHour openingHour) {
        String result = "";
        switch(openingHour.getDate().get(Calendar.DAY_OF_WEEK)) {
            case 1:
                result = resources.getString(R.string.day_sunday);
                break;
            case 2:
                result = resources.getString(R.string.day_monday);
                break;
            case 3:
                result = resources.getString(R.string.day_tuesday);
                break;
            case 4:
                result = resources.getString(R.string.day_wednesday);
                break;
            case 5:
                result = resources.getString(R.string.day_thursday);
                break;
            case 6:
                result = resources.getString(R.string.day_friday);
                break;
            case 7:
                result = resources.getString(R.string.day_saturday);
                break;
        }
        return result;
    }

    /**
     * For example, an opening time of 8:00 and a closing time of 22:00 give "8:00 - 22:00".
     * Without opening hours it shows the closed text.
     */
    private String getOpeningTimeString(OpeningHour h) {
        return h.hasOpeningHours() ? h.getOpeningTime() + " - " + h.getClosingTime() : resources.getString(R.string.closed);
    }

    /**
     * Coordinates are stored as integer microdegrees, so dividing by 1E6 gives degrees; for
     * example, 52370216 becomes 52.370216. The URI has the form geo:lat,lon?q=city+street+number
     * and is opened with ACTION_VIEW.
     */
    private void showStoreRoute() {
        if (store != null) {
            try {

                //Get the Longitude and Latitude that from the store that is selected in the app.
                GEOCoordinates geoCoordinates = store.getGeoCoordinates();

                //From the value of the Longitude and Latitude uses that to form an Uri.
                String uri = "geo:" + (geoCoordinates.getLatitudeE6() / 1E6) + ","
                        + (geoCoordinates.getLongitudeE6() / 1E6) + "?q=" + store.getCity() + "+"
                        + store.getStreet() + "+" + store.getHouseNumber();

                //Which is than used to show the store on a map.
                Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));

                startActivity(myIntent);
            } catch(ActivityNotFoundException e) {
                Log.e("Activity not found: " +  e.getMessage());
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Log.w("Warning: Store == null");
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                // Starts MainActivity without finishing this screen.
                startActivity(new Intent(getBaseContext(), MainActivity.class));
                break;
            case R.id.store_details_menu_route:
                showStoreRoute();
                break;
        }
        return true;
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is always offered; unlike the walking route screen, nothing has to load first.
        new MenuInflater(this).inflate(R.menu.store_details_menu, menu);
        return true;
    }

    @Override
	protected String googleAnalyticsName() {
		return "store_details";
	}
}
