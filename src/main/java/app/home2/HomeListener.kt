/*
 * Declares an empty interface with no members to implement.
 */
package app.home2

interface HomeListener
