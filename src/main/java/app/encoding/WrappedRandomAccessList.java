/*
 * WrappedCollection subtype marked RandomAccess, passing parent, key, delegate list and ancestor
 * unchanged to the superclass constructor.
 */
package app.encoding;

import java.util.List;
import java.util.RandomAccess;

/** Wrapped collection whose delegate list supports random access. */
public final class WrappedRandomAccessList extends WrappedCollection implements RandomAccess {

    public WrappedRandomAccessList(ComponentViewData parent, Object key, List delegate,
                                   WrappedCollection ancestor) {
        super(parent, key, delegate, ancestor);
    }
}
