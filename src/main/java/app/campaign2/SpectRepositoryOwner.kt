/*
 * Keeps a PrilaNixRepository in a public property, with no behavior.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository

class SpectRepositoryOwner(val prilaNixRepository: PrilaNixRepository) {
}
