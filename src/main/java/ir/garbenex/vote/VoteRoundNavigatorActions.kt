/*
 * Factories for no-argument callbacks that push or pop screens on the given navigator; nothing
 * navigates until the returned lambda is invoked.
 */
package ir.garbenex.vote

import cafe.adriel.voyager.navigator.Navigator
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.subscription.SupporterScreen

internal fun openSupporterScreen(navigator: Navigator): () -> Unit = {
    navigator.push(SupporterScreen())
}

internal fun openAuthFlowScreen(navigator: Navigator): () -> Unit = {
    navigator.push(AuthFlowScreen(false))
}

internal fun popScreen(navigator: Navigator): () -> Unit = {
    navigator.pop()
}
