/*
 * Wraps the NetworkHelper type in a full type reference for Injekt lookups.
 */
package ir.garbenex.source.backend

import eu.kanade.tachiyomi.network.NetworkHelper
import uy.kohesive.injekt.api.FullTypeReference

class ChapterAccessClientClientDelegateType :
    FullTypeReference<NetworkHelper>()
