package ir.garbenex.ui.design;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed colour tokens of the Garbenex design system.
 */
public abstract class GarbenexTokens {

    // ── Accent and gold ──────────────────────────────────────────────
    public static final long Accent = ColorKt.Color(4286336511L);
    public static final long Gold = ColorKt.Color(4294954588L);
    public static final long BadgeInk = ColorKt.Color(4279895304L);
    /**
     * Also reused by reference as the second entry of AvatarPalette, so changing it recolours that
     * avatar slot too.
     */
    public static final long GoldDeep = ColorKt.Color(4290347547L);

    // ── Lock ─────────────────────────────────────────────────────────
    public static final long Lock = ColorKt.Color(4287268244L);

    // ── System signals ───────────────────────────────────────────────
    public static final long Danger = ColorKt.Color(4294929259L);
    public static final long Success = ColorKt.Color(4281652121L);

    // ── Scrim and links ──────────────────────────────────────────────
    public static final long Scrim = ColorKt.Color(2567834898L);
    public static final long LinkDark = ColorKt.Color(4289301503L);
    public static final long LinkLight = ColorKt.Color(4284626664L);

    // ── Success, soft variant ────────────────────────────────────────
    public static final long SuccessSoft = ColorKt.Color(4285458344L);

    // ── Format pair (listicle/ranking) ───────────────────────────────
    public static final long FormatRanking = ColorKt.Color(4284272870L);
    public static final long FormatRankingInk = ColorKt.Color(4278460714L);
    public static final long FormatListicle = ColorKt.Color(4294286020L);
    public static final long FormatListicleInk = ColorKt.Color(4281207324L);
    public static final long NewBadgeInk = ColorKt.Color(4278594076L);

    // ── Toast and coach marks ────────────────────────────────────────
    public static final long ToastBg = ColorKt.Color(4281018421L);
    public static final long ToastInk = ColorKt.Color(4294045175L);
    /**
     * 3338994698 is 0xC705040A: alpha 0xC7 (199 of 255), about 78% opaque.
     */
    public static final long CoachScrim = ColorKt.Color(3338994698L);
    public static final long CoachTipBg = ColorKt.Color(4294242554L);
    public static final long CoachTipInk = ColorKt.Color(4279965478L);
    public static final long CoachTipMuted = ColorKt.Color(4284373099L);

    // ── On-gradient derivations ──────────────────────────────────────
    public static final long GradientDeep = ColorKt.Color(4279634486L);
    /**
     * 704643071 is 0x29FFFFFF: white at alpha 0x29, about 16%. This value and the next three fit
     * in an int and are partly transparent.
     */
    public static final long OnGradientDivider = ColorKt.Color(704643071);
    public static final long OnGradientChip = ColorKt.Color(620756991);
    public static final long OnGradientTrack = ColorKt.Color(956301311);
    public static final long OnGradientTodayBg = ColorKt.Color(942986137);
    public static final long OnGradientTodayInk = ColorKt.Color(4290115034L);

    // ── Avatar tinted-letter palette ─────────────────────────────────
    public static final List AvatarPalette = CollectionsKt.listOf(new Color(ColorKt.Color(4285022423L)), new Color(GoldDeep), new Color(ColorKt.Color(4281236843L)), new Color(ColorKt.Color(4291313695L)), new Color(ColorKt.Color(4282011576L)), new Color(ColorKt.Color(4286189340L)), new Color(ColorKt.Color(4284181759L)), new Color(ColorKt.Color(4287257088L)));

    // ── Fixed-ink primitives ─────────────────────────────────────────
    public static final long GoldInk = ColorKt.Color(4280949760L);
    public static final long GoldBadgeLight = ColorKt.Color(4294959247L);
    public static final long GoldBadgeDeep = ColorKt.Color(4292913466L);
    public static final long OnWhiteButton = ColorKt.Color(4281998745L);

    // ── Avatar identity tints ────────────────────────────────────────
    public static final long FounderAvatar = ColorKt.Color(4283051944L);
    public static final long FormerAvatar = ColorKt.Color(4283057752L);

    // ── Other primitives ─────────────────────────────────────────────
    public static final long TodayInkLight = ColorKt.Color(4279204437L);
    /**
     * 3507358994 is 0xD10E0D12. That is Scrim's RGB (0x990E0D12) at a higher alpha, 0xD1 against
     * 0x99, so the two change together only by hand.
     */
    public static final long TranslatingBadgeScrim = ColorKt.Color(3507358994L);

}
