package ir.garbenex.ads

import eu.kanade.tachiyomi.network.NetworkHelper

import uy.kohesive.injekt.api.FullTypeReference

/**
 * Type reference for resolving [NetworkHelper] through Injekt.
 */
class NetworkHelperTypeRef : FullTypeReference<NetworkHelper>()
