package app.mfa

/**
 * The state of the login approval screen; a failed approval or denial ends in one of its error states.
 */
enum class DomainError {
    WaitingForResponse,
    LoggingIn,
    Denying,
    Approved,
    AlreadyApproved,
    Denied,
    AlreadyDenied,
    IdNotFoundError,
    ConnectionError,
    UnknownError,
}
