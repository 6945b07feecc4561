/*
 * Groups the member observer and the week-menu getter as internal properties for use within this
 * module.
 */
package app.cooking.lane

import app.member.holder.ObserveMemberUseCase
import app.recipes.usecase.GetWeekMenuUseCase

class ObserveWeekMenuUseCase(
    internal val observeMemberUseCase: ObserveMemberUseCase,
    internal val getWeekMenuUseCase: GetWeekMenuUseCase,
)
