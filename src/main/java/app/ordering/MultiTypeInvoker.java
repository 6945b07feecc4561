/*
 * One restart lambda shared by four composables and chosen by kind: 0 redraws OrdersOverview, 1
 * redraws PrimaryButton, 2 redraws the delete icon row, and any other value redraws MagazineItem.
 * owner and callback are stored as general types and cast back in each case, so the constructor
 * values must match the kind or the cast throws ClassCastException. Each case forces bit 0 on the
 * captured flags before updateChangedFlags.
 */
package app.ordering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.callbacks.ActionCallback;
import app.compose.generated.PrimaryButtonKt;
import app.feedback2.DeleteIconRow;
import myorders.overview.OrdersOverviewViewModel;
import app.editorial.magazines.MagazineScreenKt;
import app.editorial.magazines.MagazineViewData;
import ixnobex.PrimaryButtonViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiTypeInvoker implements Function2 {
    public final int kind;
    public final Object owner;
    /**
     * Declared as ActionCallback but cast to Function0 or Function1 depending on kind, so the
     * object passed in must also implement the matching function type.
     */
    public final ActionCallback callback;
    public final int changedFlags;

    /**
     * kind is the last constructor argument even though it is the first field.
     */
    public MultiTypeInvoker(Object owner, ActionCallback callback, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {

            case 0: {
                OrdersOverviewViewModel viewModel = (OrdersOverviewViewModel)owner;
                Function0 onClick = (Function0)callback;
                int flags = this.changedFlags | 1;
                OrdersOverviewKt.OrdersOverview(viewModel, onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }
            case 1: {
                PrimaryButtonViewData buttonData = (PrimaryButtonViewData)owner;
                Function1 onClick = (Function1)callback;
                int flags = this.changedFlags | 1;
                PrimaryButtonKt.PrimaryButton(buttonData, onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }

            case 2: {
                Modifier modifier = (Modifier)owner;
                Function0 onDelete = (Function0)callback;
                int flags = this.changedFlags | 1;
                // This call takes the flags first and the composer second, unlike the other cases,
                // which put the data and the callback first.
                DeleteIconRow.renderDeleteIcon(RecomposeScopeImplKt.updateChangedFlags(flags), (Composer)composer, modifier, onDelete);
                return Unit.INSTANCE;
            }
            // Catches every kind other than 0, 1 and 2, such as 3 or -1, and treats all of them as
            // a magazine item.
            default: {
                MagazineViewData magazine = (MagazineViewData)owner;
                Function1 onClick = (Function1)callback;
                int flags = this.changedFlags | 1;
                MagazineScreenKt.MagazineItem(magazine, onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }
        }
    }
}
