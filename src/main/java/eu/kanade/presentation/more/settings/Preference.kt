package eu.kanade.presentation.more.settings

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.core.common.preference.Preference as PreferenceData

/** One entry of a settings page: a titled group, or an item inside one. */
sealed class Preference {
    abstract val title: String

    sealed class PreferenceItem : Preference() {
        /**
         * A switch bound to [pref]. [onValueChanged] runs before the value is stored; false keeps
         * the old value.
         */
        data class SwitchPreference(
            val pref: PreferenceData<Boolean>,
            override val title: String,
            val subtitle: String? = null,
            val enabled: Boolean = true,
            val onValueChanged: suspend (Boolean) -> Boolean = { true },
        ) : PreferenceItem()

        /** A line of text, with [subtitle] under it; [onClick] runs on a tap. */
        data class TextPreference(
            override val title: String,
            val subtitle: String? = null,
            val onClick: (() -> Unit)? = null,
        ) : PreferenceItem()

        /** An item that draws itself. */
        data class CustomPreference(
            override val title: String,
            val content: @Composable () -> Unit,
        ) : PreferenceItem()
    }

    data class PreferenceGroup(
        override val title: String,
        val preferenceItems: ImmutableList<PreferenceItem>,
    ) : Preference()
}
