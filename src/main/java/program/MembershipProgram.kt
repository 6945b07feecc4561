package program

/** A membership programme of the member (the app's membership model). */
typealias MembershipProgram = nl.ah.appie.member.domain.model.MembershipModel
