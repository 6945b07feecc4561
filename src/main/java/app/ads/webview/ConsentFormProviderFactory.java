/*
 * Combines two roles in one object whose untyped fields are cast differently by each method. After
 * the six-provider constructor, get2 pulls an Application, settings, a preference store and form
 * data from providers and returns a new ConsentForm. After the single-argument constructor, the
 * fields hold a list, a map and single entries instead. findMatch and matches then pick an entry
 * against a player's current state, and computeMappings rebuilds mapProvider through addIfPresent.
 */
package app.ads.webview;

import android.app.Application;

import com.google.android.gms.internal.ads.HZ;
import com.google.android.gms.internal.ads.Jc0;
import com.google.android.gms.internal.ads.MZ;
import com.google.android.gms.internal.ads.Mt_2;
import com.google.android.gms.internal.ads.co_2;
import com.google.android.gms.internal.ads.fZ;
import com.google.android.gms.internal.ads.jZ;
import com.google.android.gms.internal.ads.lZ;
import com.google.android.gms.internal.ads.qY;
import com.google.android.gms.internal.ads.rs_2;
import com.google.android.gms.internal.ads.uf0;

public final class ConsentFormProviderFactory implements Provider2 {
    public final Object applicationProvider;
    public Object listProvider;
    public Object mapProvider;
    public Object prefsProvider;
    public Object formDataProvider;
    public Object formContextProvider;

    public ConsentFormProviderFactory(Provider2 applicationProvider, Provider2 listProvider, ScopedProvider mapProvider, Provider2 prefsProvider, InstanceProvider formDataProvider, FormContext formContext) {
        this.applicationProvider = applicationProvider;
        this.listProvider = listProvider;
        this.mapProvider = mapProvider;
        this.prefsProvider = prefsProvider;
        this.formDataProvider = formDataProvider;
        this.formContextProvider = formContext;
    }

    /**
     * Returns the first entry of playingPeriods that matches the player's current uid and indices.
     * Only when the list is empty does it fall back to readingPeriod, which must also match;
     * otherwise the result is null.
     */
    public static uf0 findMatch(Jc0 player, jZ playingPeriods, uf0 readingPeriod, rs_2 timeline) {
        Mt_2 timeline2 = player.l();
        int currentIndex = player.e();
        // When timeline2.o() is true, uid stays null, and a null uid matches no entry because
        // equals(null) is false.
        Object uid = timeline2.o() ? null : timeline2.f(currentIndex);
        if (!player.p() && !timeline2.o()) {
            rs_2 period = timeline2.d(currentIndex, (rs_2) timeline, false);
            player.j();
            int adGroupIndex = qY.a;
            period.getClass();
        }
        for (int i = 0; i < playingPeriods.size(); i++) {
            uf0 mediaPeriodInfo = (uf0) playingPeriods.get(i);
            if (matches(mediaPeriodInfo, uid, player.p(), player.b(), player.c())) {
                return mediaPeriodInfo;
            }
        }
        // A non-empty list with no match returns null without consulting readingPeriod.
        if (!playingPeriods.isEmpty() || readingPeriod == null) {
            return null;
        }
        if (!matches(readingPeriod, uid, player.p(), player.b(), player.c())) {
            return null;
        }
        return readingPeriod;
    }

    /**
     * An entry matches only if its a equals periodUid. Then, when isPlayingAd is true, both b and
     * c must equal the given indices; otherwise both b and e must be -1. Example: isPlayingAd
     * false with b = -1 and e = 2 gives false.
     */
    public static boolean matches(uf0 mediaPeriodInfo, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup) {
        if (!mediaPeriodInfo.a.equals(periodUid)) {
            return false;
        }
        if (isPlayingAd) {
            if (mediaPeriodInfo.b != adGroupIndex || mediaPeriodInfo.c != adIndexInAdGroup) {
                return false;
            }
            return true;
        } else if (mediaPeriodInfo.b == -1 && mediaPeriodInfo.e == -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the given timeline's a returns anything but -1 for the entry's key, the entry is added
     * with that timeline. Otherwise it falls back to a timeline looked up in mapProvider by entry.
     * Nothing is added if no timeline is stored there or the entry is null.
     */
    public void addIfPresent(lZ builder, uf0 mediaPeriodInfo, Mt_2 timeline) {
        if (mediaPeriodInfo != null) {
            if (timeline.a(mediaPeriodInfo.a) != -1) {
                builder.a(mediaPeriodInfo, timeline);
                return;
            }
            Mt_2 existingTimeline = (Mt_2) ((MZ) this.mapProvider).get(mediaPeriodInfo);
            if (existingTimeline != null) {
                builder.a(mediaPeriodInfo, existingTimeline);
            }
        }
    }

    /**
     * Rebuilds the mapping from scratch. With an empty list it tries formDataProvider,
     * formContextProvider and prefsProvider, skipping any that co_2.c pairs with one already
     * tried. Otherwise it adds every list item, plus prefsProvider if the list lacks it.
     */
    public void computeMappings(Mt_2 timeline) {
        lZ builder = new lZ(4);
        if (((jZ) this.listProvider).isEmpty()) {
            addIfPresent(builder, (uf0) this.formDataProvider, timeline);
            if (!co_2.c((uf0) this.formContextProvider, (uf0) this.formDataProvider)) {
                addIfPresent(builder, (uf0) this.formContextProvider, timeline);
            }
            if (!co_2.c((uf0) this.prefsProvider, (uf0) this.formDataProvider) && !co_2.c((uf0) this.prefsProvider, (uf0) this.formContextProvider)) {
                addIfPresent(builder, (uf0) this.prefsProvider, timeline);
            }
        } else {
            for (int i = 0; i < ((jZ) this.listProvider).size(); i++) {
                addIfPresent(builder, (uf0) ((jZ) this.listProvider).get(i), timeline);
            }
            if (!((jZ) this.listProvider).contains((uf0) this.prefsProvider)) {
                addIfPresent(builder, (uf0) this.prefsProvider, timeline);
            }
        }
        // mapProvider is replaced only here, so addIfPresent lookups during this build still read
        // the previous map.
        this.mapProvider = builder.b();
    }

    @Override
    public Object get2() {
        // Expects the six-provider constructor, which fills every field with a provider.
        Application application = (Application) ((Provider2) this.applicationProvider).get2();
        AdConfig adsConfig = (AdConfig) ((Provider2) this.listProvider).get2();
        ConsentSettings settings = (ConsentSettings) ((Provider2) this.mapProvider).get2();
        PreferenceStore prefsStore = (PreferenceStore) ((Provider2) this.prefsProvider).get2();
        FormData2 formData = (FormData2) ((Provider2) this.formDataProvider).get2();
        return new ConsentForm(application, settings, prefsStore, formData, (FormContext) (Provider2) this.formContextProvider);
    }

    /**
     * Seeds applicationProvider with the timeline, and the list and map fields with preset values
     * from HZ and MZ. The other three fields start null, and addIfPresent skips null entries.
     */
    public ConsentFormProviderFactory(rs_2 timeline) {
        this.applicationProvider = timeline;
        fZ listFactory = jZ.b;
        this.listProvider = HZ.e;
        this.mapProvider = MZ.g;
    }
}
