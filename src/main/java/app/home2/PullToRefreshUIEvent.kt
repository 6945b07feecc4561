/*
 * Stateless HomeListener singleton; being a data object, every reference compares equal.
 */
package app.home2

internal data object PullToRefreshUIEvent : HomeListener
