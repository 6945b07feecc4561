/*
 * Collection view over a map's values: queries and clear go straight to the backing map, iteration
 * walks the map's entry set through ValuesIterator, and each removal first tries the
 * AbstractCollection iterator path, falling back to key-based removal on the map when that path
 * throws UnsupportedOperationException.
 */
package app.encoding;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesView extends AbstractCollection
{
    public final Map backingMap;

    public MapValuesView(Map map)
    {
        this.backingMap = map;
    }

    @Override
    public final void clear()
    {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object value)
    {
        return this.backingMap.containsValue(value);
    }

    @Override
    public final boolean isEmpty()
    {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator()
    {
        return new ValuesIterator(this.backingMap.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object o)
    {
        try
        {
            return super.remove(o);
        }
        catch(UnsupportedOperationException e)
        {
            // The fallback removes only the first entry whose value equals o, comparing
            // null-safely, and returns at once so the loop never continues over the changed map.
            for(Map.Entry entry : (Set<Map.Entry>)backingMap.entrySet())
            {
                if(com.google.common.base.Objects.equal(o, entry.getValue()))
                {
                    this.backingMap.remove(entry.getKey());
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        // Throws NullPointerException on a null collection before any work starts.
        collection.getClass();
        try
        {
            return super.removeAll(collection);
        }
        catch(final UnsupportedOperationException e)
        {
            // Keys are gathered first and removed afterwards, since removing inside the entry-set
            // loop would change the map under iteration; e.g. {a=1, b=2, c=1} with [1] removes a
            // and c and returns true.
            final HashSet answer = new HashSet();
            for(Map.Entry entry : (Set<Map.Entry>)backingMap.entrySet())
            {
                if(collection.contains(entry.getValue()))
                {
                    answer.add(entry.getKey());
                }
            }

            return backingMap.keySet().removeAll(answer);
        }
    }

    @Override
    public final boolean retainAll(Collection collection)
    {
        collection.getClass();
        try
        {
            return super.retainAll(collection);
        }
        catch(final UnsupportedOperationException e)
        {
            // Collects the keys whose values the collection contains and keeps only those; e.g.
            // {a=1, b=2, c=1} with [1] keeps a and c and drops b.
            final HashSet answer = new HashSet();
            for(Map.Entry entry : (Set<Map.Entry>)backingMap.entrySet())
            {
                if(collection.contains(entry.getValue()))
                {
                    answer.add(entry.getKey());
                }
            }

            return backingMap.keySet().retainAll(answer);
        }
    }

    @Override
    public final int size()
    {
        return this.backingMap.size();
    }
}
