package usecase

/** The order actions the order detail screen is handed; its view model calls none of them itself. */
class OrderUseCase
