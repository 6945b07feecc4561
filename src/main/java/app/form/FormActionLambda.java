/*
 * Holds the arguments of one SavingsSectionKt.VelsaRioSection call so that the call can be
 * repeated. Each invoke casts its first argument to a Composer, unboxes and ignores the second,
 * recomputes the change flags and calls VelsaRioSection again with the stored owner, config and
 * five callbacks.
 */
package app.form;

import app.stamps.ui.CampaignLayoutScope;

import velsario.campaign.CampaignViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

// Re-invokes the composable with the updated change flags.
public final class FormActionLambda implements Function2 {
    public final CampaignLayoutScope owner;
    public final CampaignViewData config;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final Function1 onChange;
    /**
     * These are the flags of the original call, kept unchanged; each invoke derives fresh flags
     * from them.
     */
    public final int changedFlags;

    public FormActionLambda(CampaignLayoutScope owner, CampaignViewData config, Function0 onAction, Function0 onCancel, Function0 onConfirm, Function1 onSelect, Function1 onChange, int changedFlags) {
        this.owner = owner;
        this.config = config;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before RecomposeScopeImplKt.updateChangedFlags so recomposition is forced. For example, 0 becomes 1.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onSelect = this.onSelect;
        Function0 onAction = this.onAction;
        Function0 onCancel = this.onCancel;
        Function0 onConfirm = this.onConfirm;
        // The arguments follow the constructor's order: the three Function0 callbacks come before
        // the two Function1 callbacks.
        SavingsSectionKt.VelsaRioSection(this.owner, this.config, onAction, onCancel, onConfirm, onSelect, this.onChange, composer, c);
        // Function2 must return an Object, so Unit.INSTANCE stands in for no result.
        return Unit.INSTANCE;
    }
}
