/*
 * Holds the repository and ranking strategies used by the previously-bought query, plus a fixed
 * lookup from sorting type to search variant that selects which provider supplies ranking headers.
 */
package app.pbo.domain

import app.ranking.RankingStrategy
import com.google.common.collect.h_2
import pbo.PboRepository
import pbo.PboRepositoryImpl
import search.remote.SearchVariant

internal class PboDependencies(
    purchasesRepository: PboRepositoryImpl,
    headerProviders: h_2<RankingStrategy>,
) {
    val repository: PboRepository = purchasesRepository
    val headerProviders: Set<RankingStrategy> = headerProviders
    val headerSortingStrategies: Map<SortingType, SearchVariant> = mapOf(
        SortingType.LEARNING_TO_RANK to SearchVariant.RERANKING,
        SortingType.CM_SORTING to SearchVariant.CM_SORTING,
    )
}
