/*
 * Per-thread animation state that SpringFrameCallback reads each frame: the listed animations,
 * their start delays, a compaction flag and a frame scheduler created on first need.
 */
package app.anim;

import common.ApiServiceFactory;

import frame.FrameScheduler;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal perThreadInstance = new ThreadLocal();
    public FrameScheduler frameScheduler;
    public final s.i callbackTimes = new s.i(0);
    public final ArrayList callbacks = new ArrayList();
    public final ApiServiceFactory frameRunnable = new ApiServiceFactory(22, this);
    public boolean needsCompaction = false;
}
