/*
 * Observer that casts each emitted value to ListViewState and passes it to the list view's
 * handleState; a value of any other type throws ClassCastException.
 */
package app.dranerix;

import androidx.lifecycle.Observer;

import nl.ah.appie.belbetor.list.ListViewState;
import nl.ah.appie.belbetor.list.BelbetorListView;

public final class ListObserver implements Observer {

    public final BelbetorListView listView;

    public ListObserver(BelbetorListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged(Object obj) {
        this.listView.handleState((ListViewState) obj);
    }
}
