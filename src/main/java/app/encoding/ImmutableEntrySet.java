/*
 * Read-only entry-set view over a HomeViewModel map. Membership is answered by looking keys up in
 * the map. Copying and iteration go through one list view, which is built on first use and cached
 * in the inherited asList field. Size is the count passed in and is not recomputed.
 */
package app.encoding;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends RecipeStateFinder {
    public final transient Object[] entries;
    public final transient HomeViewModel map;
    public final transient int size;

    public ImmutableEntrySet(HomeViewModel mapObject, Object[] entries, int size) {
        this.map = mapObject;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int offset) {
        // lazily create and cache the list view
        CampaignUpdate objectArrayView = this.asList;
        if (objectArrayView == null) {
            objectArrayView = new MobileServicesModule(this);
            this.asList = objectArrayView;
        }
        return objectArrayView.copyIntoArray(objArr, offset);
    }

    @Override
    public final boolean contains(Object entry) {
        if (entry instanceof Map.Entry) {
            Map.Entry entry2 = (Map.Entry) entry;
            Object key = entry2.getKey();
            Object value = entry2.getValue();
            // An entry matches only when its value is non-null and equals the map's value for its
            // key, so an entry with a null value is never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ListIteratorView listIterator() {
        CampaignUpdate objectArrayView = this.asList;
        if (objectArrayView == null) {
            objectArrayView = new MobileServicesModule(this);
            this.asList = objectArrayView;
        }
        // Iteration starts at index 0, and iterator() returns the same kind of list iterator.
        return objectArrayView.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        CampaignUpdate objectArrayView = this.asList;
        if (objectArrayView == null) {
            objectArrayView = new MobileServicesModule(this);
            this.asList = objectArrayView;
        }
        return objectArrayView.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
