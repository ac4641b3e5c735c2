/*
 * A generic envelope for a server reply: an int code, a message string and a payload of type T,
 * each readable through a getter.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class BaseResponse<T> {
    private int code;
    private T data;
    private String message;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test and the cast use the raw type, so two responses with equal code,
        // message and payload are equal whatever type argument they were declared with.
        if (!(obj instanceof BaseResponse)) {
            return false;
        }
        BaseResponse o = (BaseResponse) obj;
        if (this.code != o.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, o.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, o.data);
    }

    @Override
    public final int hashCode() {
        int hash = ModelHelpers.hashString(Integer.hashCode(this.code) * 31, 31, this.message);
        // A null payload adds 0, which matches equals, where two null payloads compare equal.
        return hash + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public final String toString() {
        return "BaseResponse(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
