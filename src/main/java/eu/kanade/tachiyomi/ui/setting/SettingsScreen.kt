/*
 * Builds one settings page from the chosen destination: each destination picks a title string and
 * a list of preference rows. Appearance takes both its title and its rows from
 * SettingsAppearanceScreen. The reader, security and library switches are bound to preferences
 * fetched through Injekt. The data page clears the chapter cache in the background and reports the
 * result in a toast. The library page counts the user's categories and opens CategoryScreen when
 * tapped.
 */
package eu.kanade.tachiyomi.ui.setting

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.presentation.more.settings.screen.SettingsAppearanceScreen
import eu.kanade.tachiyomi.AppInfo
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.core.security.SecurityPreferences
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import eu.kanade.tachiyomi.ui.reader.setting.ReaderPreferences
import kotlinx.coroutines.launch
import tachiyomi.core.common.util.lang.withIOContext
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** One settings page of the profile's rows, named by [destination]. */
class SettingsScreen(private val destination: Destination) : SearchableSettings {

    /**
     * Both when expressions below switch on every value here, so a new destination needs a branch
     * in each of them or the code will not compile.
     */
    enum class Destination { DataAndStorage, Appearance, Reader, Security, Library, About }

    /**
     * Appearance gives back SettingsAppearanceScreen's own title, so that page and this one show
     * the same heading.
     */
    @ReadOnlyComposable
    @Composable
    @StringRes
    override fun getTitleRes() = when (destination) {
        Destination.DataAndStorage -> R.string.garbenex_data_storage_tile
        Destination.Appearance -> SettingsAppearanceScreen.getTitleRes()
        Destination.Reader -> R.string.garbenex_profile_reader
        Destination.Security -> R.string.garbenex_profile_security
        Destination.Library -> R.string.label_library
        Destination.About -> R.string.garbenex_profile_about
    }

    @Composable
    override fun getPreferences(): List<Preference> = when (destination) {
        Destination.DataAndStorage -> getDataAndStoragePreferences()
        Destination.Appearance -> SettingsAppearanceScreen.getPreferences()
        // remember does the Injekt lookup once and keeps it across recompositions; the switch is
        // bound to the stored showPageNumber flag.
        Destination.Reader -> listOf(
            Preference.PreferenceItem.SwitchPreference(
                pref = remember { Injekt.get<ReaderPreferences>() }.showPageNumber,
                title = stringResource(R.string.pref_show_page_number),
            ),
        )
        Destination.Security -> listOf(
            Preference.PreferenceItem.SwitchPreference(
                pref = remember { Injekt.get<SecurityPreferences>() }.secureScreen,
                title = stringResource(R.string.secure_screen),
                subtitle = stringResource(R.string.secure_screen_summary),
            ),
        )
        Destination.Library -> getLibraryPreferences()
        // The first row shows the app name with AppInfo.versionName; the second has only a title.
        Destination.About -> listOf(
            Preference.PreferenceItem.TextPreference(stringResource(R.string.app_name), AppInfo.versionName),
            Preference.PreferenceItem.TextPreference(stringResource(R.string.garbenex_profile_beta_version)),
        )
    }

    @Composable
    private fun getDataAndStoragePreferences(): List<Preference> {
        val context = LocalContext.current
        // This scope is cancelled when the page leaves composition, so a clear that is still
        // running stops along with it.
        val scope = rememberCoroutineScope()
        val chapterCache = remember { Injekt.get<ChapterCache>() }
        return listOf(
            Preference.PreferenceItem.TextPreference(
                title = stringResource(R.string.garbenex_storage_cache_sub),
                onClick = {
                    scope.launch {
                        // The clear runs on the IO context so it does not block the UI. Its result
                        // fills the cache_deleted message, and the toast is made after
                        // withIOContext returns, back on the scope's context.
                        val deleted = withIOContext { chapterCache.clear() }
                        Toast.makeText(context, context.getString(R.string.cache_deleted, deleted), Toast.LENGTH_SHORT).show()
                    }
                },
            ),
            Preference.PreferenceItem.SwitchPreference(
                pref = remember { Injekt.get<LibraryPreferences>() }.autoClearChapterCache,
                title = stringResource(R.string.pref_auto_clear_chapter_cache),
            ),
        )
    }

    @Composable
    private fun getLibraryPreferences(): List<Preference> {
        val navigator = LocalNavigator.currentOrThrow
        // produceState starts at 0, so the subtitle reads 0 until the query returns. The system
        // category is not counted, as in CategoryScreenModel; four categories including the system
        // one show as 3, in Persian digits.
        val categories by produceState(0) { value = Injekt.get<GetCategories>().await().count { !it.isSystemCategory } }
        return listOf(
            Preference.PreferenceItem.TextPreference(
                title = stringResource(R.string.garbenex_categories_tile),
                subtitle = categories.toPersianDigits(),
                onClick = { navigator.push(CategoryScreen()) },
            ),
        )
    }
}
