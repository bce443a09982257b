/*
 * Picks the confirmation message to show after sign-in, based on the context that raised the
 * prompt. Only the FOLLOW case looks at the subject.
 */
package ir.garbenex.auth;

import eu.kanade.tachiyomi.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class PendingMessages {
    public static PendingMessage default_(SignInContext context, SignInSubject subject) {
        // A null context throws NullPointerException at this switch. The default branch runs only
        // for a constant that was added to the enum without a matching case here.
        switch (context) {
            case VOTE:
                return new PendingMessage(R.string.garbenex_signin_done_vote);
            case FOLLOW:
                // A Manga subject produces the follow message, with the manga's title as its
                // single format argument. Any other subject, including null, falls back to the
                // plain message.
                if (subject instanceof SignInSubject.Manga) {
                    return new PendingMessage(R.string.garbenex_signin_done_follow, CollectionsKt.listOf(((SignInSubject.Manga) subject).getTitle()));
                }
                return new PendingMessage(R.string.garbenex_signin_done_plain);
            case PERSONAL_ALERTS:
                return new PendingMessage(R.string.garbenex_signin_done_alerts);
            case SUPPORTER:
                return new PendingMessage(R.string.garbenex_signin_done_supporter);
            case CHAPTER_GATE:
                return new PendingMessage(R.string.garbenex_signin_done_gate);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
