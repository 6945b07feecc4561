/*
 * One Function0 that dispatches on kind to five unrelated actions on target. They are building a
 * descriptor from a SerializerOwner, deactivating a TabActivity's view model, invoking a wrapped
 * Function0, collapsing a CollapsablePlusMinState, and reading a ProgressSource's progress. Target
 * must have the type its kind expects, or the cast throws ClassCastException.
 */
package serialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.consent2.DescriptorType;
import app.quantity2.CollapsablePlusMinState;
import app.quantity2.CollapsableState;
import app.result3.ProgressSource;
import nl.ah.appie.app.tabs.TabActivity;

public final class SwitchedFunction0 implements Function0 {

    public final int kind;
    public final Object target;

    public SwitchedFunction0(Object instance, int kind) {
        this.kind = kind;
        this.target = instance;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (kind) {
            case 0:
                SerializerOwner owner = (SerializerOwner) target;
                // The owner's descriptors holder is read here, so its value is resolved only when
                // this kind is invoked.
                return DescriptorFactory.create(owner, (DescriptorType[]) owner.descriptors.getValue());
            case 1:
                int[][] tints = TabActivity.ITEM_TINT_STATES;
                TabActivity activity = (TabActivity) target;
                activity.getViewModel().setActive(false);
                return Unit.INSTANCE;
            case 2:
                final Function0 _this = (Function0) target;
                // The wrapped function's own result is discarded and Unit is returned in its
                // place.
                _this.invoke();
                return Unit.INSTANCE;
            case 3:
                CollapsablePlusMinState _this2 = (CollapsablePlusMinState) target;
                CollapsableState _this3 = CollapsableState.Collapsed;
                _this2.state.setValue(_this3);
                return Unit.INSTANCE;
            // Any kind other than 0 to 3, including negatives, lands here and returns the progress
            // value.
            default:
                ProgressSource _this4 = (ProgressSource) target;
                return _this4.getProgress();
        }
    }
}
