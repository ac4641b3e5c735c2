/*
 * Runs as a coroutine body that decides where a device deep link goes once the device lookup has
 * finished. invoke builds a fresh instance through create and runs invokeSuspend on it directly;
 * the body has no suspension point, so it finishes in that one call. invokeSuspend checks, in
 * order, whether the device is missing, whether its token has expired and which group function it
 * carries. It then either shows an unknown-device dialog, calls back into AppLinksRouterActivity
 * or starts one of the feature screens.
 */
package app.router;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.net.Uri;

import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.ui.ai.AiTaskViewActivity;
import com.obnonix.app.ui.bookmark.BookmarkActivity;
import com.obnonix.app.ui.memo.MemoActivity;
import com.obnonix.app.ui.router.AppLinksRouterActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.nfc.ActionClickListener;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AlertController;

import com.obnonix.app.R;

import kotlin.ResultKt;

public final class DeviceRouteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A null device selects the unknown-device dialog; the activity and uri are captured alongside
     * it.
     */
    public final DeviceEntity device;
    public final AppLinksRouterActivity activity;
    public final Uri uri;

    public DeviceRouteAction(DeviceEntity deviceEntity, AppLinksRouterActivity appLinksRouterActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.device = deviceEntity;
        this.activity = appLinksRouterActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create makes a copy that runs with the new continuation.
        DeviceRouteAction routeAction = (DeviceRouteAction) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        routeAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The captured device, activity and uri carry over unchanged; only the completion
        // continuation differs.
        return new DeviceRouteAction(this.device, this.activity, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, before any routing work starts.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        final AppLinksRouterActivity activity = this.activity;
        final DeviceEntity device = this.device;
        if (device == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String unknownTitle = activity.getString(R.string.route_unknown_title);
            // Fields of the builder's AlertParams are set directly, which gives the same title,
            // message and cancel listener as the builder setters.
            AlertController.AlertParams alertParams = (AlertController.AlertParams) builder.P;
            alertParams.mTitle = unknownTitle;
            alertParams.mMessage = activity.getString(R.string.route_unknown_message);
            String openLabel = activity.getString(R.string.route_unknown_open);
            // Open hands the uri to ActionClickListener with code 9. Close uses
            // RouterClickListener code 1 and dismissal uses RouterCancelListener code 0, and both
            // of those call navigateToMain.
            ActionClickListener openListener = new ActionClickListener(activity, uri, 9);
            builder.setPositiveButton(openLabel, openListener);
            String closeLabel = activity.getString(R.string.route_unknown_close);
            RouterClickListener closeListener = new RouterClickListener(activity, 1);
            builder.setNegativeButton(closeLabel, closeListener);
            RouterCancelListener cancelListener = new RouterCancelListener(activity, 0);
            alertParams.mOnCancelListener = cancelListener;
            builder.show();
        } else if (System.currentTimeMillis() / 1000 > device.getTokenExpiresAt()) {
            activity.navigateToMain();
        } else {
            // A null group function, or any value not listed in the switch, sends the user to the
            // main screen.
            String groupBFunc = device.getGroupBFunc();
            if (groupBFunc != null) {
                switch (groupBFunc) {
                    case "shortcut":
                        String uid = device.getUid();
                        // shortcut hands the device uid back to the activity's own link handling
                        // rather than opening a screen here.
                        activity.processLink(uid);
                        break;
                    case "memo":
                        Intent memoIntent = new Intent(activity, MemoActivity.class);
                        memoIntent.putExtra("EXTRA_UID", device.getUid());
                        // NEW_TASK with CLEAR_TOP reuses an existing instance of the target
                        // activity in its task and clears the activities above it.
                        memoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(memoIntent);
                        break;
                    case "bookmark":
                        Intent bookmarkIntent = new Intent(activity, BookmarkActivity.class);
                        bookmarkIntent.putExtra("EXTRA_UID", device.getUid());
                        bookmarkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(bookmarkIntent);
                        break;
                    case "ai_task":
                        Intent aiTaskIntent = new Intent(activity, AiTaskViewActivity.class);
                        // This screen receives the uid under the key uid, not EXTRA_UID as memo
                        // and bookmark use, so its reader must use that key.
                        aiTaskIntent.putExtra("uid", device.getUid());
                        aiTaskIntent.putExtra("prompt", "");
                        aiTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(aiTaskIntent);
                        break;
                    default:
                        activity.navigateToMain();
                        break;
                }
            } else {
                activity.navigateToMain();
            }
        }
        return unit;
    }
}
