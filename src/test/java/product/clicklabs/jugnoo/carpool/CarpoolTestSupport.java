package product.clicklabs.jugnoo.carpool;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.robolectric.Shadows;

import stubserver.StubServer;

/** Waits for a carpool view model's LiveData: the presenters answer on the main looper. */
public final class CarpoolTestSupport {

    private CarpoolTestSupport() {
    }

    public static StubServer server() {
        StubServer server = StubServer.start();
        server.clearReceived();
        return server;
    }

    public static <T> T await(LiveData<T> data) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (data.getValue() != null) {
                return data.getValue();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no value arrived");
    }

    /** Waits until the stand-in server has received a request on path. */
    public static StubServer.Request awaitRequest(StubServer server, String path) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StubServer.Request r = server.last(path);
            if (r != null) {
                return r;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no request on " + path);
    }
}
