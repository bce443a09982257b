package ir.garbenex.account

import ir.garbenex.auth.AuthPreferences

import uy.kohesive.injekt.api.FullTypeReference

/**
 * Type reference for resolving [AuthPreferences] through Injekt.
 */
class AuthPreferencesTypeRef : FullTypeReference<AuthPreferences>()
