/*
 * Reads the bonus-card number from the member the repository currently holds, synchronously and
 * without fetching.
 */
package app.member.holder

import app.member.repository.MembershipRepository
import nl.ah.appie.member.domain.model.CardTypeModel

class GetSeldeNexNumberUseCase(private val memberRepository: MembershipRepository) {
    fun getSeldeNexNumber(): String? = memberRepository.dataSource.value.getCardNumber(CardTypeModel.BONUS_CARD)
}
