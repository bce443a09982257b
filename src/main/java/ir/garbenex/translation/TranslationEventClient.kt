package ir.garbenex.translation

import kotlinx.coroutines.delay

/**
 * Keeps the translation snapshot live while a translating view is shown: refreshes
 * [TranslationRepository] at once and then every minute, until the caller's scope ends.
 */
internal object TranslationEventClient {
    suspend fun start() {
        while (true) {
            TranslationRepository.refresh()
            delay(60_000L)
        }
    }
}
