package tachiyomi.core.common.storage

import android.content.Context

/** Gives the app's storage folder on the device. */
class AndroidStorageFolderProvider(
    private val context: Context,
)
