/*
 * Wraps three composable calls, each fed a stored target, a stored data object and changed flags,
 * and picks one by kind when invoked with a Composer. Kind 0 draws the delivery discount screen
 * from a Modifier and a PelneTroViewModel. Kind 1 draws an author image from quote view data and a
 * Modifier. Any other kind draws the week picker from a WeekMenuState and a WeekMenuViewModel. The
 * three-argument constructor always sets kind 1, and the four-argument one takes the kind
 * explicitly.
 */
package app.pelnetro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import pelnetro.presentation.PelneTroViewModel;

import ixnobex.ComponentViewData;

import author.ui.AuthorItemContent;

import app.picker.model.WeekMenuState;
import app.recipe.ui.WeekMenuScreenKt;
import app.ui.hilt2.WeekMenuViewModel;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStateUpdater implements Function2 {
    public final int kind;
    public final Object data;
    public final Object target;
    public final int changed;

    /**
     * Its data parameter is typed ViewModel, matching the view models that kind 0 and the default
     * branch cast it to.
     */
    public ComposeStateUpdater(Object target, ViewModel data, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The cast runs before the switch, so a second argument that is not an Integer fails for
        // every kind; a null one fails only at the getClass or intValue call inside the branch.
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                changedValue.getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeliveryDiscountComponentsKt.DeliveryDiscountScreen((Modifier) this.target, (PelneTroViewModel) this.data, composer, flags);
                break;
            case 1:
                changedValue.intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // AuthorImage takes the flags and composer first and the view data and modifier
                // after, unlike the other two targets.
                AuthorItemContent.AuthorImage(flags, composer, (ComponentViewData.QuoteViewData) this.data, (Modifier) this.target);
                break;
            default:
                changedValue.intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WeekMenuScreenKt.WeekPicker((WeekMenuState) this.target, (WeekMenuViewModel) this.data, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always builds a kind 1 instance, so data holds the QuoteViewData and target holds the
     * Modifier that AuthorImage expects.
     */
    public ComposeStateUpdater(int changed, ComponentViewData.QuoteViewData quoteViewData, Modifier modifier) {
        this.kind = 1;
        this.data = quoteViewData;
        this.target = modifier;
        this.changed = changed;
    }
}
