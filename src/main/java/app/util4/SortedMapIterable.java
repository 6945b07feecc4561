/*
 * Keeps the parent's map-creation behaviour and adds iteration that always yields no elements.
 */
package app.util4;

import java.util.Collections;
import java.util.Iterator;

public final class SortedMapIterable extends TreeMapFactory implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
