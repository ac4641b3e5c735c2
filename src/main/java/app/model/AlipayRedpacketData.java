package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

/**
 * Response holding NDEF records under an id.
 */
public final class AlipayRedpacketData {
    private int id;
    private List<AlipayRedpacketRecord> ndef_data;

    public final int getId() {
        return id;
    }

    /**
     * Returns the list, which may be null if the JSON omitted ndef_data.
     */
    public final List<AlipayRedpacketRecord> getNdefData() {
        return ndef_data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlipayRedpacketData)) {
            return false;
        }
        AlipayRedpacketData o = (AlipayRedpacketData) obj;
        if (this.id != o.id) {
            return false;
        }
        return Intrinsics.areEqual(this.ndef_data, o.ndef_data);
    }

    @Override
    public final int hashCode() {
        // A null ndef_data hashes as 0, as equals treats two nulls as equal.
        return Objects.hashCode(this.ndef_data) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return "AlipayRedpacketData(id=" + this.id + ", ndef_data=" + this.ndef_data + ")";
    }
}
