/*
 * Checks that Coil's singleton image loader can load both a Manga and its asMangaCover() form from
 * a thumbnail URL on BackendStandIn.
 */
package eu.kanade.tachiyomi

import backend.BackendStandIn
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.asMangaCover

@RunWith(RobolectricTestRunner::class)
class CoverImageTest {
    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun `a manga or its cover handed to coil loads from its thumbnail URL`() {
        // start() returns a base URL ending in /api/v1. Dropping that suffix gives the server
        // root, under which the media path is served.
        val manga = Manga.create().copy(thumbnailUrl = BackendStandIn.start().removeSuffix("/api/v1") + "/media/covers/1.jpg")
        val loader = SingletonImageLoader.get(PlatformContext.INSTANCE)
        for (model in listOf(manga, manga.asMangaCover())) {
            val result = runBlocking { loader.execute(ImageRequest.Builder(PlatformContext.INSTANCE).data(model).build()) }
            // The assertion message is the ErrorResult's throwable, so a failed load reports its
            // cause.
            assertTrue((result as? ErrorResult)?.throwable.toString(), result is SuccessResult)
        }
    }
}
