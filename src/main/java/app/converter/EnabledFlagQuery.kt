package app.converter

import app.graphql3.CheckIsPhoneVerifiedQuery
import graphql.BaseLoader

/**
 * Loader whose result is the Boolean that the given mapper derives from the verification query
 * data.
 */
class EnabledFlagQuery(p1: ContentTypes, p2: Function2<CheckIsPhoneVerifiedQuery.Data, List<*>, Boolean>, p3: Boolean, p4: Int) : BaseLoader<Boolean, CheckIsPhoneVerifiedQuery.Data>(p1, p2, p3, p4)
