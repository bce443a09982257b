package ir.garbenex.home

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [HomePreferences]. */
class HomeModelSpecialGet8 : FullTypeReference<HomePreferences>()
