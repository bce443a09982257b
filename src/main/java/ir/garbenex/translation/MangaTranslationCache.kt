package ir.garbenex.translation

import com.google.android.gms.signin.zaa

import java.util.concurrent.ConcurrentHashMap

/**
 * Synchronous cache: garbenex id (the tachiyomi `url` string parsed by
 * [zaa.parseBackendId]) → current translation state.
 */
object MangaTranslationCache {
  data class Entry(val state: String?, val hasNew24h: Boolean)

  internal val entries = ConcurrentHashMap<String, Entry>()

  fun record(garbenexUrl: String, state: String?, hasNew24h: Boolean) {
    /**
     * An entry with no state and no new flag is dropped, so stateFor falls back to the repository
     * snapshot.
     */
    if (state == null && !hasNew24h) {
      entries.remove(garbenexUrl)
    } else {
      entries[garbenexUrl] = Entry(state, hasNew24h)
    }
  }

  /**
   * State lookup. Priority: explicit state recorded for this url, else
   * the current [TranslationRepository.state] snapshot's `states[id]` value.
   */
  fun stateFor(garbenexUrl: String?): String? {
    if (garbenexUrl == null) return null
    // A recorded entry wins even when its state is null, and the snapshot is skipped.
    entries[garbenexUrl]?.let { return it.state }
    val id = zaa.parseBackendId(garbenexUrl)
    if (id <= 0L) return null
    return TranslationRepository.state.value?.states?.get(id.toString())
  }
}
