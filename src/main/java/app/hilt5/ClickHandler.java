package app.hilt5;

import android.view.View;

import androidx.fragment.app.FragmentKt;

import a8.a_2;

import backpress.BackPressedLambda;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.belbetor.popups.views.PlusMinusPopupView;

/**
 * Click listener whose kind selects the action and the expected type of target: 0 means a
 * fragment, 1 means a BackPressedLambda, any other value means a Function0.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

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
                // Every branch pairs a_2.g(view) with a_2.h() in finally, so the closing call runs
                // even when the action throws.
                a_2.g(view);
                try {
                    // Asks the host to close the page through the "requestClosePage" fragment
                    // result. A listener must be registered under that key.
                    FragmentKt.setFragmentResult(memberErrorFixerFragment, "requestClosePage", l2.c_2.a());
                    return;
                } finally {
                    a_2.h();
                }
            case 1:
                BackPressedLambda backPressedLambda = (BackPressedLambda) this.target;
                a_2.g(view);
                try {
                    backPressedLambda.handleClick(view);
                    return;
                } finally {
                    a_2.h();
                }
            default:
                Function0 function0 = (Function0) this.target;
                // Only reads the constant; the value is not used.
                int defaultQuantity = PlusMinusPopupView.DEFAULT_QUANTITY;
                a_2.g(view);
                try {
                    function0.invoke();
                    return;
                } finally {
                    a_2.h();
                }
        }
    }
}
