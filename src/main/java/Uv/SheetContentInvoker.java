package Uv;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import Uh.q_2;

import shopping.intent.state.GarleTroState.Available;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for AdvertisementViewKt.AdvertisementContent; it holds all seven arguments for
 * the repeated call.
 */
public final class SheetContentInvoker implements Function2 {
    public final q_2 content;
    public final Modifier modifier;
    public final Available available;
    public final ScreenSize screenSize;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public SheetContentInvoker(Modifier modifier, Available available, ScreenSize screenSize, Function0 action, q_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.available = available;
        this.screenSize = screenSize;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only changed has its lowest bit set; defaults goes on unchanged so default parameter
        // handling is kept.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdvertisementViewKt.AdvertisementContent(this.modifier, this.available, this.screenSize, this.action, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
