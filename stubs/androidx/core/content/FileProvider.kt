/*
 * Stand-in for androidx.core's FileProvider: gives a file in the app's cache folder a content:// URI
 * (getUriForFile, as the cover share calls it) and serves it to the app that is granted that URI
 * (the provider's side: its name and size, its type and its bytes). The folder is fixed; no paths
 * file is read.
 */
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

open class FileProvider : ContentProvider() {
    override fun onCreate() = true

    /** The file that [uri] names, kept inside the cache folder. */
    private fun fileOf(uri: Uri): File = inCache(context!!, File(context!!.cacheDir, uri.path!!.removePrefix("/cache/")))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        fileOf(uri).let { file -> MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, file.length())) } }

    override fun getType(uri: Uri): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileOf(uri).extension) ?: "application/octet-stream"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException("No external inserts")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("No external updates")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = throw UnsupportedOperationException("No external deletes")

    companion object {
        /** [file]'s canonical form; one outside [context]'s cache folder has no URI. */
        private fun inCache(context: Context, file: File): File = file.canonicalFile.also {
            require(it.path.startsWith(context.cacheDir.canonicalPath + File.separator)) { "$file is outside the cache folder" }
        }

        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri =
            Uri.Builder().scheme("content").authority(authority)
                .path("cache/" + inCache(context, file).relativeTo(context.cacheDir.canonicalFile).path).build()
    }
}
