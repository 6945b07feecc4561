/*
 * Pairs the phone-verification operation with a Boolean converter such as EnabledFlagFilter and
 * forwards all four arguments to BaseLoader unchanged.
 */
package app.converter

import app.graphql3.CheckIsPhoneVerifiedQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class EnabledFlagQuery(p1: Operation<CheckIsPhoneVerifiedQuery.Data>, p2: Function2<CheckIsPhoneVerifiedQuery.Data, List<*>, Boolean>, p3: Boolean, p4: Int) : BaseLoader<Boolean, CheckIsPhoneVerifiedQuery.Data>(p1, p2, p3, p4)
