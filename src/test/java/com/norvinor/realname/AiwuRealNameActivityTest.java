/*
 * Robolectric tests launch the app through its launcher intent and check the real-name activity:
 * its start-up toasts, its check-update button, its native library and its update flow. The update
 * tests run a local HTTP server at the host and port of update_url that answers a version number.
 * They tap the button, then wait until the background check posts its answer to the main looper
 * before running it. A newer number must bring up a dialog whose positive button opens the market
 * page, while the current number or a stopped server must bring up none.
 */
package com.norvinor.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.evdemex.GrowSurvivor.BuildConfig;
import com.evdemex.GrowSurvivor.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Every test that starts the app stays in this class: one configuration loads the native library once. */
@RunWith(RobolectricTestRunner.class)
public class AiwuRealNameActivityTest {

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER activity. */
    private Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through creation to resumed and visible, so views and start-up
        // toasts exist when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private Button button(Activity activity) {
        // Assumes the activity's content view has the check-update button as its first child.
        return (Button) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the button, waits for the check's answer on the main looper and runs it. */
    private void tapAndAwaitAnswer(Activity activity) throws InterruptedException {
        button(activity).performClick();
        // Polls for up to 500 × 10 ms = 5 s while the main looper has nothing queued; the check's
        // worker thread posting its result ends the wait early.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the posted callback; if nothing arrived in time it runs nothing and the test's
        // assertions decide.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the market at the update_url setting's port, answering the given body. */
    private HttpServer market(Activity activity, String body) throws Exception {
        URI url = URI.create(activity.getString(R.string.update_url));
        // Binds exactly where the app will connect, so update_url must name a host and port this
        // machine can bind.
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        // checkUpdate appends the package name to update_url, so requests for this app land under
        // this path.
        server.createContext("/" + BuildConfig.APPLICATION_ID, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Content length is the UTF-8 byte count, so "2026121601\n" sends 11 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void startShowsConsentButtonCreditToastsAndLoadsLibrary() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof AiwuRealNameActivity);
        assertEquals(activity.getString(R.string.check_update), button(activity).getText().toString());

        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        Set<String> texts = new HashSet<>();
        for (Toast toast : toasts) {
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        // Start-up must show five toasts, all with the same non-empty text.
        assertEquals(5, toasts.size());
        assertEquals(1, texts.size());
        assertFalse(texts.iterator().next().isEmpty());
        // loadNativeLibrary() posts the library load: it throws out of the looper if the library can't be loaded.
        shadowOf(Looper.getMainLooper()).idle();
        // /proc/self/maps lists the files mapped into this process, so the library name appears
        // there only once it is loaded; this check needs Linux.
        assertTrue(new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("libplatinmods.so"));
    }

    @Test
    public void newerVersionShowsDialogWhoseUpdateOpensMarket() throws Exception {
        Activity activity = launch();
        // The trailing newline is dropped by readLine; the test relies on this number exceeding
        // the build's version code.
        HttpServer server = market(activity, "2026121601\n");
        try {
            tapAndAwaitAnswer(activity);
        } finally {
            server.stop(0);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message must include the offered version number.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2026121601"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button's startActivity is recorded by the shadow rather than launched.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, market.getDataString());
    }

    @Test
    public void sameVersionOrNoMarketShowsNoDialog() throws Exception {
        Activity activity = launch();
        // An answer equal to the current version code must not count as an update.
        HttpServer server = market(activity, String.valueOf(BuildConfig.VERSION_CODE));
        try {
            tapAndAwaitAnswer(activity);
        } finally {
            server.stop(0);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The server is stopped now, so the fetch fails and the check reports -1 with no update.
        tapAndAwaitAnswer(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Neither failed check may close the activity.
        assertFalse(activity.isFinishing());
    }
}
