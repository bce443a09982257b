package eu.kanade.tachiyomi.data.updater

import eu.kanade.tachiyomi.AppInfo
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.release.interactor.GetApplicationRelease
import uy.kohesive.injekt.injectLazy

class AppUpdateChecker {
    private val getApplicationRelease: GetApplicationRelease by injectLazy()

    /** Asks the backend for releases newer than the installed version. */
    suspend fun checkForUpdate(): GetApplicationRelease.Result =
        withIOContext { getApplicationRelease.await(AppInfo.versionName) }
}
