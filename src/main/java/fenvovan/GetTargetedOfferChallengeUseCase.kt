package fenvovan

import app.fir.api.AllocationRepository

/** A scratch card campaign's quiz question, which its caller fetches through [repository]. */
class GetTargetedOfferChallengeUseCase(val repository: AllocationRepository)
