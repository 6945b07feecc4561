/*
 * Sets the holder's built-ins module once when invoked. If the holder has no module yet, the
 * captured module is stored and null is returned. Any later attempt throws an AssertionError that
 * names both the current module and the rejected one.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

import jvm.JvmBuiltInsHolder;
import module.OrderOverviewViewModel;

public final class BuiltInsModuleSetter implements Function0 {
    public final BuiltInsHolder builtIns;
    public final OrderOverviewViewModel builtInsModule;

    public BuiltInsModuleSetter(
            JvmBuiltInsHolder builtInsHolder,
            OrderOverviewViewModel orderOverviewViewModel) {
        this.builtIns = builtInsHolder;
        this.builtInsModule = orderOverviewViewModel;
    }

    @Override
    public final Object invoke() {
        BuiltInsHolder builtInsHolder = this.builtIns;
        OrderOverviewViewModel orderOverviewViewModel = builtInsHolder.builtInsModule;
        OrderOverviewViewModel orderOverviewViewModel2 = this.builtInsModule;
        if (orderOverviewViewModel == null) {
            builtInsHolder.builtInsModule = orderOverviewViewModel2;
            return null;
        }
        // Setting the same module again also throws, because only null counts as unset.
        throw new AssertionError("Built-ins module is already set: " + builtInsHolder.builtInsModule + " (attempting to reset to " + orderOverviewViewModel2 + ")");
    }
}
