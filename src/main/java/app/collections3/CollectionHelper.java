/*
 * Static helpers: one appends an item to a list and returns a fresh A0_2, the other maps a key to
 * a new factory value.
 */
package app.collections3;

import androidx.camera.core.impl.A0_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionHelper implements util.ListenerSet.Event {
    public static A0_2 addAndCreate(ArrayList buf, A0_2 de) {
        buf.add(de);
        return new A0_2();
    }

    /**
     * An existing mapping for the same key is replaced.
     */
    public static void putNew(HashMap m, registry.AppComponent k) { m.put(k, new factories.PublicKeyFactory.AppComponent()); }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
