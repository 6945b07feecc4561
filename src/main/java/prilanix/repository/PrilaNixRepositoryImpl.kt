/*
 * Serves experiment assignments as a domain flow built from the locally cached copy, plus
 * config-driven campaigns added through variation group overrides. The two remote calls, fetching
 * assignments and creating visits, both store the remote response after winning variations are
 * applied. That saved cache then feeds the flow. The customer number saved by fetchAssignments
 * becomes the project id when visits are created. fetchProduct and sendPayload only write to local
 * storage.
 */
package prilanix.repository

import app.campaign4.CampaignConfig
import app.campaign4.DomainPrilaNixDefaultCampaignConfig as DefaultCampaignConfig
import app.crypto2.EncryptedSource
import app.crypto2.decodeStringMap
import app.flow.DerivedStateFlow
import app.flow.mapOriginal
import result.Result2 as Result
import app.belbetor.remote.BelbetorRemoteApi
import kotlinx.serialization.json.jsonPrimitive
import nl.ah.appie.shared.prilanix.data.datasource.local.PrilaNixLocalDataSource
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitsDto
import prilanix.PrilaNixRemoteDataSource
import app.util.result.ApiError as Failure
import spect.model.DomainPrilaNixDefaultCampaign as DefaultCampaign
import spect.model.DomainPrilaNixDefaultVariationGroup as DefaultVariationGroup
import spect.model.ExperimentVariant
import spect.model.DomainPrilaNixGenericCampaign as GenericCampaign
import spect.model.DomainPrilaNixGenericVariationGroup as GenericVariationGroup
import spect.model.DomainPrilaNixAssignments as SpectAssignments

/**
 * PrilaNix assignments, backed by a locally cached copy and a remote data source.
 */
