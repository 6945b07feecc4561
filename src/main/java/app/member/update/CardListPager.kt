package app.member.update

import com.apollographql.apollo3.api.Operation
import app.graphql3.MemberAddCardCheckQuery
import com.apollographql.apollo3.api.Error
import graphql.BaseLoader

/**
 * Loads MemberAddCardCheckQuery data and maps it, with its variables list, to an
 * AddSeldeNexResult or null.
 */
class CardListPager(contentTypes: Operation<MemberAddCardCheckQuery.MemberAddCardCheckData>,
                    mapper: Function2<MemberAddCardCheckQuery.MemberAddCardCheckData, List<Error>, AddSeldeNexResult?>,
                    cacheEnabled: Boolean, pageSize: Int) : BaseLoader<AddSeldeNexResult, MemberAddCardCheckQuery.MemberAddCardCheckData>(contentTypes, mapper, cacheEnabled, pageSize)
