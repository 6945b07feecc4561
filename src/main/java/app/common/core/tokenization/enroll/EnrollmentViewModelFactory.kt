package app.common.core.tokenization.enroll

import app.common.core.analytics.AnalyticsTracker
import app.common.core.base.data.EnrollmentRepository
import app.common.core.base.data.RegionRepository
import javax.inject.Provider

/** Makes the enrollment's view model from the component's tracker, card enrollment and region features. */
class EnrollmentViewModelFactory(
    private val analyticsTracker: Provider<AnalyticsTracker>,
    private val enrollmentRepository: Provider<EnrollmentRepository>,
    private val regionRepository: Provider<RegionRepository>,
) : Provider<EnrollmentViewModel> {

    override fun get(): EnrollmentViewModel =
        EnrollmentViewModel(analyticsTracker.get(), enrollmentRepository.get(), regionRepository.get())
}
