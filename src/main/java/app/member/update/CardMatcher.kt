/*
 * True only when the path equals "cards." plus the type's apiName and the error text matches
 * exactly.
 */
package app.member.update

import app.graphql3.UpdateMemberMutation

fun UpdateMemberMutation.ValidationError.isMatchingCard(seldeNexType: SeldeNexType, error: String): Boolean {
    return path == "cards." + seldeNexType.apiName() && this.error == error
}
