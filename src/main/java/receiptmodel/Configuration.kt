package receiptmodel

/**
 * The receipt detail screen's settings, assigned to its view model before the screen reads them.
 */
class Configuration
