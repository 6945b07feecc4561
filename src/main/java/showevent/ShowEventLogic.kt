/*
 * Decides whether the form for a key should be shown and, if so, how. getShowFormEvent loads the
 * stored rules for the key and runs target, percentage, clock, date and repeat-interval checks
 * joined by &&. It then passes the verdict to showEventType, which fetches the form data and maps
 * the outcome to a ShowFormEvent. getShowFormEvent stores the key in the formKey field, which the
 * repeat-interval check and the fetch read later, so it must run first.
 */
package showevent

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.GetFormDataEvent
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.model.FormRules
import concurrency.DispatcherProvider
import database.LocalDatabaseService
import formdata.GetAndSaveFormData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import operators.Operator
import sdk.SdkProvider
import time.TimeProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ShowEventLogic(
    val localdb: LocalDatabaseService = LocalDatabaseService(),
    val sdkProvider: SdkProvider = SdkProvider(),
    val dispatchers: DispatcherProvider = DispatcherProvider(),
    val timeProvider: TimeProvider = TimeProvider(),
    val getAndSaveFormData: GetAndSaveFormData = GetAndSaveFormData()
) {

    // Prepares a raw clock value before it is parsed as a LocalTime
    val timeTransform: (String?) -> String = { localTime ->
        localTime.orEmpty()
    }

    /**
     * Written by getShowFormEvent and read by isDateShownAndTodayPeriodBiggerThanScopeTimeSession
     * and showEventType; calling those directly beforehand uses the initial value.
     */
    var formKey: String = ""

    companion object {
        // Rolls a number in 0..99 and compares it with the rule's percentage
        @JvmStatic
        fun isWithinPercentage(formRules: FormRules): Boolean {
            return formRules.percentage?.let { percentage ->
                try {
                    // The roll is 0..99 and passes when it is below the percentage, so a
                    // percentage of 50 passes on 50 of the 100 values. A null percentage or one
                    // whose conversion throws counts as not within.
                    Random.nextInt(0, 100) < percentage.toInt()
                } catch (e: Exception) {
                    false
                }
            } ?: false
        }
    }

    /**
     * An empty target list matches everything, while a null list fails because both checks fall
     * back to false. Otherwise some target must have os "android", and if any target lists a
     * version, some version string must contain the SDK number as text, e.g. sdkInt 33 matches
     * "33" or "33-34". The two checks may be met by different targets.
     */
    fun isTargetMatching(rules: FormRules): Boolean {
        val target = rules.target
        if (target != null && target.isEmpty()) {
            return true
        }
        val osMatches = rules.target?.groupBy { it.os == "android" }?.any { it.key } ?: false
        // Only targets that list at least one non-empty version take part in the version check
        val versionTargets = rules.target?.filter { target -> target.version.any { it.isNotEmpty() } }
        // With no version constraints, the OS check alone decides.
        if (versionTargets != null && versionTargets.isEmpty()) {
            return osMatches
        }
        val sdkVersionInt = sdkProvider.sdkInt
        val sdkVersionIntInGivenArrayOfStrings = versionTargets?.flatMap { target ->
            target.version.filter { it.contains(sdkVersionInt.toString()) }
        }?.isNotEmpty() ?: false
        return osMatches && sdkVersionIntInGivenArrayOfStrings
    }

    /**
     * Because the checks are joined by &&, each runs only after the earlier ones pass, so the
     * shown date is saved only when every other check succeeded. With checkRules false, no rule is
     * checked and the form is fetched even when no rules are stored.
     */
    suspend fun getShowFormEvent(formKey: String, checkRules: Boolean): ShowFormEvent {
        return CoroutineScope(dispatchers.default).async {
            // Must come before the checks, since the shown-date save and the fetch read this
            // field.
            this@ShowEventLogic.formKey = formKey
            val formRules = localdb.getFormRules(formKey)
            val isMatching = if (checkRules) {
                formRules != null &&
                    isTargetMatching(formRules) &&
                    isWithinPercentage(formRules) &&
                    isClockMatching(formRules) &&
                    isDateMatching(formRules) &&
                    isDateShownAndTodayPeriodBiggerThanScopeTimeSession(formRules, localdb.getShownDate(formKey))
            } else {
                true
            }
            showEventType(formRules, isMatching)
        }.await()
    }

    /**
     * shownDate is read as epoch seconds, and elapsed time is measured from the start of today in
     * UTC, not from now. For example, a form shown at 1_000_000 with today starting at 1_086_400
     * gives 86_400, which is enough for a session of 1. A missing start of today returns false
     * straight out of the let.
     */
    suspend fun isDateShownAndTodayPeriodBiggerThanScopeTimeSession(rules: FormRules, shownDate: String?): Boolean {
        val isPeriodBigger = shownDate?.let {
            val shownAt = it.toLong()
            val elapsed = timeProvider.startOfToday()
                ?.toEpochSecond(ZoneOffset.UTC)
                ?.let { today -> today - shownAt }
                ?: return false
            // A session of 1 day gives a threshold of 86_400 here.
            elapsed >= rules.session.toDuration(DurationUnit.DAYS).inWholeSeconds
        }
        if (isPeriodBigger == null) {
            // Never shown before: remember it and allow showing
            localdb.saveShownDate(formKey)
            return true
        }
        return isPeriodBigger
    }

    /**
     * A null input becomes an empty string, which LocalTime.parse rejects, so the result is null.
     * Valid input is ISO time such as 14:30.
     */
    fun parseLocalTime(localTime: String?): LocalTime? {
        return try {
            LocalTime.parse(timeTransform(localTime))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * No clock rule means no restriction, while any time that fails to parse rejects the form.
     * Between excludes both ends, and an unrecognised operator gives false.
     */
    fun isClockMatching(formRules: FormRules): Boolean {
        val clock = formRules.clock ?: return true
        val nowTime = parseLocalTime(timeProvider.currentTime()) ?: return false
        val time = parseLocalTime(clock.time) ?: return false
        return when (Operator.get(clock.operator)) {
            Operator.After -> nowTime.isAfter(time)
            Operator.Before -> nowTime.isBefore(time)
            Operator.Between -> {
                val time2 = parseLocalTime(clock.time2) ?: return false
                nowTime.isAfter(time) && nowTime.isBefore(time2)
            }
            // Compares printed forms, so 14:30 equals the rule only when the current time also
            // prints without seconds.
            Operator.Equal -> nowTime.toString() == time.toString()
            null -> false
        }
    }

    /**
     * Dates use day/month/year, e.g. 25/12/2024 becomes that day at 00:00, and are compared with
     * the start of today. So Equal holds for that whole day, while After and Before exclude it. A
     * missing date rule allows showing, and a bad date rejects.
     */
    fun isDateMatching(formRules: FormRules): Boolean {
        val date = formRules.date ?: return true
        val today = timeProvider.startOfToday() ?: return false
        val dateTime: LocalDateTime = try {
            LocalDate.parse(date.date, DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return false
        return when (Operator.get(date.operator)) {
            Operator.After -> today.isAfter(dateTime)
            Operator.Before -> today.isBefore(dateTime)
            Operator.Between -> {
                val dateTime2: LocalDateTime = try {
                    LocalDate.parse(date.date2, DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return false
                // Today must fall strictly between the two days.
                today.isAfter(dateTime) && today.isBefore(dateTime2)
            }
            Operator.Equal -> dateTime.isEqual(today)
            null -> false
        }
    }

    /**
     * A failed match returns DoNotShow without fetching. Otherwise the fetch uses the formKey
     * field and the rule's domain, and its result chooses a web view, a fragment, or DoNotShow
     * with a reason.
     */
    suspend fun showEventType(formRules: FormRules?, isMatching: Boolean): ShowFormEvent {
        if (!isMatching) {
            logging("ShowEventLogic.kt", "Form is not shown, form does not matches criteria.")
            return ShowFormEvent.DoNotShow(Reason.DoesNotMatchesProactiveRules)
        }
        logging("ShowEventLogic.kt", "Form matches criteria to be shown...")
        logging("ShowEventLogic.kt", "Executing form fetching logic...")
        return when (val event = getAndSaveFormData(formKey, formRules?.domain ?: "")) {
            is GetFormDataEvent.Error -> {
                logging(
                    "ShowEventLogic.kt",
                    "Not showing form due to error in fetching form logic. Check GetAndSaveFormData.kt"
                )
                ShowFormEvent.DoNotShow(Reason.ErrorWhileFetchingForm(event.exception))
            }
            GetFormDataEvent.FormDoesExists -> {
                // Only an isWebView of exactly true picks the web view. Both branches take the key
                // from the rules, not from the formKey field.
                if (formRules != null && formRules.isWebView == true) {
                    logging("ShowEventLogic.kt", "Showing web view form...")
                    ShowFormEvent.ShowFormWebView(formRules.formKey)
                } else {
                    logging("ShowEventLogic.kt", "Showing dialog fragment form...")
                    ShowFormEvent.ShowFormFragment(formRules?.formKey ?: "")
                }
            }
            GetFormDataEvent.FormDoesNotExist -> {
                logging(
                    "ShowEventLogic.kt",
                    "Not showing form due the form does not exists with the form key provided. It is probable that the form key queried has been deleted."
                )
                ShowFormEvent.DoNotShow(Reason.FormDoesNotExist)
            }
        }
    }
}
