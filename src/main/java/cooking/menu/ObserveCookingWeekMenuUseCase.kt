/*
 * Holds the member observer that the invoke extension turns into login states.
 */
package cooking.menu

import app.member.holder.ObserveMemberUseCase

class ObserveCookingWeekMenuUseCase(
    val observeMemberUseCase: ObserveMemberUseCase
)
