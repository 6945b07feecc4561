/*
 * Contract exposing a map view, an entry set, and removal by key and Long value.
 */
package app.encoding;

import java.util.Map;
import java.util.Set;

public interface ExtendedMap
{
    Map asMap();

    Set entries();

    boolean removeEntry(Object key, Long value);
}
