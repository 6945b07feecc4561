package app.encoding;

import java.util.Iterator;
import java.util.Map;

/** Iterates a map's values over its entry iterator; remove writes through to the map. */
public final class ValuesIterator implements Iterator {
    public final Iterator entries;

    public ValuesIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public final Object next() {
        return ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public final void remove() {
        entries.remove();
    }
}
