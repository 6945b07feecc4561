/*
 * Never returns: each call throws IllegalStateException naming the absent
 * LocalNavigationController composition local.
 */
package app.design.utils;

import kotlin.jvm.functions.Function0;

public final class MissingNavControllerError implements Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalNavigationController not present".toString());
    }
}
