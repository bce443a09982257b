/*
 * Backs the cover dialog. The model loads the manga once on IO, and four suspend function objects
 * share, save, replace or delete its cover. Share and save read the model's state and do nothing
 * while it is null. They get their bytes from coverBytes, which prefers the custom cover file over
 * a network fetch. Edit and delete change the file under filesDir and then call coverChanged.
 * Failures in share, save and edit are caught and shown as toasts on the main thread.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.util.system.toast
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.model.Manga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The custom cover the reader picked for manga [mangaId]; coil shows it in place of the source's. */
fun customCoverFile(context: Context, mangaId: Long): File = File(context.filesDir, "covers/custom/$mangaId")

/** The cover dialog's manga (null until loaded); its coroutines share, save, edit and delete the cover. */
class MangaCoverScreenModel(mangaId: Long) : StateScreenModel<Manga?>(null) {
    init {
        // Whatever await returns is assigned as the state, so until it returns the dialog has no
        // manga to show.
        screenModelScope.launchIO { mutableState.value = Injekt.get<GetManga>().await(mangaId) }
    }

    /** Shows the cover changed now, so that it loads again. */
    fun coverChanged() = mutableState.update { it?.copy(coverLastModified = System.currentTimeMillis()) }

    /** The cover's bytes: the custom cover when there is one, else the source's, fetched. */
    suspend fun coverBytes(context: Context, manga: Manga): ByteArray = withIOContext {
        // The custom file wins when it exists. Otherwise thumbnailUrl is fetched, and a null url
        // or a failed response throws out of this call, which the share and save callers catch.
        customCoverFile(context, manga.id).takeIf { it.exists() }?.readBytes()
            ?: Injekt.get<NetworkHelper>().client.newCall(GET(manga.thumbnailUrl!!)).awaitSuccess().use { it.body.bytes() }
    }
}

/**
 * The toast is switched onto Dispatchers.Main, because these coroutines can be running on another
 * dispatcher.
 */
private suspend fun Context.toastOnMain(res: Int) = withContext(Dispatchers.Main) { toast(getString(res)) }

/** Shares the cover as an image through the system's chooser. */
class MangaCoverScreenModelShareCover(
    private val model: MangaCoverScreenModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no manga loaded yet there is nothing to share, so it returns without a message.
        val manga = model.state.value ?: return
        try {
            // The copy is named by manga id under cacheDir, so sharing again overwrites the same
            // file.
            val file = File(context.cacheDir, "shared_cover/${manga.id}")
            val bytes = model.coverBytes(context, manga)
            withIOContext { file.parentFile!!.mkdirs(); file.writeBytes(bytes) }
            // FileProvider builds a content Uri under the authority packageName.provider. That
            // authority has to match a provider the app declares, with paths that cover
            // shared_cover.
            val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.provider", file))
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // Any exception, whether from fetching, writing or starting the chooser, ends in this
            // toast and goes no further.
            context.toastOnMain(R.string.error_sharing_cover)
        }
    }
}

/** Saves the cover to the app's pictures folder. */
class MangaCoverScreenModelSaveCover(
    private val model: MangaCoverScreenModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manga = model.state.value ?: return
        try {
            val bytes = model.coverBytes(context, manga)
            // The target is a folder named after the app inside the app-specific pictures
            // directory.
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name))
            // Slashes become underscores so the title stays one file name, and the id keeps
            // same-titled manga apart. Example: "A/B" with id 7 saves as "A_B-7.jpg", and saving
            // again overwrites it.
            withIOContext { dir.mkdirs(); File(dir, "${manga.title.replace('/', '_')}-${manga.id}.jpg").writeBytes(bytes) }
            context.toastOnMain(R.string.cover_saved)
        } catch (e: Exception) {
            context.toastOnMain(R.string.error_saving_cover)
        }
    }
}

/** Takes the picked image [data] as [manga]'s custom cover. */
class MangaCoverScreenModelEditCover(
    private val context: Context,
    private val data: Uri,
    private val manga: Manga,
    private val model: MangaCoverScreenModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // This is the path coverBytes reads, so the picked image becomes the bytes later
            // shares and saves use.
            val file = customCoverFile(context, manga.id)
            file.parentFile!!.mkdirs()
            // The picked stream replaces any earlier custom cover. A null stream throws and ends
            // in the failure toast.
            context.contentResolver.openInputStream(data)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            model.coverChanged()
            context.toastOnMain(R.string.cover_updated)
        } catch (e: Exception) {
            context.toastOnMain(R.string.notification_cover_update_failed)
        }
    }
}

/** Drops manga [mangaId]'s custom cover, so the source's shows again. */
class MangaCoverScreenModelDeleteCustomCover(
    private val model: MangaCoverScreenModel,
    private val mangaId: Long,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delete returns false when there was no file, and then the state is left as it is.
        if (customCoverFile(context, mangaId).delete()) model.coverChanged()
    }
}
