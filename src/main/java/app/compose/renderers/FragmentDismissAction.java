/*
 * No-argument action that either runs a wrapped callback or pops the back stack of an overview
 * fragment's parent, chosen by index.
 */
package app.compose.renderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.evlenia.overview.DorviRelOverviewFragment;

public final class FragmentDismissAction implements Function0 {
    public final int index;
    public final Object value;

    public FragmentDismissAction(Object value) {
        // The one-argument form sets index 1, so value must be a DorviRelOverviewFragment.
        this(value, 1);
    }

    public FragmentDismissAction(Object value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
            switch (index) {
                // Index 0 expects value to be a Function0.
                case 0:
                    {
                        ((Function0) value).invoke();
                        return Unit.INSTANCE;
                    }
                default:
                    ((DorviRelOverviewFragment) value).getParentFragmentManager().popBackStack();
                    return Unit.INSTANCE;
            }
    }
}
