package app.consent.model

import app.model4.MutationResultStatus

// The status is required but not stored.
class CommunicationStatusResult(
    status: MutationResultStatus
)
