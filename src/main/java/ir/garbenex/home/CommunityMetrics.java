/*
 * Carries a fixed set of layout sizes and visibility flags for a community block: a title text
 * size in sp, two top offsets and a cover height in dp, and four switches for optional parts. All
 * fields are final, so an instance never changes after construction. Two instances are equal only
 * when all eight fields match, and hashCode mixes the same eight fields, so equal instances always
 * hash alike.
 */
package ir.garbenex.home;

import eu.kanade.presentation.util.Tab$_CC;

public final class CommunityMetrics {
    public final float titleSp;
    public final int titleTopDp;
    public final int coversTopDp;
    public final int coverHeightDp;
    public final boolean showCandidateTitles;
    public final boolean showReason;
    public final boolean showParticipants;
    public final boolean showHiddenNote;

    public CommunityMetrics(float titleSp, int titleTopDp, int coversTopDp, int coverHeightDp, boolean showCandidateTitles, boolean showReason, boolean showParticipants, boolean showHiddenNote) {
        this.titleSp = titleSp;
        this.titleTopDp = titleTopDp;
        this.coversTopDp = coversTopDp;
        this.coverHeightDp = coverHeightDp;
        this.showCandidateTitles = showCandidateTitles;
        this.showReason = showReason;
        this.showParticipants = showParticipants;
        this.showHiddenNote = showHiddenNote;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommunityMetrics) {
                CommunityMetrics metrics = (CommunityMetrics) other;
                // Float.compare is used instead of == so that NaN equals itself and 0.0f differs
                // from -0.0f, which keeps equals in line with floatToIntBits in hashCode.
                if (Float.compare(this.titleSp, metrics.titleSp) == 0 && this.titleTopDp == metrics.titleTopDp && this.coversTopDp == metrics.coversTopDp && this.coverHeightDp == metrics.coverHeightDp && this.showCandidateTitles == metrics.showCandidateTitles && this.showReason == metrics.showReason && this.showParticipants == metrics.showParticipants && this.showHiddenNote == metrics.showHiddenNote) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each field is folded in with a multiply-by-31 step, and each boolean adds 1231 for true
        // or 1237 for false. Example: a metrics object whose only change is showHiddenNote going
        // from false to true differs by exactly 6 in its hash.
        return (((((((((((((Float.floatToIntBits(this.titleSp) * 31) + this.titleTopDp) * 31) + this.coversTopDp) * 31) + this.coverHeightDp) * 31) + (this.showCandidateTitles ? 1231 : 1237)) * 31) + (this.showReason ? 1231 : 1237)) * 31) + (this.showParticipants ? 1231 : 1237)) * 31) + (this.showHiddenNote ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("CommunityMetrics(titleSp=");
        builder.append(this.titleSp);
        builder.append(", titleTopDp=");
        builder.append(this.titleTopDp);
        builder.append(", coversTopDp=");
        builder.append(this.coversTopDp);
        builder.append(", coverHeightDp=");
        builder.append(this.coverHeightDp);
        builder.append(", showCandidateTitles=");
        // The helper receives the candidate-title flag, the reason label and flag, and the
        // participants label, so the next line only appends the participants value to finish that
        // pair.
        Tab$_CC.appendFieldPairs(builder, this.showCandidateTitles, ", showReason=", this.showReason, ", showParticipants=");
        builder.append(this.showParticipants);
        builder.append(", showHiddenNote=");
        builder.append(this.showHiddenNote);
        builder.append(")");
        return builder.toString();
    }
}
