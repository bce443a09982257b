/*
 * Builds the appearance settings page, which is one group of three theme items. getPreferences
 * reads the theme mode, the AMOLED flag and the accent from the injected UiPreferences as Compose
 * state. A change of mode is written to its preference and shows up again through the collected
 * state. AMOLED and accent changes also recreate the hosting Activity so that the new colours take
 * effect. AccentSwatchRow draws one preview per AppAccent entry, each inside that accent's own
 * theme, and labels it from AccentLabels.
 */
package eu.kanade.presentation.more.settings.screen

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppAccent
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.widget.AppThemeModePreferenceWidget
import eu.kanade.presentation.more.settings.widget.AppThemePreviewItem
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.R
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

object SettingsAppearanceScreen : SearchableSettings {

    /**
     * ReadOnlyComposable marks this as reading composition state without emitting UI, so it can be
     * called while resolving the title.
     */
    @ReadOnlyComposable
    @Composable
    @StringRes
    override fun getTitleRes() = R.string.pref_category_appearance

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember keeps one injected UiPreferences instance across recompositions, so the Injekt
        // lookup is not repeated on every recomposition.
        val uiPreferences = remember { Injekt.get<UiPreferences>() }
        // This context is later cast with as? Activity; if it is not an Activity the cast yields
        // null and no recreation happens.
        val context = LocalContext.current

        // داده‌های تم
        val themeModePref = uiPreferences.themeMode
        // Reading the delegated state makes getPreferences recompose when the mode changes, which
        // refreshes the widget selection and the AMOLED switch's enabled flag together.
        val themeMode by themeModePref.collectAsState()
        val darkBlack = uiPreferences.themeDarkAmoled
        val darkBlackValue by darkBlack.collectAsState()
        val accentPref = uiPreferences.appAccent
        // The collected accent decides which swatch AccentSwatchRow marks as selected.
        val accentValue by accentPref.collectAsState()

        return listOf(
            Preference.PreferenceGroup(
                title = "تم",
                preferenceItems = persistentListOf(
                    // انتخاب حالت روشن/تیره/سیستم
                    Preference.PreferenceItem.CustomPreference(
                        title = "حالت تم",
                        content = @Composable {
                            // This only writes the chosen mode and does not recreate the Activity;
                            // the new value returns through themeMode on the next recomposition.
                            AppThemeModePreferenceWidget(
                                value = themeMode,
                                onItemClick = { themeModePref.set(it) },
                            )
                        },
                    ),

                    // سوییچ AMOLED مشکی — فقط وقتی تم روشن انتخاب نشده فعاله
                    Preference.PreferenceItem.SwitchPreference(
                        pref = darkBlack,
                        title = "تم تیره AMOLED",
                        subtitle = "مشکی خالص برای نمایشگرهای OLED",
                        enabled = themeMode != ThemeMode.LIGHT,
                        onValueChanged = {
                            (context as? Activity)?.let { ActivityCompat.recreate(it) }
                            true
                        },
                    ),

                    // رنگ تم (بنفش / صورتی / فیروزه‌ای …)
                    Preference.PreferenceItem.CustomPreference(
                        title = "رنگ تم",
                        content = @Composable {
                            // The accent is set before recreate, so the recreated Activity reads
                            // the newly stored value.
                            AccentSwatchRow(
                                accent = accentValue,
                                onSelect = { newAccent ->
                                    accentPref.set(newAccent)
                                    (context as? Activity)?.let { ActivityCompat.recreate(it) }
                                },
                            )
                        },
                    ),
                ),
            ),
        )
    }
}

/**
 * Lays out a horizontally scrolling row of accent previews, with 16dp edge padding and 8dp gaps. A
 * tap reports the swatch's accent through onSelect.
 */
@Composable
fun AccentSwatchRow(
    accent: AppAccent,
    onSelect: (AppAccent) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by enum name keeps each swatch's identity stable across recompositions, and the
        // items follow the enum's declaration order.
        items(AppAccent.entries, key = { it.name }) { item ->
            Column(
                modifier = Modifier.width(114.dp).padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each preview is wrapped in TachiyomiTheme with that swatch's accent, so it draws
                // in that accent's colours rather than the current one. It is selected only when
                // it equals the passed accent.
                TachiyomiTheme(appAccent = item) {
                    AppThemePreviewItem(
                        appTheme = null,
                        onClick = { onSelect(item) },
                        isSelected = item == accent,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // A label comes from AccentLabels, and an accent missing from the map shows its
                // enum name. One line is kept, so a long label is cut rather than wrapped.
                Text(
                    text = AccentLabels[item] ?: item.name,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * These are the display names for five accents; any other AppAccent entry falls back to its enum
 * name in AccentSwatchRow.
 */
val AccentLabels = mapOf(
    AppAccent.DEFAULT to "بنفش",
    AppAccent.PINK to "صورتی",
    AppAccent.TEAL to "فیروزه\u200cای",
    AppAccent.ORANGE to "نارنجی",
    AppAccent.BLUE to "آبی",
)

val DateFormats = listOf("", "MM/dd/yy", "dd/MM/yy", "yyyy-MM-dd", "dd MMM yyyy", "MMM dd, yyyy")
