/*
 * Renders an entry as key=value by casting itself to EntryMap.Node; a null key or value prints as
 * "null".
 */
package app.camera.quirks;

import java.util.Map;

public abstract class MapEntryBase<K, V> implements Map.Entry<K, V> {
    @Override
    public final String toString() {
        return String.valueOf((Object) ((EntryMap.Node) this).key) + "=" + String.valueOf((Object) ((EntryMap.Node) this).value);
    }
}
