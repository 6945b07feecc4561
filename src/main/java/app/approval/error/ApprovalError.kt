package app.approval.error

/**
 * Why approving or denying a login challenge failed, as the app handles it.
 */
enum class ApprovalError {
    AlreadyApproved,
    AlreadyDenied,
    IdNotFound,
    Connection,
    Unknown,
}
