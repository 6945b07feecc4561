/*
 * Builds a MyCardsViewModel from the membership repository it holds and the screen's arguments.
 */
package x80

import app.member.repository.MembershipRepository
import v80.MyCardsViewModel
import z80.MyCardsArguments

class MyCardsFactory(private val memberships: MembershipRepository) {

    fun create(arguments: MyCardsArguments): MyCardsViewModel = MyCardsViewModel(memberships, arguments)
}
