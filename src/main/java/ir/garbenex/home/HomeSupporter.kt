/*
 * Builds two home-screen cards. HomeSupporterModule passes its data and two callbacks straight to
 * SupporterWallTeaser under different parameter names. GuestAccountCard stacks a title, three
 * BenefitRow lines, a full-width button and a footer line, and can add a close button on top. The
 * guest card keeps no state of its own: the caller supplies the vote count and the handlers, and
 * colours come from the current MaterialTheme color scheme or linkColor.
 */
package ir.garbenex.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CloudDone
import androidx.compose.material.icons.outlined.HowToVote
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.tachiyomi.R

import ir.garbenex.supporter.SupporterWallDto
import ir.garbenex.supporter.SupporterWallTeaser
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.MetaDot
import ir.garbenex.ui.design.linkColor
import ir.tapsell.sdk.p1Card

import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** بخش حمایت‌کنندگان در صفحهٔ خانه؛ پوششی روی SupporterWallTeaser با حاشیهٔ ۱۶dp. */
@Composable
internal fun HomeSupporterModule(
    dto: SupporterWallDto,
    compact: Boolean,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    // The compact flag is passed as isSupporter, onAction becomes onBecomeClick and
    // onSecondaryAction becomes onWallClick, so swapping these arguments at a call site changes
    // which teaser action fires.
    SupporterWallTeaser(
        dto = dto,
        isSupporter = compact,
        onBecomeClick = onAction,
        onWallClick = onSecondaryAction,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
    )
}

/** کارت حساب مهمان: سه ردیف مزیت، دکمهٔ اصلی و دکمهٔ بستن اختیاری در گوشهٔ بالا. */
@Composable
internal fun GuestAccountCard(
    count: Int,
    onClick: () -> Unit,
    onIconClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Reading the scheme once lets the footer texts, the dot and the close icon share the same
    // onSurfaceVariant tint.
    val c = MaterialTheme.colorScheme
    // Padding comes before fillMaxWidth and p1Card, so the 16dp sides and 22dp top act as an outer
    // margin and the card styling is applied only inside it. There is no bottom margin.
    Box(
        modifier = modifier
            .padding(start = 16.dp, top = 22.dp, end = 16.dp)
            .fillMaxWidth()
            .p1Card(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.home_c_guest_title),
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            Column(
                modifier = Modifier.padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                BenefitRow(Icons.Outlined.CloudDone, stringResource(R.string.home_c_guest_row_library))
                BenefitRow(Icons.Outlined.Notifications, stringResource(R.string.home_c_guest_row_alerts))
                // Only this row takes a format argument. count goes through toPersianDigits before
                // it is substituted, so the resource receives a digit string rather than the raw
                // Int.
                BenefitRow(
                    Icons.Outlined.HowToVote,
                    stringResource(R.string.home_c_guest_row_votes, count.toPersianDigits()),
                )
            }
            // This 48dp-high, full-width button sits 14dp below the benefit rows and runs only the
            // caller's onClick.
            Button(
                onClick = onClick,
                modifier = Modifier.padding(top = 14.dp).fillMaxWidth().height(48.dp),
                shape = GarbenexShapes.Row,
            ) {
                Text(
                    text = stringResource(R.string.home_c_guest_cta),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                )
            }
            // خط پایانی: «رایگان» · «فقط با شماره تلفن»، با جداکنندهٔ نقطه‌ای
            Row(
                modifier = Modifier.padding(top = 6.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.home_c_guest_free),
                    color = c.onSurfaceVariant,
                    fontSize = 11.5.sp,
                )
                MetaDot(color = c.onSurfaceVariant)
                Text(
                    text = stringResource(R.string.home_c_guest_phone_only),
                    color = c.onSurfaceVariant,
                    fontSize = 11.5.sp,
                )
            }
        }
        // دکمهٔ گوشهٔ بالا فقط وقتی نمایش داده می‌شود که کنترل‌کننده داده شده باشد
        if (onIconClick != null) {
            // The button is declared after the Column, so it is drawn over it. Its 48dp size gives
            // a larger tap area than the 20dp icon inside, and align(TopEnd) overrides the Box's
            // TopStart alignment for this child alone.
            IconButton(onClick = onIconClick, modifier = Modifier.align(Alignment.TopEnd).size(48.dp)) {
                Icon(
                    Icons.Outlined.Close,
                    contentDescription = stringResource(R.string.action_close),
                    tint = c.onSurfaceVariant,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

/** ردیف مزیت: آیکن + متن. */
@Composable
internal fun BenefitRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // contentDescription is null because the text next to the icon already states the row's
        // meaning. The icon takes linkColor while the text keeps the default colour.
        Icon(icon, contentDescription = null, tint = linkColor(), modifier = Modifier.size(20.dp))
        Text(text = text, fontSize = 13.sp)
    }
}
