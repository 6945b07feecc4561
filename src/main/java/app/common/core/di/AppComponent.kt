/*
 * Carries the providers the debit card enrollment and delivery bundle components need; only the
 * member repository provider has no default and must be given.
 */
package app.common.core.di

import app.common.core.analytics.AnalyticsTracker
import app.common.core.base.data.EnrollmentRepository
import app.common.core.base.data.RegionRepository
import app.common.core.member.MemberRepository
import di.AppComponentHolder
import javax.inject.Provider

class AppComponent(
    // the debit card enrollment's parts, from the application's component on each call
    @JvmField val analyticsTracker: Provider<AnalyticsTracker> = Provider { AnalyticsTracker(application().eventTracker) },
    @JvmField val enrollmentRepository: Provider<EnrollmentRepository> = Provider { EnrollmentRepository(application().enrollDctCardUseCase()) },
    @JvmField val regionRepository: Provider<RegionRepository> = Provider { RegionRepository(application().regionFeatures()) },
    @JvmField val memberRepositoryProvider: Provider<MemberRepository>,
) {

    class SynoVexReceiptComponent(@JvmField val appComponent: AppComponent)

    class EnrollmentComponent(@JvmField val appComponent: AppComponent)
}

/**
 * Reads the application-wide component from its holder on each call, so the default providers use
 * whichever component is installed at the moment get is called.
 */
private fun application() = AppComponentHolder.instance.appComponent
