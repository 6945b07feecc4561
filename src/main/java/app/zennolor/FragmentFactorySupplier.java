/*
 * Supplier that creates a new RegisterSeldeNexFragment on each invoke for kind 0; any other kind
 * throws IllegalStateException saying LocalFragmentFactory is not present.
 */
package app.zennolor;

import cydeto.RegisterSeldeNexFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentFactorySupplier implements Function0 {
    public final int kind;

    public FragmentFactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The Companion access has no effect on the returned fragment.
                RegisterSeldeNexFragment.Companion.getClass();
                return new RegisterSeldeNexFragment();
            default:
                throw new IllegalStateException("CompositionLocal LocalFragmentFactory not present".toString());
        }
    }
}
