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
public final class j {
    @GuardedBy("mLock")
    @Nullable
    private bug b;
    @GuardedBy("mLock")
    @Nullable
    private a c;
    /**
     * Lock guarding b and c; both fields are read and written only while holding it.
     */
    private final Object a = new Object();

    public final bug a() {
        bug impl;
        synchronized (this.a) {
            impl = this.b;
        }
        return impl;
    }

    /**
     * The callbacks are stored even when no controller exists yet and are applied once one is set.
     */
    public final void a(a lifeCycleCallbacks) {
        Preconditions.checkNotNull(lifeCycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = lifeCycleCallbacks;
            if (this.b == null) {
                return;
            }
            try {
                this.b.a(new bvl(lifeCycleCallbacks));
            } catch (RemoteException e) {
                aat.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * No-op defaults, so a subclass overrides only the events it needs.
     */
    public static class a {
        public void a() {
        }

        public void a(boolean isMuted) {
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
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                a(this.c);
            }
        }
    }
}
