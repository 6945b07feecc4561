package settings

/** The handscanner checkout's settings, handed to its view model. */
class CheckoutSettings
