/*
 * Holds one canonical object per key in a map. registerInstance either stores a new object or
 * merges its values into the one already stored, and always returns the stored one. Subclasses
 * supply the key and object types.
 */
package com.eldevex.albertheijn.data.factory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaseCenterFactory<K, T extends BaseCentreFactoryObject<K, T>>
{

    /**
     * A synchronized wrapper, so single get and put calls are atomic. Iterating the values view
     * still needs a lock on this map.
     */
    protected final Map<K, T> registeredObjects = Collections.synchronizedMap(new HashMap<K, T>());

    /**
     * Returns the registered instances
     * 
     * @return the collection of registered instances
     */
    public Collection<T> getRegisteredInstances() {

        // A live view of the map, not a snapshot.
        return registeredObjects.values();
    }

    public synchronized T registerInstance(T newObject) {

        T registeredObject = null;

        if (newObject != null) {
            
            registeredObject = find(newObject);
            
            // When an entry already exists and the new object is not equal to it, the new values
            // are copied into the existing entry. The new object is never stored. When the two are
            // equal, the stored entry is returned untouched.
            if (registeredObject != null && !registeredObject.equals(newObject)) {
                
                copyValues(registeredObject, newObject);
                
            } else if (registeredObject == null) {
                
                // A null argument skips all of this and returns null.
                registeredObjects.put(newObject.getKey(), newObject);
                registeredObject = newObject;
                
            }
        }

        return registeredObject;
    }

    protected synchronized T find(T object) {

        return registeredObjects.get(object.getKey());
    }

    protected synchronized T find(K key) {

        return registeredObjects.get(key);
    }

    protected void copyValues(T registeredObject, T newObject) {

        registeredObject.copy(newObject);
    }
}
