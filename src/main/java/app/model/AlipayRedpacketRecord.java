/*
 * Holds one element of the ndef_data list kept by the red-packet data class, as five nullable
 * strings: type, type_name, id, value and payload. Only type and value have getters. equals and
 * hashCode both run over all five fields, and toString hands them on in that same order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;
import java.util.Objects;

public final class AlipayRedpacketRecord {
    private String id;
    private String payload;
    private String type;
    private String type_name;
    private String value;

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlipayRedpacketRecord)) {
            return false;
        }
        // Each string pair goes through areEqual, so a null on both sides matches and a null on
        // one side only is a mismatch; the first field that differs ends the check.
        AlipayRedpacketRecord o = (AlipayRedpacketRecord) obj;
        if (!Intrinsics.areEqual(this.type, o.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type_name, o.type_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, o.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, o.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.payload, o.payload);
    }

    @Override
    public final int hashCode() {
        // A null type or payload hashes as 0; type_name, id and value go through the mix helper.
        return Objects.hashCode(this.payload) + ModelHelpers.hashString(ModelHelpers.hashString(ModelHelpers.hashString(Objects.hashCode(this.type) * 31, 31, this.type_name), 31, this.id), 31, this.value);
    }

    @Override
    public final String toString() {
        String type = this.type;
        String typeName = this.type_name;
        String id = this.id;
        String value = this.value;
        String payload = this.payload;
        // The labels and values reach the three helpers in the order type, type_name, id, value,
        // payload, which is the same field order equals uses.
        StringBuilder builder = ModelHelpers.newBuilder("AlipayRedpacketRecord(type=", type, ", type_name=", typeName, ", id=");
        ModelHelpers.appendAll(builder, id, ", value=", value, ", payload=");
        return ModelHelpers.appendAndBuild(builder, payload, ")");
    }
}
