/*
 * Binds the base screen source to ActivationStatus and MilesBalanceQuery.Data, passing content
 * types, mapper, flag and flags straight through.
 */
package profile.ui

import app.activation.ActivationStatus
import app.graphql3.MilesBalanceQuery
import app.source.BaseScreenPresentationSource

internal class ProfilePresentationSource(
    contentTypes: ContentTypes,
    mapper: (MilesBalanceQuery.Data, List<*>) -> ActivationStatus,
    flag: Boolean,
    flags: Int,
) : BaseScreenPresentationSource<ActivationStatus, MilesBalanceQuery.Data>(contentTypes, mapper, flag, flags)
