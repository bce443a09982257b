package ir.garbenex.ui.design

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Fixed colour tokens of the Garbenex design system.
 */
object GarbenexTokens {

    // ── Accent and gold ──────────────────────────────────────────────
    val Accent = Color(4286336511L)
    val Gold = Color(4294954588L)
    val BadgeInk = Color(4279895304L)
    /**
     * Also reused by reference as the second entry of AvatarPalette, so changing it recolours that
     * avatar slot too.
     */
    val GoldDeep = Color(4290347547L)

    // ── Lock ─────────────────────────────────────────────────────────
    val Lock = Color(4287268244L)

    // ── System signals ───────────────────────────────────────────────
    val Danger = Color(4294929259L)
    val Success = Color(4281652121L)

    // ── Scrim and links ──────────────────────────────────────────────
    val Scrim = Color(2567834898L)
    val LinkDark = Color(4289301503L)
    val LinkLight = Color(4284626664L)

    // ── Success, soft variant ────────────────────────────────────────
    val SuccessSoft = Color(4285458344L)

    // ── Format pair (listicle/ranking) ───────────────────────────────
    val FormatRanking = Color(4284272870L)
    val FormatRankingInk = Color(4278460714L)
    val FormatListicle = Color(4294286020L)
    val FormatListicleInk = Color(4281207324L)
    val NewBadgeInk = Color(4278594076L)

    // ── Toast and coach marks ────────────────────────────────────────
    val ToastBg = Color(4281018421L)
    val ToastInk = Color(4294045175L)
    /**
     * 3338994698 is 0xC705040A: alpha 0xC7 (199 of 255), about 78% opaque.
     */
    val CoachScrim = Color(3338994698L)
    val CoachTipBg = Color(4294242554L)
    val CoachTipInk = Color(4279965478L)
    val CoachTipMuted = Color(4284373099L)

    // ── On-gradient derivations ──────────────────────────────────────
    val GradientDeep = Color(4279634486L)
    /**
     * 704643071 is 0x29FFFFFF: white at alpha 0x29, about 16%. This value and the next three fit
     * in an int and are partly transparent.
     */
    val OnGradientDivider = Color(704643071)
    val OnGradientChip = Color(620756991)
    val OnGradientTrack = Color(956301311)
    val OnGradientTodayBg = Color(942986137)
    val OnGradientTodayInk = Color(4290115034L)

    // ── Avatar tinted-letter palette ─────────────────────────────────
    val AvatarPalette = listOf(Color(4285022423L), GoldDeep, Color(4281236843L), Color(4291313695L), Color(4282011576L), Color(4286189340L), Color(4284181759L), Color(4287257088L))

    // ── Fixed-ink primitives ─────────────────────────────────────────
    val GoldInk = Color(4280949760L)
    val GoldBadgeLight = Color(4294959247L)
    val GoldBadgeDeep = Color(4292913466L)
    val OnWhiteButton = Color(4281998745L)

    // ── Avatar identity tints ────────────────────────────────────────
    val FounderAvatar = Color(4283051944L)
    val FormerAvatar = Color(4283057752L)

    // ── Other primitives ─────────────────────────────────────────────
    val TodayInkLight = Color(4279204437L)
    /**
     * 3507358994 is 0xD10E0D12. That is Scrim's RGB (0x990E0D12) at a higher alpha, 0xD1 against
     * 0x99, so the two change together only by hand.
     */
    val TranslatingBadgeScrim = Color(3507358994L)

    object Spacing {
        val SM = 8.dp
        val LG = 16.dp
    }

    /** The accent fill of branded tiles and hero marks: the accent running into the light link violet. */
    fun accentGradient(): Brush = Brush.linearGradient(listOf(Accent, LinkLight))
}
