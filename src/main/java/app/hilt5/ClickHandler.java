/*
 * Routes a view click to one of three actions chosen by the kind given at construction, casting
 * the stored target to the type that branch needs. Kind 0 sets a "requestClosePage" fragment
 * result on a MemberErrorFixerFragment. Kind 1 passes the view to BackPressedLambda.handleClick.
 * Every other kind invokes a Function0.
 */
package app.hilt5;

import android.view.View;

import androidx.fragment.app.FragmentKt;

import com.dynatrace.android.callback.Callback;

import backpress.BackPressedLambda;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.belbetor.popups.views.PlusMinusPopupView;

public final class ClickHandler implements View.OnClickListener {
    /**
     * This value must match the type of target, or the cast in onClick throws ClassCastException;
     * for example, kind 2 or -1 expects a Function0.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MemberErrorFixerFragment memberErrorFixerFragment = (MemberErrorFixerFragment) this.target;
                MemberErrorFixerFragment.Factory factory = MemberErrorFixerFragment.Companion;
                // Every branch pairs Callback.onClick_ENTER(view) with Callback.onClick_EXIT() in finally, so the closing call runs
                // even when the action throws.
                Callback.onClick_ENTER(view);
                try {
                    // The fragment result goes out under the request key "requestClosePage", so
                    // only a listener registered with that same key receives it.
                    FragmentKt.setFragmentResult(memberErrorFixerFragment, "requestClosePage", l2.c_2.a());
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            case 1:
                BackPressedLambda backPressedLambda = (BackPressedLambda) this.target;
                Callback.onClick_ENTER(view);
                try {
                    // The clicked view is passed through so the handler can inspect it.
                    backPressedLambda.handleClick(view);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                Function0 function0 = (Function0) this.target;
                int defaultQuantity = PlusMinusPopupView.DEFAULT_QUANTITY;
                Callback.onClick_ENTER(view);
                try {
                    // The Function0's return value is discarded.
                    function0.invoke();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
