/*
 * Binds the consent-update mutation to the shared BaseLoader, with Unit as the result type.
 */
package app.list

import app.graphql3.MemberConsentsUpdateMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import kotlin.Unit

/**
 * Passes all four arguments to BaseLoader unchanged and in order;
 * DiffCallbacks.mutationDiffCallBack fits the request type.
 */
class HeaderAdapter(
    dataLoader: Operation<MemberConsentsUpdateMutation.MemberConsentsUpdateData>,
    request: (MemberConsentsUpdateMutation.MemberConsentsUpdateData, List<*>) -> Unit,
    defaultContent: Boolean,
    error: Int
) :
    BaseLoader<Unit, MemberConsentsUpdateMutation.MemberConsentsUpdateData>(
        dataLoader,
        request,
        defaultContent,
        error
    )
