/*
 * Gives data.ExitGateRepository a second name in the repository package.
 */
package repository

typealias ExitGateRepository = data.ExitGateRepository
