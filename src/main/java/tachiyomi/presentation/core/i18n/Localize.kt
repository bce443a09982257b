package tachiyomi.presentation.core.i18n

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String = LocalContext.current.getString(id)

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int, vararg args: Any): String = LocalContext.current.getString(id, *args)

@Composable
@ReadOnlyComposable
fun pluralStringResource(@PluralsRes id: Int, count: Int, vararg args: Any): String =
    LocalContext.current.resources.getQuantityString(id, count, *args)

/** The form that the Java call sites use: the string [id] in the composition's context. */
fun stringResource(composer: Composer, @StringRes id: Int): String = composer.consume(LocalContext).getString(id)

/** [this] with its Latin digits written as Persian ones. */
fun String.toPersianDigits(): String = map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")

fun Int.toPersianDigits(): String = toString().toPersianDigits()
