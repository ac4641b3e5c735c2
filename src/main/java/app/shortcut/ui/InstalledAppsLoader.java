/*
 * A coroutine body that builds the sorted list of launchable apps for ActionPickerDialog. It asks
 * the dialog's PackageManager for activities matching MAIN with the LAUNCHER category, turns each
 * into an AppInfo of package name and label, keeps the first entry per package, and returns the
 * list sorted with SelectorComparator. create and invoke follow the SuspendLambda pattern: each
 * invocation builds a fresh instance bound to the same dialog and runs invokeSuspend on it.
 */
package app.shortcut.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.sort.SelectorComparator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import app.compat.ApiCompat;

public final class InstalledAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionPickerDialog dialog;

    public InstalledAppsLoader(ActionPickerDialog actionPickerDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = actionPickerDialog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object o = ((InstalledAppsLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return o;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstalledAppsLoader(this.dialog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List launcherActivities;
        // Rethrows if the coroutine resumed with a failure; otherwise the incoming result is not
        // used.
        ResultKt.throwOnFailure(result);
        PackageManager packageManager = this.dialog.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // API 33 and later use the query overload that takes a flags object built by ApiCompat;
        // older versions pass a plain 0.
        if (Build.VERSION.SDK_INT >= 33) {
            launcherActivities = packageManager.queryIntentActivities(intent, ApiCompat.resolveInfoFlags());
        } else {
            launcherActivities = packageManager.queryIntentActivities(intent, 0);
        }
        Intrinsics.checkNotNull(launcherActivities);
        Iterable<ResolveInfo> iterable = launcherActivities;
        // Presizes the list to the source size, or to 10 if the iterable is not a Collection.
        Collection mappedApps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            String packageName = resolveInfo.activityInfo.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            String label = resolveInfo.loadLabel(packageManager).toString();
            mappedApps.add(new AppInfo(packageName, label));
        }
        List<AppInfo> apps = (List) mappedApps;
        // An app with several launcher activities appears once, because HashSet.add returns false
        // for a package already seen; two activities from one package keep only the first one's
        // label.
        HashSet seenPackages = new HashSet();
        List uniqueApps = new ArrayList();
        for (Object next : apps) {
            if (seenPackages.add(((AppInfo) next).packageName)) {
                uniqueApps.add(next);
            }
        }
        return CollectionsKt.sortedWith(uniqueApps, new SelectorComparator(7));
    }
}
