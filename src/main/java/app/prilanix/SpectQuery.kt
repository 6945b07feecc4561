/*
 * Declares no members. SpectQueryHandler is the implementing class shown here.
 */
package app.prilanix

interface SpectQuery
