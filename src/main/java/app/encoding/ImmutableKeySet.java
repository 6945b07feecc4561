/*
 * Key-set view over a HomeViewModel map that hands copying and iteration to a key list and answers
 * membership by map lookup.
 */
package app.encoding;

import java.util.Iterator;

public final class ImmutableKeySet extends RecipeStateFinder {
    public final transient HomeViewModel map;
    public final transient CampaignUpdate list;

    public ImmutableKeySet(HomeViewModel mapObject, ImmutableEntryList entryList) {
        this.map = mapObject;
        this.list = entryList;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int offset) {
        return this.list.copyIntoArray(objArr, offset);
    }

    @Override
    public final boolean contains(Object entry) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(entry) != null;
    }

    @Override
    public final ListIteratorView listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map, which must be a MediaAssetAdapter or the cast fails.
        return ((MediaAssetAdapter) this.map).size();
    }
}
