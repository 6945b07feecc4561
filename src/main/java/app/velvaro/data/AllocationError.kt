package app.velvaro.data

/** Why allocating a scratch card's offer, or fetching the allocated offer, failed (ScratchingAllocationRepository). */
enum class AllocationError {
    AllocationFailure,
    NoOfferAvailable,
    WrongAnswer,
    FetchOfferFailure,
}
