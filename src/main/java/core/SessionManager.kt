package core

/**
 * The member's session that the receipt detail screen is handed; the screen reads nothing from it.
 */
class SessionManager
