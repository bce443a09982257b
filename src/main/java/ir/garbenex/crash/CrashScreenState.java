/*
 * Holds the crash screen's immutable values: error code, guest flag, upload state and report text.
 * Equality and hashing are based on these four values.
 */
package ir.garbenex.crash;

/** Screen model for the crash screen. */

public final class CrashScreenState {
    public final String errorCode;
    public final boolean isGuest;
    public final CrashUploadState upload;
    public final String reportText;

    public CrashScreenState(String errorCode, boolean isGuest, CrashUploadState upload, String reportText) {
        this.errorCode = errorCode;
        this.isGuest = isGuest;
        this.upload = upload;
        this.reportText = reportText;
    }

    @Override
    public final String toString() {
        // versionName appears in the text only as a fixed literal, not as a field, so it plays no
        // part in equals.
        return "CrashScreenState(errorCode=" + this.errorCode + ", versionName=1.17.0, isGuest=" + this.isGuest + ", upload=" + this.upload + ", reportText=" + this.reportText + ")";
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiplier 31, and the fixed 1446824453 term belongs
        // to no field. isGuest adds 1231 for true and 1237 for false, as Boolean.hashCode does.
        return (((((((this.errorCode.hashCode() * 31) + 1446824453) * 31) + (this.isGuest ? 1231 : 1237)) * 31) + this.upload.hashCode()) * 31) + this.reportText.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrashScreenState)) {
            return false;
        }
        CrashScreenState crashScreenState = (CrashScreenState) other;
        // upload is compared with == because each enum constant is a single instance. errorCode
        // and reportText are dereferenced here and in hashCode, so neither may be null.
        return this.errorCode.equals(crashScreenState.errorCode) && this.isGuest == crashScreenState.isGuest && this.upload == crashScreenState.upload && this.reportText.equals(crashScreenState.reportText);
    }
}
