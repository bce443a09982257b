package ir.garbenex.ads

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.source.backend.AdsConfigDto
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.backendClient
import kotlinx.serialization.json.Json
import uy.kohesive.injekt.Injekt

/** Client of the backend's ads configuration. */
class AdsConfigClient {
    private val client = backendClient(Injekt.getInstance<NetworkHelper>(NetworkHelperTypeRef().type).nonCloudflareClient)
    private val json = Injekt.getInstance<Json>(JsonTypeRef().type)

    /** The ads configuration the backend serves; what it leaves out keeps its surface off. */
    suspend fun loadAdsConfig(): AdsConfigDto =
        json.decodeFromJsonResponse(AdsConfigDto.serializer(), client.newCall(GET("$BACKEND_HOST/api/v1/ads/config/")).awaitSuccess())
}
