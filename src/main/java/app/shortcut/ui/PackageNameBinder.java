/*
 * Two-argument callback that writes a chosen package name and app name into shared ObjectRef
 * holders and shows the app name in a label. Because the holders are shared references, whoever
 * created them sees the new values once this callback returns.
 */
package app.shortcut.ui;

import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// PackageNameBinder — stores the picked package and app name and shows the name in the label.
public final class PackageNameBinder implements Function2 {
    public final Ref.ObjectRef packageHolder;
    public final Ref.ObjectRef nameHolder;
    public final TextView label;

    public PackageNameBinder(Ref.ObjectRef packageHolder, Ref.ObjectRef nameHolder, TextView textView) {
        this.packageHolder = packageHolder;
        this.nameHolder = nameHolder;
        this.label = textView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String packageName = (String) first;
        String appName = (String) second;
        // A null argument throws here, before either holder is changed.
        Intrinsics.checkNotNullParameter(packageName, "pkg");
        Intrinsics.checkNotNullParameter(appName, "name");
        this.packageHolder.element = packageName;
        this.nameHolder.element = appName;
        this.label.setText(appName);
        return Unit.INSTANCE;
    }
}
