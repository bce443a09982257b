package ir.garbenex.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Callbacks for the profile screen's actions. */
public final class ProfileActions {
    public final Function0 onAbout;
    public final Function0 onAlerts;
    public final Function0 onAppearance;
    public final Function0 onBackup;
    public final Function0 onCategories;
    public final Function0 onDevices;
    public final Function0 onDownloads;
    public final Function0 onFeedback;
    public final Function0 onHelp;
    public final Function0 onLibrary;
    public final Function0 onLogout;
    public final Function0 onNotificationSettings;
    public final Function0 onPrivacy;
    public final Function0 onReader;
    public final Function0 onSecurity;
    public final Function1 onSupporter;
    public final Function0 onStats;
    public final Function0 onTelegram;
    public final Function0 onSignIn;

    /**
     * Parameters come in a different order from the fields, so positional callers must follow this
     * list. onSupporter alone is a Function1 and takes one argument. No value is checked for null;
     * each is stored as given.
     */
    public ProfileActions(Function1 onSupporter, Function0 onDevices, Function0 onDownloads, Function0 onCategories, Function0 onStats, Function0 onBackup, Function0 onAppearance, Function0 onReader, Function0 onLibrary, Function0 onSecurity, Function0 onAbout, Function0 onLogout, Function0 onFeedback, Function0 onTelegram, Function0 onPrivacy, Function0 onHelp, Function0 onSignIn, Function0 onAlerts, Function0 onNotificationSettings) {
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
