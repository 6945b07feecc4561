/*
 * Updates the take-over's stored appearance count in shared preferences each time a Showing state
 * passes through the use case's flow. It uses the elapsed time that was fixed when that flow was
 * built.
 */
package takeover

import androidx.core.content.edit
import kotlin.time.Duration
import app.takeover.model.HomeTakeOverState

internal class TakeOverCountUpdater(
    private val useCase: ObserveHomeTakeOverUseCase,
    private val timeWindow: Duration,
) {
    fun update(state: HomeTakeOverState) {
        when {
            state == HomeTakeOverState.Showing &&
                    timeWindow <= TakeOverConstants.takeOverWindow &&
                    useCase.prefs.preferences.getInt("number_of_appearance_of_purchase_stamps_home_take_over", 0) < 5 -> {
                useCase.prefs.preferences.edit {
                    // Counts up to five within the window: a stored 4 becomes 5, and at 5 this
                    // branch is skipped, matching the limit isItTimeToShow checks.
                    putInt(
                        "number_of_appearance_of_purchase_stamps_home_take_over",
                        useCase.prefs.preferences.getInt("number_of_appearance_of_purchase_stamps_home_take_over", 0) + 1,
                    )
                }
            }

            // Window has passed: reset the count and start a new window from now
            state == HomeTakeOverState.Showing &&
                    timeWindow > TakeOverConstants.takeOverWindow -> {
                // The new start time is only read by the next invoke call.
                val timestamp = System.currentTimeMillis()
                useCase.prefs.preferences.edit {
                    putInt("number_of_appearance_of_purchase_stamps_home_take_over", 0)
                }
                useCase.prefs.preferences.edit {
                    putLong("date_of_first_appearance_of_purchase_stamps_home_take_over", timestamp)
                }
            }
        }
    }
}
