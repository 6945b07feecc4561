/*
 * Runs one of two deferred actions by kind. Kind 0 forwards a DctViewData's viewActionType to a
 * Function1 unless the view data is loading. Any other kind starts an AutoLoginStarterJob on a
 * CoroutineScope in LAZY mode.
 */
package app.feed.ui2;

import action.ScreenAction;
import app.coroutine.CoroutineLauncher;
import app.coroutine.CoroutineScope;
import app.coroutine.StartMode;
import app.wallet.viewdata.ComponentViewData;
import app.wallet.viewdata.ComponentViewDataKt;
import hotspot.auth.AutoLoginStarterJob;
import hotspot.auth.KpnAutoLoginService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyOrCheckAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyOrCheckAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComponentViewData.DctViewData dctViewData = (ComponentViewData.DctViewData) this.first;
                // While isLoading reports true the action is dropped, so invocations during
                // loading have no effect.
                if (!ComponentViewDataKt.isLoading(dctViewData)) {
                    ScreenAction screenAction = dctViewData.viewActionType;
                    ((Function1) this.second).invoke(screenAction);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // This branch returns the launcher's result rather than Unit, so callers get
                // whatever launch produces.
                return CoroutineLauncher.launch((CoroutineScope) this.first, null, StartMode.LAZY, new AutoLoginStarterJob((KpnAutoLoginService) this.second, null), 1);
        }
    }
}
