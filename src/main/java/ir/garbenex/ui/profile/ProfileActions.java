/*
 * Bundles every callback the profile screen can fire into one holder, built by a single
 * constructor call. Each field is final and set once. The class runs none of them itself, so all
 * behavior comes from the functions the caller supplies. Every callback takes no argument except
 * onSupporter, which receives a Boolean.
 */
package ir.garbenex.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Callbacks for the profile screen's actions. */
public final class ProfileActions {
    public final Function0<Unit> onAbout;
    public final Function0<Unit> onAlerts;
    public final Function0<Unit> onAppearance;
    public final Function0<Unit> onBackup;
    public final Function0<Unit> onCategories;
    public final Function0<Unit> onDevices;
    public final Function0<Unit> onDownloads;
    public final Function0<Unit> onFeedback;
    public final Function0<Unit> onHelp;
    public final Function0<Unit> onLibrary;
    /**
     * Both onLogout and onSignIn are held together, and nothing in this class decides which one
     * fires.
     */
    public final Function0<Unit> onLogout;
    public final Function0<Unit> onNotificationSettings;
    public final Function0<Unit> onPrivacy;
    public final Function0<Unit> onReader;
    public final Function0<Unit> onSecurity;
    /**
     * This is the only callback that takes a value. The Boolean comes from whoever invokes it, not
     * from this class.
     */
    public final Function1<Boolean, Unit> onSupporter;
    public final Function0<Unit> onStats;
    public final Function0<Unit> onTelegram;
    public final Function0<Unit> onSignIn;

    /**
     * The parameter order differs from the field order: onSupporter comes first, and onSignIn,
     * onAlerts and onNotificationSettings come last. Positional callers passing these 19
     * same-typed functions must follow this list, because swapping two Function0 arguments still
     * compiles.
     */
    public ProfileActions(Function1<Boolean, Unit> onSupporter, Function0<Unit> onDevices, Function0<Unit> onDownloads, Function0<Unit> onCategories, Function0<Unit> onStats, Function0<Unit> onBackup, Function0<Unit> onAppearance, Function0<Unit> onReader, Function0<Unit> onLibrary, Function0<Unit> onSecurity, Function0<Unit> onAbout, Function0<Unit> onLogout, Function0<Unit> onFeedback, Function0<Unit> onTelegram, Function0<Unit> onPrivacy, Function0<Unit> onHelp, Function0<Unit> onSignIn, Function0<Unit> onAlerts, Function0<Unit> onNotificationSettings) {
        this.onSupporter = onSupporter;
        this.onDevices = onDevices;
        this.onDownloads = onDownloads;
        this.onCategories = onCategories;
        this.onStats = onStats;
        this.onBackup = onBackup;
        this.onAppearance = onAppearance;
        this.onReader = onReader;
        this.onLibrary = onLibrary;
        this.onSecurity = onSecurity;
        this.onAbout = onAbout;
        this.onLogout = onLogout;
        this.onFeedback = onFeedback;
        this.onTelegram = onTelegram;
        this.onPrivacy = onPrivacy;
        this.onHelp = onHelp;
        this.onSignIn = onSignIn;
        this.onAlerts = onAlerts;
        this.onNotificationSettings = onNotificationSettings;
    }
}
