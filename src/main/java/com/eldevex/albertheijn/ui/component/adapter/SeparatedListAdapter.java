/*
 * Joins several adapters into one list, with a header row showing its section name before each
 * one. Every position-based method walks the sections in the same way. A section takes its
 * adapter's count plus one rows: position 0 within it is the header, and position p above 0 is
 * child item p-1. View types are renumbered too: 0 is the header, and each section's types are
 * shifted by the types of the sections before it. One shared observer re-notifies this adapter
 * whenever any child changes.
 */
package com.eldevex.albertheijn.ui.component.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

    /**
     * Header rows always use view type 0, so child types start at 1.
     */
    private static final int TYPE_SECTION_HEADER = 0;

    private final Context context;
    /**
     * Insertion order sets the row order. Putting a name that already exists replaces its adapter
     * but keeps its place.
     */
    private final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SeparatedListAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String section, Adapter adapter) {
        Adapter previous = sections.put(section, adapter);
        // Re-adding the same adapter under the same name registers nothing more, so the observer
        // is never attached twice. A replaced adapter is unregistered so that its changes stop
        // reaching this list.
        if (previous != adapter) {
            if (previous != null) {
                previous.unregisterDataSetObserver(observer);
            }
            adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    public String getItemViewSection(int position) {
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            // Example: section A has 2 items and B has 3. Positions 0 to 2 belong to A (header,
            // item 0, item 1) and positions 3 to 6 to B.
            int size = entry.getValue().getCount() + 1;
            if (position < size) {
                return entry.getKey();
            }
            position -= size;
        }
        return null;
    }

    public int getIndexForSection(String section, int position) {
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            int size = entry.getValue().getCount() + 1;
            if (entry.getKey().equals(section)) {
                // In the same example, section B and position 5 give 5-3=2, which is within B's
                // size of 4, so the result is index 1. The header at position 3 gives -1.
                return position < size ? position - 1 : -1;
            }
            position -= size;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            Adapter adapter = entry.getValue();
            int size = adapter.getCount() + 1;
            // A header position returns the section name, not a child item.
            if (position == 0) {
                return entry.getKey();
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 to count the header type.
        int total = 1;
        for (Adapter adapter : sections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                // Example: if A's adapter has 2 view types and B's has 1, A's items map to types 1
                // and 2, and B's items map to type 3.
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because header rows are disabled through isEnabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // This makes header rows neither clickable nor selectable.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            Adapter adapter = entry.getValue();
            int size = adapter.getCount() + 1;
            if (position == 0) {
                // Because headers have their own view type, a recycled header arrives here as a
                // TextView and is reused. Any other view causes a new TextView to be made.
                TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                header.setText(entry.getKey());
                return header;
            }
            if (position < size) {
                // The child gets its own index and the recycled view of its shifted type.
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }
}
