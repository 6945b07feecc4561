package app.programs

import app.graphql3.LoyaltyProgramsQuery
import app.image.ImageModel
import app.loyalty.ToGoLoyaltyProgram

/**
 * Maps the loyalty programs answer (app.product2.ProductRepository asks for the ToGo programs) to the
 * programs with their content: titles, stamps per card, terms and details links, about text and images.
 */
class LoyaltyProgramsMapper : (LoyaltyProgramsQuery.LoyaltyProgramsData, List<Any?>) -> List<ToGoLoyaltyProgram> {
    override fun invoke(data: LoyaltyProgramsQuery.LoyaltyProgramsData, errors: List<Any?>): List<ToGoLoyaltyProgram> =
        data.loyaltyPrograms.map { program ->
            val content = program.content
            ToGoLoyaltyProgram(
                id = program.id,
                type = program.type,
                title = content?.title,
                subtitle = content?.subtitle,
                stampsPerCard = content?.stamps?.stampsPerCard,
                termsAndConditionsUrl = content?.links?.termsAndConditions,
                moreInfoUrl = content?.links?.details,
                aboutTitle = content?.about?.title,
                aboutBody = content?.about?.body,
                images = content?.about?.image?.map { ImageModel(it.imageFragment.url, it.imageFragment.width ?: 0, it.imageFragment.height ?: 0) },
            )
        }
}
