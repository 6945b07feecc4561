package com.eldevex.albertheijn.ui.component.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: holds the list of items that it shows, one row an item.
 * Subclasses write getView.
 *
 * @param <T>
 *            The type of list items that is handled by this adapter.
 */
public abstract class AbstractListAdapter<T> extends BaseAdapter {

    private List<T> list;

    /**
     * Creates a new AbstractListAdapter with the specified list of items.
     */
    public AbstractListAdapter(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
