package app.member.update

import G6.C_2
import app.graphql3.MemberAddCardCheckQuery
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/**
 * Loads MemberAddCardCheckQuery data and maps it, with its variables list, to an
 * AddSeldeNexResult or null.
 */
class CardListPager(contentTypes: C_2,
                    mapper: Function2<MemberAddCardCheckQuery.MemberAddCardCheckData?, List<*>, AddSeldeNexResult?>,
                    cacheEnabled: Boolean, pageSize: Int) : BaseLoader<AddSeldeNexResult, MemberAddCardCheckQuery.MemberAddCardCheckData?>(contentTypes, mapper, cacheEnabled, pageSize)
