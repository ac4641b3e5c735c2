/*
 * Steps each listed spring animation by one frame when the Choreographer calls back, then re-posts
 * itself while the handler's callback list is non-empty. On each frame it skips animations that
 * are still delayed, moves each spring by the time since its last frame, reports the value, and
 * retires animations that have settled. Retired animations are set to null in the calling thread's
 * handler list instead of being removed, and the null slots are compacted after the loop.
 */
package app.anim;

import android.os.SystemClock;
import android.view.Choreographer;

import common.ApiServiceFactory;

import frame.FrameScheduler;

import java.util.ArrayList;

public final class SpringFrameCallback implements Choreographer.FrameCallback {
    /**
     * Only used to reach the AnimationHandler through frameRunnable; re-posting goes through the
     * handler's own frameScheduler.
     */
    public final FrameScheduler scheduler;

    public SpringFrameCallback(FrameScheduler frameScheduler) {
        this.scheduler = frameScheduler;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ApiServiceFactory frameRunnable = (ApiServiceFactory) this.scheduler.frameRunnable;
        frameRunnable.getClass();
        long uptimeMillis = SystemClock.uptimeMillis();
        AnimationHandler animationHandler = (AnimationHandler) frameRunnable.animationHandler;
        animationHandler.getClass();
        long uptimeMillis2 = SystemClock.uptimeMillis();
        int i = 0;
        while (true) {
            ArrayList arrayList = animationHandler.callbacks;
            if (i >= arrayList.size()) {
                break;
            }
            DynamicAnimation dynamicAnimation = (DynamicAnimation) arrayList.get(i);
            // Null slots belong to finished animations that are waiting for compaction.
            if (dynamicAnimation != null) {
                s.i callbackTimes = animationHandler.callbackTimes;
                Long callbackTime = (Long) callbackTimes.get(dynamicAnimation);
                if (callbackTime != null) {
                    // A delay strictly earlier than now is dropped and the animation steps;
                    // otherwise the animation waits. For example, a stored 1000 with now at 1000
                    // still skips this frame.
                    if (callbackTime.longValue() < uptimeMillis2) {
                        callbackTimes.remove(dynamicAnimation);
                    } else {
                        // still delayed: skip this animation for the current frame
                        i++;
                        continue;
                    }
                }
                long lastFrameTime = dynamicAnimation.lastFrameTime;
                // A zero lastFrameTime marks the first frame after a start or a finish: it records
                // the time and reports the current value without stepping, because no time has
                // elapsed yet.
                if (lastFrameTime == 0) {
                    dynamicAnimation.lastFrameTime = uptimeMillis;
                    dynamicAnimation.notifyUpdate(dynamicAnimation.value);
                } else {
                    long deltaTime = uptimeMillis - lastFrameTime;
                    dynamicAnimation.lastFrameTime = uptimeMillis;
                    float finished = 0.0f;
                    // With pendingStart set, the animation takes any pending target first, then
                    // jumps to the spring's final position with zero velocity and finishes on this
                    // frame.
                    if (dynamicAnimation.pendingStart) {
                        float pendingTarget = dynamicAnimation.pendingTarget;
                        // Float.MAX_VALUE means there is no pending target; the field is set back
                        // to it once the target is used.
                        if (pendingTarget != Float.MAX_VALUE) {
                            dynamicAnimation.spring.finalPosition = pendingTarget;
                            dynamicAnimation.pendingTarget = Float.MAX_VALUE;
                        }
                        dynamicAnimation.value = (float) dynamicAnimation.spring.finalPosition;
                        dynamicAnimation.velocity = 0.0f;
                        dynamicAnimation.pendingStart = false;
                        finished = 1.0f;
                    } else {
                        if (dynamicAnimation.pendingTarget != Float.MAX_VALUE) {
                            SpringForce springForce = dynamicAnimation.spring;
                            double oldFinalPosition = springForce.finalPosition;
                            double startValue = dynamicAnimation.value;
                            double startVelocity = dynamicAnimation.velocity;
                            // A new target is split across the frame: the first half steps toward
                            // the old final position, and the value and velocity from that half
                            // start the second half under the new target. A deltaTime of 16 gives
                            // two halves of 8; integer division also gives halves of 8 for 17.
                            long halfDelta = deltaTime / 2;
                            SpringState updateState = springForce.updateState(startValue, startVelocity, halfDelta);
                            SpringForce springForce2 = dynamicAnimation.spring;
                            springForce2.finalPosition = dynamicAnimation.pendingTarget;
                            dynamicAnimation.pendingTarget = Float.MAX_VALUE;
                            SpringState updateState2 = springForce2.updateState(updateState.value, updateState.velocity, halfDelta);
                            dynamicAnimation.value = updateState2.value;
                            dynamicAnimation.velocity = updateState2.velocity;
                        } else {
                            SpringState updateState3 = dynamicAnimation.spring.updateState(dynamicAnimation.value, dynamicAnimation.velocity, deltaTime);
                            dynamicAnimation.value = updateState3.value;
                            dynamicAnimation.velocity = updateState3.velocity;
                        }
                        // -3.4028235E38f is -Float.MAX_VALUE, so this keeps value within the float
                        // range.
                        float max = Math.max(dynamicAnimation.value, -3.4028235E38f);
                        dynamicAnimation.value = max;
                        dynamicAnimation.value = Math.min(max, Float.MAX_VALUE);
                        float currentVelocity = dynamicAnimation.velocity;
                        SpringForce springForce3 = dynamicAnimation.spring;
                        springForce3.getClass();
                        // An animation counts as settled only when its speed and its distance to
                        // the final position are both under the spring's thresholds; the value
                        // then snaps to the final position. With velocityThreshold 1 and
                        // valueThreshold 0.5, velocity 0.3 at distance 0.2 settles, but velocity
                        // 1.2 does not.
                        if (Math.abs(currentVelocity) < springForce3.velocityThreshold
                            && Math.abs(dynamicAnimation.value - (float) springForce3.finalPosition) < springForce3.valueThreshold) {
                            dynamicAnimation.value = (float) dynamicAnimation.spring.finalPosition;
                            dynamicAnimation.velocity = 0.0f;
                            finished = 1.0f;
                        }
                    }
                    // Repeated here so the pendingStart path, which skips the first bound, is
                    // bounded too.
                    dynamicAnimation.value = Math.max(dynamicAnimation.value, -3.4028235E38f);
                    dynamicAnimation.value = Math.min(dynamicAnimation.value, Float.MAX_VALUE);
                    dynamicAnimation.notifyUpdate(dynamicAnimation.value);
                    if (finished > 0) {
                        dynamicAnimation.active = false;
                        ThreadLocal threadLocal = AnimationHandler.perThreadInstance;
                        // Gets the calling thread's handler, creating it on first use, so the
                        // animation can be unregistered.
                        if (threadLocal.get() == null) {
                            threadLocal.set(new AnimationHandler());
                        }
                        AnimationHandler animationHandler2 = (AnimationHandler) threadLocal.get();
                        animationHandler2.callbackTimes.remove(dynamicAnimation);
                        ArrayList arrayList2 = animationHandler2.callbacks;
                        int indexOf = arrayList2.indexOf(dynamicAnimation);
                        if (indexOf >= 0) {
                            // The slot is set to null rather than removed, so indices in a loop
                            // over this list stay valid; needsCompaction asks for the removal
                            // later.
                            arrayList2.set(indexOf, null);
                            animationHandler2.needsCompaction = true;
                        }
                        // Set back to zero so a restart takes the first-frame path instead of
                        // stepping over the whole idle time.
                        dynamicAnimation.lastFrameTime = 0L;
                        dynamicAnimation.running = false;
                        int listenerIndex = 0;
                        while (true) {
                            ArrayList listeners = dynamicAnimation.listeners;
                            if (listenerIndex < listeners.size()) {
                                if (listeners.get(listenerIndex) != null) {
                                    listeners.get(listenerIndex).getClass();
                                    throw new ClassCastException();
                                }
                                listenerIndex++;
                            } else {
                                // Null entries are removed back to front, so a removal never
                                // shifts an index that has not been checked yet.
                                for (int size = listeners.size() - 1; size >= 0; size--) {
                                    if (listeners.get(size) == null) {
                                        listeners.remove(size);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            i++;
        }
        // Compaction waits until stepping is done, so no index shifts in the middle of the loop.
        if (animationHandler.needsCompaction) {
            ArrayList arrayList4 = animationHandler.callbacks;
            for (int size2 = arrayList4.size() - 1; size2 >= 0; size2--) {
                if (arrayList4.get(size2) == null) {
                    arrayList4.remove(size2);
                }
            }
            animationHandler.needsCompaction = false;
        }
        // Re-posting only while animations remain lets the frame chain stop once the list is
        // empty; the scheduler is created on first need from frameRunnable.
        if (animationHandler.callbacks.size() > 0) {
            if (animationHandler.frameScheduler == null) {
                animationHandler.frameScheduler = new FrameScheduler(animationHandler.frameRunnable);
            }
            FrameScheduler frameScheduler = animationHandler.frameScheduler;
            ((Choreographer) frameScheduler.choreographer).postFrameCallback((SpringFrameCallback) frameScheduler.frameCallback);
        }
    }
}
