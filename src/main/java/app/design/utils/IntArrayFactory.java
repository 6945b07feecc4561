/*
 * Returns a new zero-filled two-element int array on every call.
 */
package app.design.utils;

import kotlin.jvm.functions.Function0;

public final class IntArrayFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new int[2];
    }
}
