package ir.garbenex.onboarding

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import ir.garbenex.news.NewsApiClient
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.OnboardingConfigDto
import ir.garbenex.source.backend.OnboardingOptionDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * `GET /api/v1/onboarding/config/`: the share of installs on arm B, the acquisition sources and
 * the genres to pick from. Returns null for a non-2xx response or any thrown error other than cancellation.
 */
suspend fun NewsApiClient.fetchOnboardingConfig(): OnboardingConfigDto? = try {
    client.newCall(GET("$BACKEND_HOST/api/v1/onboarding/config/")).await().use { resp ->
        if (!resp.isSuccessful) null else json.decodeFromJsonResponse(OnboardingConfigDto.serializer(), resp)
    }
} catch (e: CancellationException) {
    throw e
} catch (_: Throwable) {
    null
}

/** The acquisition sources the sign-in flow asks a new account to choose from. */
suspend fun NewsApiClient.sources(): List<OnboardingOptionDto> = fetchOnboardingConfig()?.sources.orEmpty()
