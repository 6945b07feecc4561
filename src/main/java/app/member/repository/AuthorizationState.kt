package app.member.repository

/**
 * What MembershipRepository.fetchAuthorizationStatus answers for a registration token; no caller
 * reads more of it than its type.
 */
interface AuthorizationState
