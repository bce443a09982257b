package ir.garbenex.alerts

/** An action on a planned notification, with an optional deeplink. */
data class PlannedAction(
    val kind: NotificationActionKind,
    val deeplink: String?,
)
