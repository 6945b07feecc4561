package takeover

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.takeover.model.HomeTakeOverState
import logging.Logger
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.prefs3.SharedPreferencesHolder
import app.dorvirel.IsPhoneNumberVerifiedUseCase

/**
 * Decides whether the home take-over is shown; the appearance count lives in shared preferences
 * and is capped at 5 per 14-day window.
 */
class ObserveHomeTakeOverUseCase(
    val observeMemberUseCase: ObserveMemberUseCase,
    val isPhoneNumberVerifiedUseCase: IsPhoneNumberVerifiedUseCase,
    val prefs: SharedPreferencesHolder,
) {
    var state: HomeTakeOverState = HomeTakeOverState.ShouldShow

    /**
     * The take-over's state for each member emission; the window is the time since its first
     * appearance, and each Showing is counted.
     */
    operator fun invoke(): Flow<HomeTakeOverState> {
        val firstAppearance = prefs.preferences.getLong("date_of_first_appearance_of_purchase_stamps_home_take_over", 0L)
        val timeWindow = (System.currentTimeMillis() - firstAppearance).milliseconds
        val countUpdater = TakeOverCountUpdater(this, timeWindow)
        return ShowStateFlow(observeMemberUseCase(), this, timeWindow).onEach { countUpdater.update(it) }
    }

    suspend fun isItTimeToShow(
        timeWindow: Duration,
        member: Member2,
    ): Boolean {
        // Within the window the take-over may appear at most 5 times; after the window it may appear again
        val isWithinLimit = timeWindow <= TakeOverConstants.takeOverWindow &&
                prefs.preferences.getInt("number_of_appearance_of_purchase_stamps_home_take_over", 0) < 5
        val isExpired = timeWindow > TakeOverConstants.takeOverWindow
        val isActive = member.isActive
        // A null or empty phone number counts as missing.
        val hasPhoneNumber = member.phoneNumber?.isNotEmpty() == true

        // Order matters: window, active and profile checks run before the verification call, so
        // that call only happens for eligible members.
        return when {
            (isWithinLimit || isExpired).not() -> false
            isActive.not() -> false
            member.isProfileComplete().not() -> false
            // A member with a phone number sees the take-over only while it is unverified; a
            // member without one always passes this step.
            hasPhoneNumber -> isPhoneNumberVerified().not()
            else -> true
        }
    }

    suspend fun isPhoneNumberVerified(): Boolean {
        val isPhoneNumberVerifiedUseCaseResult = isPhoneNumberVerifiedUseCase.invoke()
        val exception = isPhoneNumberVerifiedUseCaseResult.exceptionOrNull()
        if (exception == null) {
            // Never throws here, since the exception was checked to be null.
            return isPhoneNumberVerifiedUseCaseResult.getOrThrow()
        } else {
            // A failed check counts as verified, so the take-over is not shown
            Logger.error(
                exception,
                "Unable to check phone number verification state",
            )
            return true
        }
    }
}
