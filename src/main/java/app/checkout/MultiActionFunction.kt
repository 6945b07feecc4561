/*
 * Dispatches on kind like the other function objects here. Kind 0 runs the same scope setup as
 * ActionDispatchFunction's kind 0, but with Dimens.padding in the third link. Kind 1 starts adding
 * a card code and returns the live result. Any other kind calls brightnessHelper.restore() on a
 * BelbetorCompletedActivity.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import app.ui.theme3.Dimens
import app.card.CardValidity
import app.member.card.CardAddedEvent
import app.mycards.base.CreateAndSetSeldeNexViewModel
import app.result.Success
import app.result.liveResultOf
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity

class MultiActionFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as M1.l_2
                scope.e(M1.L_2(M1.H_2.a))
                scope.d(M1.L_2(M1.K_2.a))
                // Links the scope's anchors to the parent and to the captured reference.
                val parent = scope.c
                M1.h0_2.a_2.a(scope.d, parent.b, Dimens.padding, 4)
                M1.h0_2.a_2.a(scope.f, parent.d, Dimens.padding, 4)
                M1.O_2.a_2.a(scope.e, (target as M1.m_2).e, Dimens.padding, 4)
                val tasks = scope.b
                tasks.add(M1.d_2(M1.h_2(1.0f), scope))
                tasks.add(M1.d_2(M1.i_2(1.0f), scope))
                Unit
            }
            1 -> {
                val code = p1 as String
                val viewModel = target as CreateAndSetSeldeNexViewModel
                // The outcome is checked inside the async block once the add call has finished,
                // so the card event is posted when the result arrives.
                val result = liveResultOf(viewModel.viewModelScope) {
                    viewModel.addSeldeNex(code).also { outcome ->
                        if (outcome is Success<*> && outcome.data as CardValidity == CardValidity.VALID) {
                            val handler = viewModel.cardEventHandler
                            // The event's second argument says whether the current member holds a
                            // LOYALTY membership, read when the outcome arrives.
                            val event = CardAddedEvent(
                                CardTypeModel.BONUS_CARD,
                                handler.memberRepository.current().hasMembership(MembershipModel.LOYALTY)
                            )
                            handler.events.post(event)
                        }
                    }
                }
                // Unlike the other branches, kind 1 returns a value rather than Unit.
                result
            }
            else -> {
                (target as BelbetorCompletedActivity).brightnessHelper.restore()
                Unit
            }
        }
    }
}
