/*
 * Cancels a notification when it receives a broadcast whose intent carries both a "tag" string and
 * an "id" int. Nothing is cancelled if either extra is absent.
 */
package ir.garbenex.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public final class AlertDismissReceiver extends BroadcastReceiver {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Calling getClass on a null context or intent throws NullPointerException before any
        // extra is read.
        context.getClass();
        intent.getClass();
        String stringExtra = intent.getStringExtra("tag");
        if (stringExtra != null) {
            // The default of -1 marks a missing id, so an intent that truly carries id -1 is
            // ignored as well.
            int intExtra = intent.getIntExtra("id", -1);
            if (intExtra != -1) {
                // Cancels by the tag and id pair, so a notification posted with the same id but a
                // different tag is untouched.
                new NotificationManagerCompat(context).mNotificationManager.cancel(stringExtra, intExtra);
            }
        }
    }
}
