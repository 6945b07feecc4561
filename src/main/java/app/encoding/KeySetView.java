/*
 * Key-set view that answers membership, emptiness and size by asking its backing map on each call.
 */
package app.encoding;

import java.util.Map;

public class KeySetView extends SetViewBase
{
    public final Map backingMap;

    /**
     * Stores the given map reference, so later changes to the map show through.
     */
    public KeySetView(ValueMap backingMap)
    {
        this.backingMap = backingMap;
    }

    @Override
    public final boolean contains(Object key)
    {
        return this.backingMap.containsKey(key);
    }

    @Override
    public final boolean isEmpty()
    {
        return this.backingMap.isEmpty();
    }

    @Override
    public final int size()
    {
        return this.backingMap.size();
    }
}