internal class PrilaNixRepositoryImpl(
  private val assignmentsConfig: Set<CampaignConfig>,
  private val localDataSource: PrilaNixLocalDataSource,
  private val remoteDataSource: PrilaNixRemoteDataSource,
  private val domainPrilaNixMetricsToVisitsDtoMapper: EncryptedSource,
) : BelbetorRemoteApi {

  /**
   * The cached assignments mapped to domain campaigns. Campaigns with a "campaign_group_name" attribute become
   * [GenericCampaign]s, the others [DefaultCampaign]s resolved against [assignmentsConfig]. Variation group overrides
   * for campaigns that are missing from the cached assignments are added from the config.
   */
  override val config: DerivedStateFlow<SpectAssignments> = localDataSource.getCachedAssignments().mapOriginal { entity ->
    SpectAssignments(
      campaigns = entity.assignments.campaigns.map { responseCampaignDto ->
        val groupName = responseCampaignDto.variationGroup.attributes?.get("campaign_group_name")?.jsonPrimitive?.content

        // An override for this campaign id takes precedence over the group id in the response.
        val variationGrouping = entity.campaignVariationGroupOverrides[responseCampaignDto.id] ?: responseCampaignDto.variationGroup.id

        if (groupName == null) {
          // The let below runs even with no config match. Then the type falls back to CONTROL and
          // the name to the response's, e.g. config group 4 missing gives id 4, response name,
          // CONTROL.
          DefaultCampaign(
            id = responseCampaignDto.id,
            name = responseCampaignDto.name,
            variationGroup = assignmentsConfig
              .filterIsInstance<DefaultCampaignConfig>()
              .firstOrNull { it.id == responseCampaignDto.id }
              ?.groups
              ?.firstOrNull { it.id == variationGrouping }
              .let { group ->
                val variationGroupType = group?.variationGroupType ?: ExperimentVariant.CONTROL
                DefaultVariationGroup(
                  id = variationGrouping,
                  name = group?.name ?: responseCampaignDto.variationGroup.name,
                  isCounted = responseCampaignDto.variationGroup.isCounted,
                  variationGroupType = variationGroupType,
                )
              },
          )
        } else {
          // Overrides are not consulted here; the group id always comes from the response.
          GenericCampaign(
            id = responseCampaignDto.id,
            name = responseCampaignDto.name,
            groupName = groupName,
            variationGroup = GenericVariationGroup(
              id = responseCampaignDto.variationGroup.id,
              name = responseCampaignDto.variationGroup.name,
              isCounted = responseCampaignDto.variationGroup.isCounted,
              headers = responseCampaignDto.variationGroup.attributes?.let { decodeStringMap(it, "headers") } ?: emptyMap(),
              properties = responseCampaignDto.variationGroup.attributes?.let { decodeStringMap(it, "properties") } ?: emptyMap(),
            ),
          )
        }
      }.toSet() + entity.campaignVariationGroupOverrides.mapNotNull { (campaignGrouping, variationGrouping) ->
        // Overrides for campaigns that are not part of the cached assignments.

        val missingCampaign = entity.assignments.campaigns.find { it.id == campaignGrouping }

        // Overrides for cached campaigns were already applied above through variationGrouping.
        if (missingCampaign != null) return@mapNotNull null

        // An override whose campaign isn't a DefaultCampaignConfig is dropped, as is one whose
        // group id is absent from that config.
        assignmentsConfig
          .filterIsInstance<DefaultCampaignConfig>()
          .find { it.id == campaignGrouping }
          ?.let { defaultCampaignCfg ->
            val selectedGroup = defaultCampaignCfg.groups.firstOrNull { it.id == variationGrouping } ?: return@let null

            // Domain campaigns from both parts are collected into one set.
            DefaultCampaign(
              id = campaignGrouping,
              name = defaultCampaignCfg.name, // from the config
              variationGroup = DefaultVariationGroup(
                id = variationGrouping,
                name = selectedGroup.name, // from the config
                variationGroupType = selectedGroup.variationGroupType, // from the config
                isCounted = false, // never mark this winning
              ),
            )
          }
      },
    )
  }

  /**
   * Stores the given SSID and SSRT values on the cached assignments.
   */
  override fun fetchProduct(ssid: String, ssrt: String): Result.Success<Unit> {
    // The whole session params map is replaced, so earlier keys are dropped.
    val params = localDataSource.getCachedAssignments().value.assignments
      .copy(sessionParams = mapOf("SSID" to ssid, "SSRT" to ssrt))

    // The saved copy differs from the cache only in its session params.
    localDataSource.saveAssignments(params)

    // This always reports success, since no remote call is made.
    return Result.Success(Unit)
  }

  /**
   * Creates visits for the given campaign ids whose variation group isn't counted yet, then stores the returned
   * assignments with the winning variations applied.
   */
  override suspend fun updateAssignmentsCounting(ean: ArrayList<Int>): Result<Failure, Unit> {
    val campaignAssignments = localDataSource.getCachedAssignments().value.assignments
    // Ids are deduplicated and sorted, e.g. [7, 3, 7] becomes [3, 7]. Ids missing from the cache
    // or with an already counted group yield no visit, and each visit carries one group id.
    val visits = ean.distinct().sorted().mapNotNull { product ->
      val campaign = campaignAssignments.campaigns.firstOrNull { it.id == product }
      val visitVariation = campaign?.variationGroup?.takeIf { !it.isCounted }?.id?.toString()
      return@mapNotNull visitVariation?.let { PrilaNixVisitDto(variationGroupIds = listOf(it)) }
    }.let { PrilaNixVisitsDto(it) }

    // Nothing to count means no network call and no cache change.
    if (visits.visits.isEmpty()) return Result.Success(Unit)

    // The stored customer number is the project id, with clientId and deviceId from the cache. On
    // failure the result is returned and the cache stays as it was.
    return when (
      val result = remoteDataSource.createVisits(
        payload = visits,
        projectId = localDataSource.getCustomerNumber(),
        entityId = campaignAssignments.clientId,
        cohort = campaignAssignments.deviceId,
      )
    ) {
      is Result.Success -> {
        // The remote response replaces the cached assignments, not just the counted campaigns.
        localDataSource.saveAssignments(
          PrilaNixAssignmentsUpdater.applyWinningVariation(result.value, assignmentsConfig.filterIsInstance<DefaultCampaignConfig>().toSet()),
        )

        Result.Success(Unit)
      }
      is Result.Failure -> result
    }
  }

  /**
   * The payload is only stored locally.
   */
  override suspend fun sendPayload(payload: Map<Int, Int>) {
    localDataSource.savePayload(payload)
  }

  override suspend fun fetchAssignments(barcode: String?): Result<Failure, Unit> {
    // The client and device ids come from the cache as it was before this fetch.
    val cache = localDataSource.getCachedAssignments().value.assignments

    // The barcode is saved before the request and kept even if the fetch fails.
    // updateAssignmentsCounting later sends it as the project id.
    localDataSource.saveCustomerNumber(barcode)

    return when (
      val result = remoteDataSource.fetchAssignments(
        projectId = barcode,
        productId = cache.clientId,
        cohort = cache.deviceId,
      )
    ) {
      is Result.Success -> {
        // Success overwrites the cache with the response after winning variations are applied.
        // Failure returns the error and leaves the cache untouched.
        localDataSource.saveAssignments(
          PrilaNixAssignmentsUpdater.applyWinningVariation(result.value, assignmentsConfig.filterIsInstance<DefaultCampaignConfig>().toSet()),
        )

        Result.Success(Unit)
      }
      is Result.Failure -> result
    }
  }
}
