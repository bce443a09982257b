/*
 * An IOException that carries an HTTP status code.
 */
package ir.garbenex.alerts;

import java.io.IOException;

public final class AlertsHttpException extends IOException {
    public final int code;

    public AlertsHttpException(int code) {
        // The message is "HTTP " followed by the code, for example "HTTP 404".
        super("HTTP " + code);
        this.code = code;
    }
}
