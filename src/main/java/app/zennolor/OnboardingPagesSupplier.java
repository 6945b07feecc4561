/*
 * Supplier whose result depends on kind: kind 0 builds a mutable list of four onboarding pages,
 * three skippable pages and a final go-for-it page; kind 3 returns null; kinds 1, 2 and every
 * other kind return Unit.
 */
package app.zennolor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import onboarding.GoForItOnboardingPage;
import onboarding.OnboardingPage;
import onboarding.SkippableOnboardingPage;

public final class OnboardingPagesSupplier implements Function0 {
    public final int kind;

    public OnboardingPagesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new ArrayList is built on every call, so a caller can change it without
                // affecting later results.
                return CollectionsKt.arrayListOf(new OnboardingPage[]{
                        new SkippableOnboardingPage(2131951850, -1, 2131231299),
                        new SkippableOnboardingPage(2131951851, -1, 2131231300),
                        new SkippableOnboardingPage(2131951852, -1, 2131231301),
                        new GoForItOnboardingPage(2131951853, -1, 2131231302, 2131951861)});
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
