package app.udisk.share

import java.util.Locale

/** Byte counts as the U-disk screens show them (storage line, file rows). */
object FormatUtils {
    /** 512 -> "512 B", 1536 -> "1.5 KB", up to GB. */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024L) return "$bytes B"
        var value = bytes / 1024.0
        val units = arrayOf("KB", "MB", "GB")
        var unit = 0
        // Stops at GB, so larger sizes stay in GB: 2 TB gives "2048.0 GB".
        while (value >= 1024.0 && unit < units.size - 1) {
            value /= 1024.0
            unit++
        }
        // Locale.US keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
