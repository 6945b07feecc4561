/*
 * Lazily creates the entry-set and values views of a map subclass on first request and keeps them
 * in transient fields, which default serialization skips, so later calls return the same view
 * object.
 */
package app.encoding;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractMapBase extends AbstractMap
{
    public transient EntrySetView entrySetCache;
    public transient MapValuesView valuesCache;

    @Override
    public final Set entrySet()
    {
        EntrySetView entrySetView = this.entrySetCache;
        if(entrySetView == null)
        {
            // The concrete subclass must be an EntryMap, or this cast throws ClassCastException on
            // the first call.
            EntryMap entryMap = (EntryMap)this;
            entrySetView = new EntrySetView(entryMap);
            this.entrySetCache = entrySetView;
        }

        return entrySetView;
    }

    @Override
    public final Collection values()
    {
        MapValuesView mapValuesView = this.valuesCache;
        if(mapValuesView == null)
        {
            mapValuesView = new MapValuesView(this);
            this.valuesCache = mapValuesView;
        }

        return mapValuesView;
    }
}
