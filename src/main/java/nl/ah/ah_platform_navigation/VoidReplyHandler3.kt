/*
 * Another name for FlagReplyHandler; both names mean the same type.
 */
package nl.ah.ah_platform_navigation

typealias VoidReplyHandler3 = FlagReplyHandler
