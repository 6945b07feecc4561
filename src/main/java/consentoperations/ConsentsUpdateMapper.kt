package consentoperations

import app.graphql3.MemberConsentsUpdateMutation

/**
 * The consents mutation's mapper: the saved codes it reads back are not used, so it maps to Unit
 * (kind 0, the one its caller asks for).
 */
class ConsentsUpdateMapper(val kind: Int) : Function2<MemberConsentsUpdateMutation.MemberConsentsUpdateData, List<*>, Unit> {
    override fun invoke(data: MemberConsentsUpdateMutation.MemberConsentsUpdateData, errors: List<*>) = Unit
}
