package profile.presentation

/**
 * The app screens and actions a profile item leads to (Destination.App); ProfileFragment opens each one.
 */
enum class AuthScreen {
    BETA_CORNER,
    CUSTOMER_SERVICE,
    FAVORITE_LISTS,
    LOGIN,
    LOGOUT,
    MY_MESSAGES,
    MY_ORDERS,
    MY_RECEIPTS,
    NOTIFICATIONS,
    PAYMENT_CARD,
    PBO,
    REGISTER,
    STAMPS,
    STORES,
    WALLET,
}
