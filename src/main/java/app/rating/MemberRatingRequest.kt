/*
 * Carries an integer id and rating as one immutable value.
 */
package app.rating

data class MemberRatingRequest(val id: Int, val rating: Int)
