package ir.garbenex.alerts

/** A notification ready to be posted. */
data class PlannedNotification(
    val tag: String,
    val notificationId: Int,
    val channelId: String,
    val title: String,
    val text: String,
    val deeplink: String,
    val largeIconUrl: String?,
    val bigPictureUrl: String?,
    val groupKey: String?,
    val isUpdate: Boolean,
    val actions: List<PlannedAction>,
    val mangaTitle: String?,
    val whenMillis: Long,
)
