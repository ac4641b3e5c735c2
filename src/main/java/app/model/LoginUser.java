/*
 * User part of a login response: a numeric user id and a non-null sku_name. There is no
 * constructor or setter, so the values arrive only by reflective filling.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录响应中的用户信息
 */
public final class LoginUser {
    
    private int user_id;
    
    @NotNull
    private String sku_name;
    
    public final int getUserId() {
        return user_id;
    }
    
    @NotNull
    public final String getSkuName() {
        return sku_name;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginUser)) {
            return false;
        }
        LoginUser that = (LoginUser) other;
        if (user_id != that.user_id) {
            return false;
        }
        return Objects.equals(sku_name, that.sku_name);
    }
    
    @Override
    public int hashCode() {
        // For user_id 7 and sku_name "a" the result is 7*31 + 97 = 314.
        int result = Integer.hashCode(user_id) * 31;
        return sku_name.hashCode() + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "LoginUser(user_id=" + user_id + ", sku_name=" + sku_name + ")";
    }
}
