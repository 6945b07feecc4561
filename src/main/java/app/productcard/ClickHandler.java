/*
 * Sends a view click to one of two targets, chosen by kind. A kind of 0 plays the tap animation on
 * a ShoppableListLineView. Any other value steps back inside a BottomSheetFragment: it pops one
 * child back-stack entry, or dismisses the sheet when no entry is left. Each branch runs its work
 * between Callback.onClick_ENTER and onClick_EXIT.
 */
package app.productcard;

import android.view.View;
import app.bottomsheet2.BottomSheetFragment;
import reflect.KProperty;
import com.dynatrace.android.callback.Callback;

public final class ClickHandler implements View.OnClickListener {
    // Selects which target the click is dispatched to
    public final int kind;
    public final Object target;

    /**
     * onClick casts target without a check, so obj must be the type that kind selects; otherwise
     * the first click throws ClassCastException.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShoppableListLineView shoppableListLineView = (ShoppableListLineView) this.target;
                Callback.onClick_ENTER(view);
                // The finally runs EXIT even after the early return or an exception, so each ENTER
                // gets its matching EXIT.
                try {
                    ShoppableListLineView.playTapAnimation(shoppableListLineView);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                KProperty<Object>[] kPropertyArr = BottomSheetFragment.delegatedProperties;
                Callback.onClick_ENTER(view);
                try {
                    // The toolbar update runs before the back-stack check, so it sees the stack as
                    // it was before this click pops or dismisses.
                    bottomSheetFragment.updateToolbarNavigation();
                    if (bottomSheetFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        bottomSheetFragment.getChildFragmentManager().popBackStack();
                        return;
                    } else {
                        bottomSheetFragment.dismiss();
                        return;
                    }
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
