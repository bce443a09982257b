package ir.garbenex.alerts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * [AlertsRepository.shared] outlives each test's app in this JVM, where a new process would make it
 * anew: make it anew over this test's registry.
 */
fun renewSharedInbox() {
    val shared = AlertsRepository::class.java.getDeclaredField("shared\$delegate").apply { isAccessible = true }.get(null)
    shared.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(shared, AlertsRepository())
}

/** The host's network has internet, as a phone's does (Robolectric's has none by default). */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}
