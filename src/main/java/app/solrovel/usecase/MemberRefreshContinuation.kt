package app.solrovel.usecase

import app.model3.Member2

// The member value is not used; only the emission matters.
internal val memberRefreshContinuation: suspend (Member2) -> Unit = {}
