/*
 * Supplies Injekt with a full generic type reference to AuthPreferences.
 */
package eu.kanade.presentation.manga

import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.api.FullTypeReference

internal class MangaScreenAuthPreferencesTypeReference : FullTypeReference<AuthPreferences>()
