/*
 * Never returns: each call throws IllegalStateException naming the absent LocalFragmentManager
 * composition local.
 */
package app.design.utils;

import kotlin.jvm.functions.Function0;

public final class MissingFragmentManagerError implements Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalFragmentManager not present".toString());
    }
}
