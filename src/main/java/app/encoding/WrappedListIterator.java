/*
 * Adds the ListIterator operations to WrappedIterator for a list-backed WrappedCollection. Every
 * navigation and set call first runs the inherited delegate check, then forwards to the inner
 * iterator cast to ListIterator. The index constructor starts that iterator at the given position
 * of the delegate list.
 */
package app.encoding;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {

    public final WrappedCollection listWrapper;

    public WrappedListIterator(WrappedCollection listWrapper) {
        super(listWrapper);
        this.listWrapper = listWrapper;
    }

    public WrappedListIterator(WrappedCollection listWrapper, int index) {
        super(listWrapper, ((List) listWrapper.delegate).listIterator(index));
        this.listWrapper = listWrapper;
    }

    @Override
    public final void add(Object object) {
        // Emptiness is captured before inserting, because only an empty-to-nonempty transition
        // should call onAddedToEmpty; after the insert the list can no longer look empty.
        boolean wasEmpty = listWrapper.isEmpty();
        checkForComodification();
        ((ListIterator) iterator).add(object);
        listWrapper.owner.size++;
        if (wasEmpty) {
            listWrapper.onAddedToEmpty();
        }
    }

    @Override
    public final boolean hasPrevious() {
        checkForComodification();
        return ((ListIterator) iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        checkForComodification();
        return ((ListIterator) iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        checkForComodification();
        return ((ListIterator) iterator).previous();
    }

    @Override
    public final int previousIndex() {
        checkForComodification();
        return ((ListIterator) iterator).previousIndex();
    }

    @Override
    public final void set(Object value) {
        checkForComodification();
        ((ListIterator) iterator).set(value);
    }
}
