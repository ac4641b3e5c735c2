/*
 * A value object for one launchable app that pairs its package name with its display label. Both
 * fields take part in equality and hashing, so two entries differ if either field differs.
 */
package app.shortcut.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    public final String packageName;
    public final String appName;

    public AppInfo(String packageName, String appName) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        if (!Intrinsics.areEqual(this.packageName, appInfo.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, appInfo.appName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier-31 scheme, hash = 31 * packageName.hashCode() +
        // appName.hashCode(), so equal objects hash alike.
        return this.appName.hashCode() + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AppInfo(packageName=" + this.packageName + ", appName=" + this.appName + ")";
    }
}
