/*
 * Kind 0 forwards to onClickTabOverview on CookingHomeViewModel; any other kind rebuilds the
 * two-option period toggle of TalmeVioViewModel from its selected period and known periods. The
 * rebuild first fills in a missing next period when order mode is off, then writes the new toggle
 * into loaded content through a compareAndSet retry loop.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.recipe.ui3

import app.order3.BonusDateFormatter
import bonus.overview.TalmeVioViewModel
import bonusoverviewstate.TalmeVioState
import bonus6.BonusPeriodModel
import app.offers.BonusPeriods
import bonusperiodtoggle.PeriodToggle
import bonusperiodtoggle.PeriodToggleOption
import java.time.LocalDate
import textresource.TextResource

/**
 * Bound function references merged into one class; [kind] selects the target.
 */
class BoundPeriodAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (this.receiver as CookingHomeViewModel).onClickTabOverview()
            else -> {
                val b = this.receiver as TalmeVioViewModel
                val selected = b.periodSelection?.selectedPeriod
                var data = b.periodsData
                // The open-ended period is added only while order mode is off; with order mode on
                // and no next period, the method ends without changing state.
                if (data != null && data.nextPeriod == null && !b.isOrderModeUseCase.repository.isEnabled()) {
                    // Without a known next period, an open-ended one follows the first period.
                    val first = data.firstPeriod
                    // For a first period ending on day D, the open period starts on D plus one and
                    // runs to LocalDate.MAX.
                    val openStart = first.bonusEndDate.plusDays(1L)
                    val openPeriod = BonusPeriodModel(openStart, LocalDate.MAX, emptyList(), null, emptyList(), emptyList(), false)
                    data = BonusPeriods(first, openPeriod)
                }
                // A missing selected period or missing period data leaves the state untouched.
                if (selected != null && data != null) {
                    val next = data.nextPeriod
                    if (next != null) {
                        val x = b._talmeVioState
                        var value: TalmeVioState
                        var state: TalmeVioState
                        do {
                            value = x.value
                            state = value
                            // Content that is not Loaded is written back exactly as read, so the
                            // loop then just ends unless another write interferes.
                            val loaded = state.content as? TalmeVioState.Content.Loaded
                            if (loaded != null) {
                                val first = data.firstPeriod
                                val currentLabel = TextResource(2131951899, null)
                                val currentStart = first.bonusStartDate
                                val currentEnd = first.bonusEndDate
                                // Each option's selected flag comes from matchesPeriod on that
                                // period's own start and end, so both, one or neither option can
                                // be marked.
                                val isCurrentSelected = selected.matchesPeriod(currentStart, currentEnd)
                                val currentDates = BonusDateFormatter.formatDate(first.bonusStartDate, currentEnd, false)
                                val currentOption = PeriodToggleOption(currentLabel, currentDates, isCurrentSelected, true)
                                val nextLabel = TextResource(2131951898, null)
                                val nextStart = next.bonusStartDate
                                val nextEnd = next.bonusEndDate
                                val isNextSelected = selected.matchesPeriod(nextStart, nextEnd)
                                val nextDates = BonusDateFormatter.formatDate(nextStart, nextEnd, false)
                                var nextOption = PeriodToggleOption(nextLabel, nextDates, isNextSelected, true)
                                // An inactive next period replaces the dated option with one
                                // showing the formatted reminder date, never selected and with its
                                // last flag false.
                                if (!next.isActive) {
                                    val list = listOf(BonusDateFormatter.formatDate(next.reminderDate, false))
                                    val reminderText = TextResource(2131951975, list)
                                    val inactiveLabel = TextResource(2131951898, null)
                                    nextOption = PeriodToggleOption(inactiveLabel, reminderText, false, false)
                                }
                                state = state.copy(content = loaded.copy(periodToggle = PeriodToggle(currentOption, nextOption)))
                            }
                        } while (!x.compareAndSet(value, state))
                    }
                }
            }
        }
    }
}
