/*
 * Pairs an optional full-release translation item with an optional community body.
 */
package ir.garbenex.home

import ir.garbenex.translation.TranslationItemDto

data class CommunityPlan(
    val fullRelease: TranslationItemDto?,
    val body: CommunityBody?,
)
