/*
 * Checks EventBus on Robolectric's paused main looper, where a post to the bus is delivered only
 * once the main looper's clock has moved on. Each Receiver records the code, the payload and the
 * name of the thread that ran dispatch in a blocking queue, and the test thread waits on that
 * queue. The thread name shows which handler thread delivered the event. The bus comes from
 * getInstance and is shared, so unregister() takes both receivers off it after every test.
 */
package com.lorrora.android.uitoolkit;

import android.app.Application;
import android.os.Looper;

import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** EventBus: receivers by code, the 200 ms post window, immediate posts, unregistering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {
    private final EventBus bus = EventBus.getInstance();
    private final Receiver first = new Receiver();
    private final Receiver second = new Receiver();

    @After
    public void unregister() {
        bus.unregister(first);
        bus.unregister(second);
    }

    @Test
    public void postReachesOnlyReceiversOfItsCodeOnceTheDelayHasPassed() throws Exception {
        bus.register(901, first);
        bus.register(901, first);
        bus.register(902, second);
        bus.post(901, "paid");
        // Waiting 300 ms of real time delivers nothing while the main looper's clock has not
        // moved.
        assertNull(first.next(300));
        // Moving the clock 200 ms releases the post, but delivery then happens on another thread,
        // so the next poll waits up to 2 s.
        later(200);
        assertEquals("901 paid on SlowEventHandler", first.next(2000));
        assertNull(first.next(300));
        // A receiver registered only for 902 hears nothing of a 901 post; a 0 ms poll returns at
        // once.
        assertNull(second.next(0));
    }

    @Test
    public void secondPostOfACodeInsideTheWindowIsDropped() throws Exception {
        bus.register(903, first);
        bus.post(903, "one");
        // This post falls inside the window opened by "one" and is dropped, while "three", posted
        // after the clock has moved, gets through.
        bus.post(903, "two");
        later(200);
        assertEquals("903 one on SlowEventHandler", first.next(2000));
        bus.post(903, "three");
        later(200);
        assertEquals("903 three on SlowEventHandler", first.next(2000));
        assertNull(first.next(300));
    }

    @Test
    public void immediatePostNeedsNoDelayAndUnregisteredReceiversHearNothing() throws Exception {
        bus.register(904, first);
        bus.register(904, second);
        bus.unregister(second);
        // With true and a delay of 0, the event arrives on QuickEventHandler without the looper
        // clock being advanced at all.
        bus.postDelayed(904, "now", true, 0);
        assertEquals("904 now on QuickEventHandler", first.next(2000));
        assertNull(second.next(300));
    }

    private static void later(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static class Receiver implements EventReceiver<Object> {
        /**
         * A blocking queue, because dispatch runs on a handler thread while the test thread polls.
         */
        final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();

        public int dispatch(int what, EventReceiver<Object> receiver, Object payload) {
            heard.add(what + " " + payload + " on " + Thread.currentThread().getName());
            return 0;
        }

        String next(long millis) throws InterruptedException {
            // Returns null when nothing arrives within the time, which the assertNull checks rely
            // on.
            return heard.poll(millis, TimeUnit.MILLISECONDS);
        }
    }
}
