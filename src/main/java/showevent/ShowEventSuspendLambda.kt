/*
 * Decides whether the form tied to an event key should be shown. It first finds the stored form
 * rules that list the key. It then records their form key on the shared ShowEventLogic and checks
 * the rules against that logic's helpers. Proactive events, when ignoreProactive is false, must
 * first pass the session-elapsed check. They then need matching clock, target and date, plus the
 * percentage when one is set, and a successful match updates the last-shown time. Every other case
 * is evaluated without the session check or the timestamp update. Each outcome is built through
 * logic.showEventType.
 */
package showevent

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent

/**
 * Because the class is a suspend lambda, each invocation reruns the whole decision against the
 * current database contents.
 */
internal class ShowEventSuspendLambda(
    private val logic: ShowEventLogic,
    private val ignoreProactive: Boolean,
    private val eventKey: String
) : suspend () -> ShowFormEvent {

    /**
     * Loads every rule set, maps each one to its domain form, and takes the first whose events
     * contain the key. If several rule sets list the key, the earliest in DAO order wins.
     */
    override suspend fun invoke(): ShowFormEvent {
        // Check if event in the DB (to see if exists)
        val eventExists = logic.localdb.getFormRulesDao().getAll().map { it.toDomain() }
            .firstOrNull { it.events.contains(eventKey) }

        if (eventExists == null) {
            logging("ShowEventLogic.kt", "Error: event not found.")
            return ShowFormEvent.DoNotShow(Reason.EventDoesNotExist)
        }

        // Store the form key in case event exists..
        logic.formKey = eventExists.formKey
        // formKey is written to the shared logic object before any rule is checked. It therefore
        // stays set even when the form is rejected. The updateLastShown calls below read it back.
        logging("ShowEventLogic.kt", "Event has been found...")

        // Check if event is proactive or passive
        val isProactive = eventExists.trigger.contains("proactive")

        // If event = passive or ignore proactive is TRUE, do NOT check if the form has been showed.
        // If ignore proactive is TRUE the form is shown right away, else the display logic decides.

        // If event = proactive and ignore proactive is FALSE, check the time since the form was last shown before considering display logic.
        if (isProactive && ignoreProactive.not()) {
            // Only proactive events with ignoreProactive false reach this branch. A proactive
            // event with ignoreProactive true falls through to the else branch and is accepted
            // immediately.
            logging(
                "ShowEventLogic.kt",
                "The event is proactive... Ignore proactive rules is set to: false"
            )

            val lastTimeShown = eventExists.shownTimestamp
            val hasBeen24Hours = logic.isSessionElapsed(eventExists, lastTimeShown)

            // If the session has not elapsed, the method returns a non-match at once, and no
            // clock, target, date or percentage rule is evaluated.
            if (hasBeen24Hours.not()) {
                logging(
                    "ShowEventLogic.kt",
                    "Not showing form. The period between the last time shown and today is NOT bigger than the established scope."
                )
                return logic.showEventType(
                    isMatching = false,
                    formRules = null
                )
            }

            logging(
                "ShowEventLogic.kt",
                "The period between the last time shown and today is bigger than the established scope..."
            )

            // All three checks run before the result is combined, so their values are available
            // for the rejection log.
            val clockMatches = logic.isClockMatching(eventExists)
            val targetMatches = logic.isTargetMatching(eventExists)
            val isDateMatching = logic.isDateMatching(eventExists)

            var percentageLogicActive = false

            // Percentage logic counts as active for any non-empty value. Both null and "" leave it
            // inactive.
            eventExists.percentage.let {
                if (it.isNullOrEmpty()) {
                    logging("ShowEventLogic.kt", "Percentage logic is NOT active...")
                    percentageLogicActive = false
                } else {
                    percentageLogicActive = true
                    logging("ShowEventLogic.kt", "Percentage logic is active...")
                }
            }

            if (percentageLogicActive.not()) {
                if (clockMatches.and(targetMatches).and(isDateMatching)) {
                    // Update lastTimeShown
                    logging("ShowEventLogic.kt", "Updating last time this event has been shown...")
                    // Only this proactive path records the show time, and isSessionElapsed reads
                    // that time on later calls. The passive paths never update it.
                    logic.localdb.updateLastShown(logic.formKey)
                    return logic.showEventType(
                        isMatching = true,
                        formRules = eventExists
                    )
                } else {
                    logging(
                        "ShowEventLogic.kt",
                        "Not showing form. One of the following expressions is false: matches clock logic? = $clockMatches, is Android target? = $targetMatches, matches date logic? = $isDateMatching"
                    )

                    return logic.showEventType(
                        isMatching = false,
                        formRules = null
                    )
                }
            }

                // This point is reached only when a percentage is set. The match then needs all
                // four checks to be true.
                val percentageMatches = logic.isWithinPercentage(eventExists)

                if (percentageMatches.and(clockMatches).and(targetMatches).and(isDateMatching)) {
                    // Update lastTimeShown
                    logging("ShowEventLogic.kt", "Updating last time this event has been shown...")
                    logic.localdb.updateLastShown(logic.formKey)
                    return logic.showEventType(
                        isMatching = true,
                        formRules = eventExists
                    )
                } else {
                    logging(
                        "ShowEventLogic.kt",
                        "Not showing form. One of the following expressions is false: matches clock logic? = $clockMatches, is Android target? = $targetMatches, matches date logic? = $isDateMatching, is percentage chance result true? = $percentageMatches"
                    )

                    return logic.showEventType(
                        isMatching = false,
                        formRules = null
                    )
                }
        } else {

            logging(
                "ShowEventLogic.kt",
                "The event is passive... Ignore proactive rules is set to: $ignoreProactive..."
            )

            // CHECK PERCENTAGE RULES
            var percentageLogicActive = false
            // With ignoreProactive true, the rules are returned as matching without checking date,
            // clock, target or percentage. This covers proactive events as well.
            if (ignoreProactive) return logic.showEventType(isMatching = true, formRules = eventExists)

            eventExists.percentage.let {
                if (it.isNullOrEmpty()) {
                    logging("ShowEventLogic.kt", "Percentage logic is NOT active...")
                    percentageLogicActive = false
                } else {
                    percentageLogicActive = true
                    logging("ShowEventLogic.kt", "Percentage logic is active...")
                }
            }

            if (percentageLogicActive.not()) {
                // The passive path does not call isSessionElapsed, so a passive form can match
                // again on every call.
                val isDateMatching = logic.isDateMatching(eventExists)
                val clockMatches = logic.isClockMatching(eventExists)
                val targetMatches = logic.isTargetMatching(eventExists)

                if (isDateMatching.and(clockMatches).and(targetMatches)) {
                    return logic.showEventType(
                        isMatching = true,
                        formRules = eventExists
                    )
                } else {
                    logging(
                        "ShowEventLogic.kt",
                        "Not showing form. One of the following expressions is false: matches clock logic? = $clockMatches, is Android target? = $targetMatches, matches date logic? = $isDateMatching"
                    )
                    return logic.showEventType(
                        isMatching = false,
                        formRules = null
                    )
                }
            }

            // CHECK FOR PERCENTAGE RULES
                val percentageMatches = logic.isWithinPercentage(eventExists)
                // All four values are computed before they are combined, so the rejection log can
                // report each of them.
                val clockMatches = logic.isClockMatching(eventExists)
                val targetMatches = logic.isTargetMatching(eventExists)
                val isDateMatching = logic.isDateMatching(eventExists)

                if (percentageMatches.and(clockMatches).and(targetMatches).and(isDateMatching)) {
                    return logic.showEventType(
                        isMatching = true,
                        formRules = eventExists
                    )
                } else {
                    logging(
                        "ShowEventLogic.kt",
                        "Not showing form. One of the following expressions is false: matches clock logic? = $clockMatches, is Android target? = $targetMatches, matches date logic? = $isDateMatching, is percentage chance result true? = $percentageMatches"
                    )
                    return logic.showEventType(
                        isMatching = false,
                        formRules = null
                    )
                }
        }
    }
}
