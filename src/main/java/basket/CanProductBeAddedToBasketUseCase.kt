package basket

/** Whether a product can be added to the basket: orderable in order mode, always outside it. */
typealias CanProductBeAddedToBasketUseCase = listdomain.ShoppableOrderabilityChecker
