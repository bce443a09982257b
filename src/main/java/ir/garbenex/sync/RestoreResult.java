/*
 * Carries the outcome of a restore as three int counts, for categories, manga and updated
 * chapters, plus a success flag, with equality, hashing and text form over all four fields.
 */
package ir.garbenex.sync;

public final class RestoreResult {
    public final int categories;
    public final int chaptersUpdated;
    public final int manga;
    public final boolean success;

    /**
     * Parameters come in the order categories, manga, chaptersUpdated, success, which differs from
     * the field declaration order, so positional callers must follow this list.
     */
    public RestoreResult(int categories, int manga, int chaptersUpdated, boolean success) {
        this.categories = categories;
        this.manga = manga;
        this.chaptersUpdated = chaptersUpdated;
        this.success = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreResult)) {
            return false;
        }
        RestoreResult restoreResult = (RestoreResult) obj;
        return this.categories == restoreResult.categories && this.manga == restoreResult.manga && this.chaptersUpdated == restoreResult.chaptersUpdated && this.success == restoreResult.success;
    }

    @Override
    public final int hashCode() {
        // For categories 1, manga 2, chaptersUpdated 3 and success true: ((1*31+2)*31+3)*31 =
        // 31806, plus 1231 gives 33037; large counts overflow and wrap in int arithmetic without
        // error.
        int result = ((((this.categories * 31) + this.manga) * 31) + this.chaptersUpdated) * 31;
        return result + (this.success ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int categoryCount = this.categories;
        int mangaCount = this.manga;
        int updatedCount = this.chaptersUpdated;
        boolean succeeded = this.success;
        return "RestoreResult(categories=" + categoryCount + ", manga=" + mangaCount + ", chaptersUpdated=" + updatedCount + ", success=" + succeeded + ")";
    }
}
