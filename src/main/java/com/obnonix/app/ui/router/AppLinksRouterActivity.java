package com.obnonix.app.ui.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.MainActivity;

import support.ResultLauncher;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherHolder;

import contracts.SimpleContract;

import app.ui.base.InsetAwareActivity;

import scheduling.DispatchersObject;
import scheduling.SchedulerDispatcher;

import app.router.RouterPermissionCallback;
import app.router.ShareCodeDeviceRouter;
import app.router.ShortcutPermissionRouter;

import app.text.StringUtils;

/**
 * Entry point for app links. It hands the last path segment of the link to a background router and
 * falls back to the main screen when the link has no usable segment.
 */
public final class AppLinksRouterActivity extends InsetAwareActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * registerForActivityResult must be called before the activity is started. That is why the
     * three launchers are created as field initialisers rather than later.
     */
    public final ResultLauncher firstLauncher =
            (ResultLauncher) registerForActivityResult(new SimpleContract(2),
                    new RouterPermissionCallback(this, 0));

    public final ResultLauncher secondLauncher =
            (ResultLauncher) registerForActivityResult(new SimpleContract(3),
                    new RouterPermissionCallback(this, 1));

    public final ResultLauncher thirdLauncher =
            (ResultLauncher) registerForActivityResult(new SimpleContract(3),
                    new RouterPermissionCallback(this, 2));

    public String linkPath;

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // 335544320 is 0x14000000. That is FLAG_ACTIVITY_CLEAR_TOP (0x04000000) combined with
        // FLAG_ACTIVITY_SINGLE_TOP (0x10000000), so an existing main screen is reused instead of
        // stacked.
        intent.addFlags(335544320);
        startActivity(intent);
        finish();
    }

    public final void processLink(String uri) {
        // The work runs in lifecycle scope, so it is cancelled if this activity is destroyed
        // first.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                new ShortcutPermissionRouter(this, uri, null), 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri data = getIntent().getData();
        if (data == null) {
            navigateToMain();
            return;
        }

        String lastSegment = data.getLastPathSegment();
        // A null, empty or whitespace-only last segment has no code to route. For example, a link
        // ending in "/" gives such a segment, so the user goes to the main screen.
        if (lastSegment == null || StringUtils.isBlank(lastSegment)) {
            navigateToMain();
            return;
        }

        SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // Unlike processLink, this scope is built on the IO dispatcher and is not tied to the
        // activity lifecycle.
        CoroutineLauncher.launch(
                CoroutineLauncher.createScope(DispatchersObject.IO),
                null, new ShareCodeDeviceRouter(this, lastSegment, data, null), 3);
    }
}
