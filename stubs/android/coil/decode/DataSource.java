// Stands in for coil.decode.DataSource (Coil 2, an Android AAR not usable here): where a loaded image came from.
package coil.decode;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
