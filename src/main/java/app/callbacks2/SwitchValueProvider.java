/*
 * No-argument provider whose kind picks one of seven results from an untyped target. Kinds 0 to 2
 * send an event or click to a view model and return Unit. Kind 3 returns the image count, kind 4 a
 * new Compose mutable state seeded with the target string, kind 5 a relative week path, and the
 * default a dimension in pixels from the fragment's resources.
 */
package app.callbacks2;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import app.banner2.PremiumBannerType;
import app.bottomsheet2.ThemedBottomSheetFragment;
import app.dates.LocaleSettings;
import app.productimage.pager.ProductImagePagerViewData;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;
import kotlin.jvm.internal.Intrinsics;
import app.ui.fragment.SynoVexSettingsViewModel;
import alvovan.AlvoVanViewModel;
import alvovan.args.AlvoVanArgs;
import bonus6.AlvoVanIdentifier;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.ah.appie.app.belbetor.BelbetorEvent;
import nl.ah.appie.app.belbetor.BelbetorViewModel;

public final class SwitchValueProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchValueProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DorviRelOverviewViewModel) this.target).onEvent(StampsEvent.ShowPrivacyPolicy.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SynoVexSettingsViewModel) this.target).onBundleButtonClick(PremiumBannerType.UNLIMITED_ANNUAL_SUBSCRIPTION);
                return Unit.INSTANCE;
            case 2:
                ((BelbetorViewModel) this.target).emitUiEvent(BelbetorEvent.PendingUpdatedFailed.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return Integer.valueOf(((ProductImagePagerViewData) this.target).images.size());
            case 4:
                // Structural equality means that writing an equal string later does not count as a
                // change.
                SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                return SnapshotStateKt.mutableStateOf((String) this.target, policy);
            case 5:
                AlvoVanArgs alvoVanArgs = ((AlvoVanViewModel) this.target).quateVelArgs;
                AlvoVanIdentifier alvoVanIdentifier = alvoVanArgs.identifier;
                String str = alvoVanIdentifier.id;
                // Week numbers follow the app locale's week rules, so the same start date can map
                // to different weeks under different locales.
                TemporalField weekOfWeekBasedYear = WeekFields.of(LocaleSettings.getAppLocale()).weekOfWeekBasedYear();
                String path = alvoVanIdentifier.periodStartDate.get(weekOfWeekBasedYear) + "?groupId=" + str;
                // The prefix depends on whether pickMix is present. With week 12 and id abc this
                // gives /producten/pickmix/week/12?groupId=abc, or otherwise
                // /bonus/week/12?groupId=abc.
                return Intrinsics.stringPlus(alvoVanArgs.pickMix != null ? "/producten/pickmix/week/" : "/bonus/week/", path);
            default:
                return Integer.valueOf(((ThemedBottomSheetFragment) this.target).getResources().getDimensionPixelSize(2131165625));
        }
    }
}
