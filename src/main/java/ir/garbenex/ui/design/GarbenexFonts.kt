package ir.garbenex.ui.design

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import eu.kanade.tachiyomi.R

/** Aref Ruqaa font family, loaded from resources. */
internal val ArefRuqaa = FontFamily(Font(R.font.aref_ruqaa_regular))
