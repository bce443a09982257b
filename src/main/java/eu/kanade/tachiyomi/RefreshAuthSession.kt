/*
 * Delegates to AuthSessionRefresher.refreshIfNeeded when invoked, with no other work.
 */
package eu.kanade.tachiyomi

import ir.garbenex.auth.AuthSessionRefresher

internal class RefreshAuthSession {
    suspend operator fun invoke() {
        AuthSessionRefresher.refreshIfNeeded()
    }
}
