package tachiyomi.domain.release.service

import tachiyomi.domain.release.model.Release

interface ReleaseService {

    /** The app's releases, newest first. */
    suspend fun releases(): List<Release>
}
