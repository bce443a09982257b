package tachiyomi.core.common.util.system

object ImageUtil {

    /** Images taller or wider than this many pixels are not decoded to hardware bitmaps. */
    var hardwareBitmapThreshold: Int = 2048

    /** The image formats that the reader opens. */
    enum class ImageType(val mime: String) {
        AVIF("image/avif"),
        GIF("image/gif"),
        HEIF("image/heif"),
        JPEG("image/jpeg"),
        JXL("image/jxl"),
        PNG("image/png"),
        WEBP("image/webp"),
    }
}
