package ir.garbenex.alerts;

import androidx.compose.animation.core.Animation$_CC;

import java.io.IOException;

/**
 * Callers that catch IOException also catch this. code keeps the status number.
 */
public final class AlertsHttpException extends IOException {
    public final int code;

    public AlertsHttpException(int code) {
        super(Animation$_CC.m(code, "HTTP "));
        this.code = code;
    }
}
