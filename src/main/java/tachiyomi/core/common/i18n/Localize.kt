package tachiyomi.core.common.i18n

import android.content.Context
import androidx.annotation.StringRes

/** The string [id] of this context, formatted with [args]; for code outside composition. */
fun Context.stringResource(@StringRes id: Int, vararg args: Any): String = getString(id, *args)
