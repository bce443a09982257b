package tachiyomi.domain.release.interactor

import tachiyomi.domain.release.model.Release
import tachiyomi.domain.release.service.ReleaseService

/** Tells whether a newer version of the app than [await]'s is out, with what changed since. */
class GetApplicationRelease(
    private val service: ReleaseService,
) {

    suspend fun await(versionName: String): Result {
        val newer = service.releases().filter { isNewVersion(versionName, it.version) }
        return if (newer.isEmpty()) Result.NoNewUpdate else Result.NewUpdate(newer)
    }

    /** Compares dotted numbers part by part: 1.17.0 to 1.18.0 is new, 1.17.0 to 1.9.0 is not. */
    private fun isNewVersion(current: String, candidate: String): Boolean {
        val a = current.trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
        val b = candidate.trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return y > x
        }
        return false
    }

    sealed interface Result {
        /** The newer releases, newest first. */
        data class NewUpdate(val releases: List<Release>) : Result
        data object NoNewUpdate : Result
    }
}
