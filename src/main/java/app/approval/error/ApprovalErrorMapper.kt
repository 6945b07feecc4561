/*
 * Maps each failure reported by the approval API onto the matching ApprovalError case, so callers
 * outside that API deal only in ApprovalError.
 */
package app.approval.error

import app.mfa2.ApprovalApi

internal fun ApprovalApi.ApprovalFailure.toApprovalError(): ApprovalError = when (this) {
    ApprovalApi.ApprovalFailure.AlreadyApproved -> ApprovalError.AlreadyApproved
    ApprovalApi.ApprovalFailure.AlreadyDenied -> ApprovalError.AlreadyDenied
    ApprovalApi.ApprovalFailure.IdNotFound -> ApprovalError.IdNotFound
    ApprovalApi.ApprovalFailure.Connection -> ApprovalError.Connection
    ApprovalApi.ApprovalFailure.Unknown -> ApprovalError.Unknown
}
