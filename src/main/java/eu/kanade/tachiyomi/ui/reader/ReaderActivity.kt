package eu.kanade.tachiyomi.ui.reader

import android.content.Context
import android.content.Intent
import eu.kanade.tachiyomi.ui.base.activity.BaseActivity

/** The reader: opened on a chapter of a local manga, at a page when one is given. */
class ReaderActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, mangaId: Long?, chapterId: Long?, page: Int? = null): Intent =
            Intent(context, ReaderActivity::class.java).apply {
                putExtra("manga", mangaId)
                putExtra("chapter", chapterId)
                page?.let { putExtra("page", it) }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
