package ir.garbenex.home

import ir.garbenex.auth.AuthPreferences

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [AuthPreferences]. */
class HomeModelSpecialGet7 : FullTypeReference<AuthPreferences>()
