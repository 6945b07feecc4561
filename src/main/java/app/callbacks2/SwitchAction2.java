/*
 * No-argument callback whose kind selects the action on an untyped target. Kind 0 asks the stamps
 * view model to retry loading screen content, kind 1 reports an annual-subscription bundle click,
 * kind 2 returns whether the image pager has no images, and the default hands a foreground
 * observer on.
 */
package app.callbacks2;

import app.banner2.PremiumBannerType;
import app.network.AppLifecycle;
import app.productimage.pager.ProductImagePagerViewData;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;
import app.ui.fragment.SynoVexSettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchAction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DorviRelOverviewViewModel) this.target).onEvent(StampsEvent.RetryLoadingScreenContent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SynoVexSettingsViewModel) this.target).onBundleButtonClick(PremiumBannerType.ANNUAL_SUBSCRIPTION);
                return Unit.INSTANCE;
            case 2:
                // Returns a boxed Boolean, so callers of this kind get a value rather than Unit.
                return Boolean.valueOf(((ProductImagePagerViewData) this.target).images.isEmpty());
            default:
                androidx.lifecycle.a0_2.i.f.c((AppLifecycle.Observers.ForegroundObserver) this.target);
                return Unit.INSTANCE;
        }
    }
}
