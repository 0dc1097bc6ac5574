/*
 * Runs PostalLinks.executeAsync against a local StubServer serving files from stubs/data.
 * ServerConfig's CMS base is pointed at the stub, so URLs built from the CMS constant reach it.
 * One test signs in with a device body, sends the returned access token as X-USER-TOKEN to read
 * the icon menu, and expects RESP_UNAUTHORIZED for an unknown token. The other stops the server
 * first and expects the callback to get null. The call helper turns the callback into a return
 * value by idling the main looper until the reply arrives.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.network.JsonCallback;

import com.gardetra.android.config.ServerConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostalLinksTest {
    private static final String CMS = "https://m.mail-service.example/";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the address is read back through server.base(), so no fixed port is
        // assumed.
        server = StubServer.start(0, Path.of("stubs/data"));
        Context context = RuntimeEnvironment.getApplication();
        // This has to happen before any call, because ServerConfig.url maps the CMS host to this
        // base.
        ServerConfig.setBase(context, ServerConfig.CMS, server.base());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInGivesATokenThatOpensTheContentServer() throws Exception {
        JSONObject device = new JSONObject().put("platform", "android").put("device_id", "device-1");
        JSONObject signIn = call(ServerConfig.url(ServerConfig.CMS, CMS) + "api/sign-in", "POST", null, device);
        assertEquals("RESP_OKAY", signIn.getJSONObject("meta").getString("code"));
        assertEquals("device-1", signIn.getJSONObject("data").getJSONObject("current_device_info").getString("device-id"));

        JSONObject headers = new JSONObject().put("X-USER-TOKEN", signIn.getJSONObject("data").getString("access-token"));
        JSONObject menu = call(ServerConfig.url(ServerConfig.CMS, CMS) + "api/icon-menu", "GET", headers, new JSONObject());
        // The expected image URL starts with the stub's base rather than the CMS constant.
        assertEquals(server.base() + "web/img/icon.png",
                menu.getJSONObject("data").getJSONArray("icon_menu").getJSONObject(0).getString("imageurl"));

        JSONObject refused = call(ServerConfig.url(ServerConfig.CMS, CMS) + "api/icon-menu", "GET",
                new JSONObject().put("X-USER-TOKEN", "unknown"), new JSONObject());
        assertEquals("RESP_UNAUTHORIZED", refused.getJSONObject("meta").getString("code"));
    }

    @Test
    public void anUnreachableServerGivesANullReply() throws Exception {
        // With the server down, the callback must still fire, with null; if it never fired, the
        // done check in call would fail instead.
        server.stop();
        assertNull(call(ServerConfig.url(ServerConfig.CMS, CMS) + "api/icon-menu", "GET", null, null));
    }

    /** Runs the request and the main looper until the reply reaches the callback. */
    private static JSONObject call(String url, String method, JSONObject headers, JSONObject body) throws Exception {
        // One-element arrays let the anonymous callback write results back, since it can only
        // capture effectively final locals.
        JSONObject[] reply = new JSONObject[1];
        boolean[] done = new boolean[1];
        PostalLinks.executeAsync(url, method, headers, body, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                reply[0] = response;
                done[0] = true;
            }
        });
        // At most 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
        // that a reply posted there runs, and the loop stops once done is set.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when no reply came in time, which keeps a missing reply apart from a null one.
        assertEquals(true, done[0]);
        return reply[0];
    }
}
