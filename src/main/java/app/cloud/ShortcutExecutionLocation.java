/*
 * Immutable pair of latitude and longitude with value equality.
 */
package app.cloud;

public final class ShortcutExecutionLocation {
    public final double latitude;
    public final double longitude;

    public ShortcutExecutionLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShortcutExecutionLocation)) return false;
        ShortcutExecutionLocation loc = (ShortcutExecutionLocation) other;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which matches
        // Double.hashCode, so equal objects always hash alike.
        return Double.compare(this.latitude, loc.latitude) == 0 && Double.compare(this.longitude, loc.longitude) == 0;
    }

    public final int hashCode() {
        int r = Double.hashCode(this.latitude);
        // Computes 31 * hash(latitude) + hash(longitude), so swapping the two coordinates usually
        // changes the hash.
        return Double.hashCode(this.longitude) + r * 31;
    }

    public final String toString() {
        return "ShortcutExecutionLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
