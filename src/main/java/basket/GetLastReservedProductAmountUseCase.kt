package basket

/** The amount of a product the last reservation holds. */
typealias GetLastReservedProductAmountUseCase = listdomain.GetLastReservedAmountUseCase
