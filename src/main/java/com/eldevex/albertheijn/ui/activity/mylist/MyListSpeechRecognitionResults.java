/*
 * Lists the candidate phrases that a caller passes under "results" from speech recognition, one
 * per row, each with an add button. The header view is hidden and no options menu is shown.
 * Tapping a row's button ends the screen with result code position + 1 and returns no data, so the
 * caller maps the code back to its own copy of the list.
 */
package com.eldevex.albertheijn.ui.activity.mylist;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class MyListSpeechRecognitionResults extends AbstractBaseListActivity {

    public static final String INTENT_SPEECH_RECOGNITION_RESULTS = "results";
 
    @InjectView(R.id.header)         private View headerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appie_context_menu);
        setHeader();
        // The list is read only from the starting intent. The adapter keeps the same reference and
        // calls size and get on it directly.
        final ArrayList<String> results = getIntent().getStringArrayListExtra(INTENT_SPEECH_RECOGNITION_RESULTS);
        ListAdapter myListContextMenuAdapter = new MyListContextMenuAdapter(results);
        setListAdapter(myListContextMenuAdapter);
    }
    
    protected void setHeader() {
        headerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false means no options menu is displayed.
        return false;
    }

    @Override
    protected String googleAnalyticsName() {
        return "mylist_speech_recognition_results";
    }
    
    private class MyListContextMenuAdapter extends BaseAdapter {
        
        private final ArrayList<String> results;
        
        public MyListContextMenuAdapter(final ArrayList<String> results) {
            this.results = results;
        }
        
        /**
         * Every row counts as enabled, whatever its content.
         */
        @Override
        public boolean isEnabled(final int position) {
            return true;
        }

        @Override
        public int getCount() {
            return results.size();
        }
        
        @Override
        public Object getItem(final int pos) {
            return results.get(pos);
        }
        
        @Override
        public long getItemId(final int position) {
            // The row id is just the position, matching the result code scheme minus one.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new row is inflated for every call and convertView is ignored, so no per-row state
            // carries over between rows.
            View newView = getLayoutInflater().inflate(R.layout.appie_context_menu_list_row, null);

            TextView titleView = (TextView) newView.findViewById(R.id.TextView01);
            
            final String lineTitle = getItem(position).toString();

            final ImageButton dest = (ImageButton) newView.findViewById(R.id.ImageButton01);
            dest.setVisibility(View.VISIBLE);
            dest.setBackgroundResource(R.drawable.button_add_icon);

            dest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Result code is the chosen position plus one
                    setResult(position + 1);
                    finish();
                }
            });

            titleView.setText(lineTitle);

            return newView;
        }
    }
}
