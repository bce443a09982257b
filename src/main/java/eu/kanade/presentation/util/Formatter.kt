package eu.kanade.presentation.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Chapter numbers as shown: no trailing zeros, so 12.0 reads "12" and 12.5 reads "12.5". */
val formatter = DecimalFormat("#.###", DecimalFormatSymbols(Locale.ROOT))
