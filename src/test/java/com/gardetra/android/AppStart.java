package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.config.ServerConfig;
import com.google.firebase.provider.FirebaseInitProvider;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSigningInfo;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The app's start: the stub server on this machine, the server setting pointed at it, then
 * SplashActivity launched the way a phone launches it. The main looper runs, each activity that
 * the app starts is started in turn, and each screen is printed (its title and the texts it shows).
 * Run alone with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends ExternalResource {
    /** The bytes of the stand-in signing certificate (stubs/data/signing-certificates.tsv holds its hash). */
    public static final byte[] CERTIFICATE = "example-mail stand-in signing certificate".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    StubServer server;
    /** The activities in the order the app started them. */
    public final List<Activity> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        startServer(Path.of("stubs/data"));
    }

    /** As {@link #startServer()}, with the stub server answering from another data folder (see {@link #dataCopy}). */
    public void startServer(Path data) throws Exception {
        server = StubServer.start(0, data);
        Application app = RuntimeEnvironment.getApplication();
        // A phone creates the manifest's content providers when the process starts; this host does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.gardetra.android.firebaseinitprovider");
        // WorkManager starts with the process too (its startup provider); here it runs the work it is given at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // Frames come with the clock, as on a phone, so endless animations leave the looper idle between frames.
        ShadowChoreographer.setPaused(true);
        // A phone's network is validated by the system (SyncHelper.isServerAvailable asks for it).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // An installed app is signed; this one gets the stand-in certificate that the stub server knows.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[] {new Signature(CERTIFICATE)});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        for (String role : new String[] {ServerConfig.WS, ServerConfig.CMS, ServerConfig.CHAT, ServerConfig.PICKUP}) {
            ServerConfig.setBase(app, role, server.base());
        }
        // Web pages and the captcha page are the files under stubs/data/web.
        ServerConfig.setBase(app, ServerConfig.WEB, server.base() + "web/");
        ServerConfig.setBase(app, ServerConfig.CAPTCHA, server.base() + "web/");
    }

    /** As a rule of a test class: the stub server started before each test and stopped after it. */
    @Override
    protected void before() throws Exception {
        startServer();
    }

    @Override
    protected void after() {
        stopServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // The next test is a new install: its application opens its own database.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
        if (app.scan.DatabaseHelper.database != null) {
            app.scan.DatabaseHelper.database.close();
            app.scan.DatabaseHelper.database = null;
        }
        // The shared view-model factory keeps the first application it was given; the next test's is a new one.
        try {
            java.lang.reflect.Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startReachesTheHomeScreen() throws Exception {
        assertEquals(MainTwoActivity.class, start().getClass());
    }

    /** A copy of stubs/data in a new temporary folder, for a test that changes what the server says. */
    public static Path dataCopy() throws java.io.IOException {
        Path from = Path.of("stubs/data"), to = java.nio.file.Files.createTempDirectory("stub-data");
        try (java.util.stream.Stream<Path> files = java.nio.file.Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!file.equals(from)) java.nio.file.Files.copy(file, to.resolve(from.relativize(file).toString()));
            }
        }
        return to;
    }

    /** Launches SplashActivity as the launcher does and follows the app; returns the last screen. */
    public Activity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        follow(Robolectric.buildActivity(SplashActivity.class, launch).setup().get(), 60);
        return screens.get(screens.size() - 1);
    }

    /** Runs the app from {@code first} until no activity is started for a while, printing each screen. */
    public void follow(Activity first, int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screens.add(first);
        Activity current = first;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + seconds * 1000L;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 4000) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                print(current);
                // A phone's splash outlasts the content server's sign-in, which the home's first requests need.
                for (int i = 0; i < 100 && current instanceof SplashActivity && "0".equals(AppHelper.getToken(app)); i++) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(50);
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                screens.add(current);
                quietSince = System.currentTimeMillis();
            }
        }
        print(current);
    }

    /** Prints the activity's title and every text that is shown on it. */
    public static void print(Activity activity) {
        System.out.print("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"\n" + texts(activity));
    }

    /** The texts (and, in brackets, the descriptions) of the views shown on the activity, one a line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the views shown inside view, as {@link #texts(Activity)} gives them. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    /** The first view shown inside view (depth first) that the test accepts, or null. */
    public static View find(View view, java.util.function.Predicate<View> test) {
        if (view.isShown() && test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view (a button too) shown inside view whose text begins with begin, or null. */
    public static TextView text(View view, String begin) {
        return (TextView) find(view, shown -> shown instanceof TextView && ((TextView) shown).getText().toString().startsWith(begin));
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.append("   [").append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper's due tasks and gives the app's threads a moment. */
    public static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of the dialog shown last. */
    public static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The screen that the activity starts next, built as the system would start it. */
    public static Activity next(Activity activity) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            }
        }
        throw new AssertionError("nothing started by " + activity.getClass().getSimpleName());
    }
}
