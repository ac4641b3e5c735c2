/*
 * Holds the suspended state of DeviceStateChecker.getLocationFromProviders. Besides result and
 * label, it has slots for a Context, a LocationManager, a checker and an iterator over providers.
 * This class never writes them.
 */
package app.cloud;

import android.content.Context;
import android.location.LocationManager;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationLookupContinuation extends ContinuationImpl {

    public Context context;
    public Iterator providerIter;
    public Object result;
    public int label;
    public final DeviceStateChecker owner;
    public LocationManager locationManager;
    public DeviceStateChecker actions;

    public LocationLookupContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so getLocationFromProviders reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLocationFromProviders(null, null, this);
    }

}
