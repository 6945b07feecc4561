package app.velvaro.data

/** A scratch card's quiz question could not be fetched (ScratchingAllocationRepository). */
object TargetedOfferChallengeError
