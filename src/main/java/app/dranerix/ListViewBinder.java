package app.dranerix;

import nl.ah.appie.belbetor.list.BelbetorListView;

/**
 * Binds a BelbetorListView to its dependencies.
 */
public interface ListViewBinder {
    void bindListView(BelbetorListView listView);
}
