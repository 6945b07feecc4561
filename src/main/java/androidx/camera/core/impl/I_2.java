/*
 * Declares a single method returning a list of K_2 entries.
 */
package androidx.camera.core.impl;

import java.util.List;

public interface I_2 {
    List<K_2> a();
}
