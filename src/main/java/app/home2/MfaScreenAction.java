/*
 * Packs several small callbacks into one Function0, with actionId choosing which one runs against
 * target. Value 0 pushes Unit into the renderer's refresh flow, 1 returns the negation of a
 * boolean State, and 2 finishes the activity. Any other value builds the view binding of a redeem
 * bottom sheet from its inflated view. target must have the type its branch casts to, or invoke
 * throws ClassCastException.
 */
package app.home2;

import app.dorvirel.redeem.LegacyDorviRelRedeemBottomSheet;
import androidx.viewbinding.ViewBindings;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.MutableSharedFlow;
import databinding.PurchaseStampsRedeemBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;

import nl.ah.appie.mfa.MfaActivity;
import nl.ah.appie.util.view.ProgressButton;

final public class MfaScreenAction implements kotlin.jvm.functions.Function0{
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls to the binding branch.
     */
    public final int actionId;

    /**
     * The object the chosen branch acts on; its required type depends on actionId.
     */
    public final Object target;

    public MfaScreenAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                final HomeContentRenderer homeContentRenderer = (HomeContentRenderer) target;
                MutableSharedFlow channel = homeContentRenderer.refreshChannel;
                Unit message = Unit.INSTANCE;
                // tryEmit never suspends and its boolean result is dropped, so if the flow cannot
                // take the value without suspending, this refresh is lost.
                channel.tryEmit(message);
                return message;
            case 1:
                final State state = (State) target;
                // Unboxes the state's value, so a null value throws NullPointerException; a state
                // holding true yields false.
                return !(Boolean) state.getValue();
            case 2:
                final MfaActivity context = (MfaActivity) target;
                context.finish();
                return Unit.INSTANCE;
            default:
                final LegacyDorviRelRedeemBottomSheet.Companion companion =
                        LegacyDorviRelRedeemBottomSheet.Companion;
                final LegacyDorviRelRedeemBottomSheet legacyDorviRelRedeemBottomSheet = (LegacyDorviRelRedeemBottomSheet) target;

                // requireView throws IllegalStateException when the sheet has no view yet, so this
                // branch works only after the view is created.
                final android.view.View view = legacyDorviRelRedeemBottomSheet.requireView();

                // Binds the bottom sheet's views; the id of the first missing view ends up in the exception.
                int id = 2131362679;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362679);
                if (progressBar != null) {
                    // Each id is stored before its lookup, so the error names exactly the view
                    // that came back null; if the button lookup fails, for example, id still holds
                    // 2131363127.
                    id = 2131363126;
                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363126);
                    if (layout != null) {
                        id = 2131363127;
                        ProgressButton button = (ProgressButton) ViewBindings.findChildViewById(view, 2131363127);
                        if (button != null) {
                            id = 2131363128;
                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131363128);
                            if (firstTextView != null) {
                                id = 2131363129;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131363129);
                                if (secondTextView != null) {
                                    id = 2131363130;
                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131363130);
                                    if (thirdTextView != null) {
                                        // Reached only when all six children exist; the root view
                                        // must itself be a NestedScrollView or the cast fails.
                                        return new PurchaseStampsRedeemBinding(
                                                (NestedScrollView) view,
                                                progressBar, layout, button,
                                                firstTextView, secondTextView, thirdTextView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }

                final String errorString = "Missing required view with ID: ";
                throw new java.lang.NullPointerException(
                        errorString.concat(
                                view.getResources().getResourceName(
                                        id
                                )
                        )

                );
        }
    }
}
