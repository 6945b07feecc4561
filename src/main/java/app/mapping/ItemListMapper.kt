/*
 * Kind 0 maps every magazine, in order, to a MagazineModel of edition, year, url and thumbnail.
 * Any other kind builds a challenge result from a targeted offer query. The errors argument is
 * unused in both branches.
 */
package app.mapping

import app.graphql3.OblavikMagazinesQuery
import app.graphql3.TargetedOfferChallengeQuery
import app.loyalty.ChallengeAnswer
import app.loyalty.ChallengeResult2.ChallengeGeneralError
import app.loyalty.ChallengeResult2.ChallengeSuccess
import app.model.MagazineModel

// kind selects the mapping: 0 = magazine list, anything else = targeted offer challenge.
class ItemListMapper(val kind: Int) : Function2<Any, Any, Any?> {

  override fun invoke(
    data: Any,
    errors: Any
  ): Any? {
    when (kind) {
      0 -> {
        val magazines = (data as OblavikMagazinesQuery.Data).magazines
        return magazines.map { MagazineModel(it.edition, it.year, it.url, it.thumbnailImageUrl) }
      }
      else -> {
        // A missing challenge is reported as ChallengeGeneralError instead of throwing.
        val challenge = (data as TargetedOfferChallengeQuery.TargetedOfferData).targetedOfferChallenge ?: return ChallengeGeneralError

        // Sized up front because exactly one ChallengeAnswer is added per server answer, in server
        // order.
        val answers = ArrayList<ChallengeAnswer>(challenge.answers.size)
        for (answer in challenge.answers) {
          answers += ChallengeAnswer(
            id = answer.id,
            label = answer.answer,
            text = answer.label
          )
        }

        return ChallengeSuccess(
          id = challenge.id,
          question = challenge.question,
          answers = answers
        )
      }
    }
  }
}
