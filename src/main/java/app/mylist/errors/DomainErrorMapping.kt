/*
 * Maps each approval error one-to-one onto the matching domain error. The when has no else branch,
 * so a new ApprovalError case must be added here.
 */
package app.mylist.errors

import app.approval.error.ApprovalError
import app.mfa.DomainError

fun ApprovalError.toDomainError(): DomainError {
  return when (this) {
    ApprovalError.AlreadyApproved -> DomainError.AlreadyApproved
    ApprovalError.AlreadyDenied -> DomainError.AlreadyDenied
    ApprovalError.IdNotFound -> DomainError.IdNotFoundError
    ApprovalError.Connection -> DomainError.ConnectionError
    ApprovalError.Unknown -> DomainError.UnknownError
  }
}
