/*
 * Checks that VideoController passes lifecycle callbacks to the controller it is handed, both
 * callbacks set before the controller arrives and callbacks set afterwards, using a bug subclass
 * that keeps everything it receives, in order.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;
import com.google.android.gms.internal.ads.bug;
import com.google.android.gms.internal.ads.bvl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VideoControllerTest {

    /** A controller that records the callbacks handed to it. */
    static class RecordingController extends bug {
        final List<VideoLifecycleCallbacks> received = new ArrayList<>();

        @Override
        public void a(bvl callbacks) {
            // Unwrapping the bvl lets the assertions compare, with assertSame, the very
            // VideoLifecycleCallbacks objects the test created.
            received.add(callbacks.callbacks);
        }
    }

    @Test
    public void callbacksReachTheControllerWhetherSetBeforeOrAfterIt() {
        VideoController video = new VideoController();
        VideoLifecycleCallbacks before = new VideoLifecycleCallbacks();
        video.setVideoLifecycleCallbacks(before);
        RecordingController controller = new RecordingController();
        video.a(controller);
        // The no-argument a() must return the same controller instance that was just set.
        assertSame(controller, video.a());
        assertEquals(1, controller.received.size());
        assertSame(before, controller.received.get(0));

        VideoLifecycleCallbacks after = new VideoLifecycleCallbacks();
        video.setVideoLifecycleCallbacks(after);
        // Index 1 holds it because the callbacks set before attaching were replayed on attach and
        // sit at index 0.
        assertSame(after, controller.received.get(1));
    }
}
