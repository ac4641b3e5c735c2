/*
 * Routes an incoming link. With no URI, or a URI whose last path segment is null or blank, it
 * opens MainActivity and finishes. Otherwise it hands that last segment and the full URI to a
 * ShareCodeDeviceRouter coroutine in the lifecycle scope on the IO dispatcher. Three permission
 * launchers, one for several permissions and two for single ones, deliver their results to
 * RouterPermissionCallback with 0, 1 or 2, and processLink starts a ShortcutPermissionRouter
 * coroutine for a given URI string.
 */
package com.obnonix.app.ui.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.MainActivity;

import app.ui.base.InsetAwareActivity;

import app.router.RouterPermissionCallback;
import app.router.ShareCodeDeviceRouter;
import app.router.ShortcutPermissionRouter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppLinksRouterActivity extends InsetAwareActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Registered as field initializers, which run during construction before onCreate; the
     * activity result API requires registration before the activity is started.
     */
    public final ActivityResultLauncher firstLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new RouterPermissionCallback(this, 0));

    public final ActivityResultLauncher secondLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new RouterPermissionCallback(this, 1));

    public final ActivityResultLauncher thirdLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new RouterPermissionCallback(this, 2));

    public String linkPath;

    /**
     * Both early exits in onCreate end here. Finishing right after the start removes this routing
     * screen from the back stack.
     */
    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // An existing main screen is reused instead of stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void processLink(String uri) {
        // The empty context adds nothing, so this coroutine runs on the lifecycle scope's own main
        // dispatcher, unlike the IO dispatcher used in onCreate.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ShortcutPermissionRouter(this, uri, null));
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
        // A URI with no path segments gives null, and a segment of only whitespace counts as
        // blank; both go to the main screen instead of the lookup.
        if (lastSegment == null || StringsKt.isBlank(lastSegment)) {
            navigateToMain();
            return;
        }

        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Like processLink, the lookup runs in lifecycle scope, here on the IO dispatcher, so it is
        // cancelled if this activity is destroyed first.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareCodeDeviceRouter(this, lastSegment, data, null));
    }
}
