/*
 * Acts as a zero-argument function whose result depends only on the classId fixed at construction,
 * so one class serves many value lookups.
 */
package eu.kanade.tachiyomi

import androidx.compose.material3.Shapes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import com.mohamedrejeb.richeditor.model.RichTextMaxImageWidthProvider
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.history.RichTextHistory
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.source.PagePreviewInfo
import ir.garbenex.deeplink.DeepLinkExecutor
import kotlinx.serialization.builtins.ListSerializer
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Shared provider whose returned value is selected by [classId].
 */
class AppValueProvider(
    val classId: Int,
) : () -> Any? {
    /**
     * Each call re-evaluates its branch: constructor and mutableStateOf branches return a new
     * object every time, and branch 4 reads elapsed time when invoked.
     */
    override fun invoke(): Any? {
        // Ids outside 0..28 return Unit, like 6 or 17 do, while 3 and 23 return null.
        return when (classId) {
            0 -> Injekt.get<NetworkHelper>().nonCloudflareClient
            1 -> RichTextMaxImageWidthProvider()
            2 -> RichTextState()
            3 -> null
            4 -> RichTextHistory.Start.elapsedNow().inWholeMilliseconds
            5 -> Shapes()
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> "library_global_search_item"
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            14 -> mutableStateOf(true)
            15 -> false
            16 -> Dp(56f)
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> null
            24 -> ListSerializer(PagePreviewInfo.serializer())
            25 -> Injekt.get<NetworkHelper>()
            26 -> Unit
            27 -> mutableStateOf(false)
            28 -> DeepLinkExecutor()
            else -> Unit
        }
    }
}
