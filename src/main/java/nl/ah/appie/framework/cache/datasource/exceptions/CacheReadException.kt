/*
 * Carries no message or cause, so only its type tells callers what failed.
 */
package nl.ah.appie.framework.cache.datasource.exceptions

class CacheReadException : Exception()
