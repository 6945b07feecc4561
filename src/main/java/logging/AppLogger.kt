/*
 * Another name for Logger: AppLogger calls reach the same methods.
 */
package logging

typealias AppLogger = Logger
