// Stand-in for androidx.fragment's FragmentActivity (fragment AAR, not served here): the activity type only.
package androidx.fragment.app

import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity()
