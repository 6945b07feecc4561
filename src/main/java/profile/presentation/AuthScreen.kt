package profile.presentation

/** The app's own screens a profile item or the login/register header leads to (see ProfileFragment.openDestination). */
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
