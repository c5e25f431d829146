/*
 * Holds an optional bug controller and the app's lifecycle callbacks under one lock, so either can
 * arrive first. Callbacks set before the controller are kept and handed over when a(bug) stores
 * one, and callbacks set afterwards go to the controller at once. Callbacks reach the controller
 * wrapped in bvl, and a RemoteException from it is logged through aat, not thrown.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aat;
import com.google.android.gms.internal.ads.bug;
import com.google.android.gms.internal.ads.bvl;
import com.google.android.gms.internal.ads.qp;

import javax.annotation.concurrent.GuardedBy;

@qp
public final class VideoController {
    @GuardedBy("mLock")
    @Nullable
    private bug controller;
    @GuardedBy("mLock")
    @Nullable
    private VideoLifecycleCallbacks callbacks;
    /**
     * Lock guarding controller and callbacks; both fields are read and written only while holding
     * it.
     */
    private final Object mLock = new Object();

    /**
     * Reads the field under the lock, so a controller set on another thread is seen; the result is
     * null until a(bug) runs.
     */
    public final bug a() {
        bug impl;
        synchronized (this.mLock) {
            impl = this.controller;
        }
        return impl;
    }

    /**
     * The callbacks are stored even when no controller exists yet and are applied once one is set.
     */
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks lifeCycleCallbacks) {
        Preconditions.checkNotNull(lifeCycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.mLock) {
            this.callbacks = lifeCycleCallbacks;
            if (this.controller == null) {
                return;
            }
            try {
                this.controller.a(new bvl(lifeCycleCallbacks));
            } catch (RemoteException e) {
                // The callbacks field was already set above, so after a logged failure a later
                // a(bug) tries the handover again.
                aat.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * No-op defaults, so a subclass overrides only the events it needs.
     */
    public static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void onVideoMute(boolean isMuted) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }
    /**
     * Setting a controller reapplies any stored callbacks; the nested call re-enters the same
     * lock, which Java monitors allow.
     */
    public final void a(bug controller) {
        synchronized (this.mLock) {
            // Passing null clears the controller; stored callbacks are then kept, and the nested
            // call returns early without applying them.
            this.controller = controller;
            if (this.callbacks != null) {
                setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}
