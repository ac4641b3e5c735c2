package com.obnonix.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.BaseResponse;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

/** What the list screens' tests do alike: ask the backend stand-in, wait on the app, use dialogs and gestures. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The data of one call of the app's ApiService, made off the main thread. */
    public static <T> T data(Function2<CoroutineScope, Continuation<? super Response<BaseResponse<T>>>, Object> request) throws InterruptedException {
        // The request runs on the IO dispatcher and blocks this thread until it returns.
        Response<BaseResponse<T>> response = BuildersKt.runBlocking(Dispatchers.getIO(), request);
        // A response without a body, such as an error status, ends in a NullPointerException here.
        return response.body().getData();
    }

    /** Runs the main looper while network and database work goes on, until the condition holds (at most 20 s). */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes. The message names what was awaited.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // A short sleep lets background threads make progress between idles.
            Thread.sleep(10);
        }
    }

    /** The dialog in front. */
    public static AlertDialog dialog() {
        // Idling first lets a dialog requested by the last click get shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the latest dialog is not an AppCompat AlertDialog. A null dialog fails
        // on isShowing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The pull-down gesture that refreshes a list. */
    public static void pull(SwipeRefreshLayout layout) {
        float x = layout.getWidth() / 2f;
        // The drag goes 200 dp below the start point, so its length does not depend on density.
        // For example, density 2 gives y = 410.
        float to = 10 + 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // All three events share one down time and differ only in event time, so they form one
        // gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A finger put down on the view (a drag handle starts the drag on it). */
    public static void press(View view) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the press stays held for the drag that follows.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** The first text field in the view's tree. */
    public static EditText editText(View view) {
        // The search is depth-first and visits children in order.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the tree holds no EditText.
        return null;
    }
}
