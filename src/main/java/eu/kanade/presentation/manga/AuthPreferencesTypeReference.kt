/*
 * Gives Injekt a FullTypeReference carrying the AuthPreferences type for lookups.
 */
package eu.kanade.presentation.manga

import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.api.FullTypeReference

class AuthPreferencesTypeReference : FullTypeReference<AuthPreferences>()
