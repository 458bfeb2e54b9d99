/*
 * Robolectric tests for the KepezFm radio screen. Each test builds a fresh activity in start,
 * takes the WebViewClient from the shadow WebView and calls its callbacks directly as if the page
 * had fired them. Results are read back through the last URL loaded into the WebView, the latest
 * dialog and the latest toast. The tests cover page loading, the play and pause buttons, back
 * navigation, the activity lifecycle and load errors.
 */
package mirarel.testmest.testit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebViewClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KepezFmTest {
    /**
     * The expected javascript URL that starts the first video element on the page; PAUSE is its
     * counterpart for stopping it.
     */
    private static final String PLAY = "javascript:(function() { document.getElementsByTagName('video')[0].play(); })()";
    private static final String PAUSE = "javascript:(function() { document.getElementsByTagName('video')[0].pause(); })()";

    private ActivityController<KepezFm> screen;
    private KepezFm radio;
    private WebViewClient client;

    @Before
    public void start() {
        // setup drives create, start and resume, so the page load and progress dialog already
        // exist when a test begins.
        screen = Robolectric.buildActivity(KepezFm.class).setup();
        radio = screen.get();
        client = shadowOf(radio.webview).getWebViewClient();
    }

    /**
     * Both page loads and injected javascript go through loadUrl, so this one value observes
     * either.
     */
    private String lastUrl() {
        return shadowOf(radio.webview).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageAndPlaysOnceLoaded() {
        assertEquals("Kəpəz FM", radio.getSupportActionBar().getTitle().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals(KepezFm.AUDIO_PATH, lastUrl());

        // Finishing the page should inject PLAY and hide progress; a new page start must reshow
        // the same dialog instance.
        client.onPageFinished(radio.webview, KepezFm.AUDIO_PATH);
        assertEquals(PLAY, lastUrl());
        assertFalse(progress.isShowing());

        client.onPageStarted(radio.webview, KepezFm.AUDIO_PATH, null);
        assertTrue(progress.isShowing());
    }

    @Test
    public void pauseAndPlayButtonsSwapAndDriveTheVideo() {
        // muteBtn acts as the pause button; each click should hide the clicked button and show the
        // other, so only one is visible.
        View pause = radio.findViewById(R.id.muteBtn);
        View play = radio.findViewById(R.id.playBtn);
        pause.performClick();
        assertEquals(PAUSE, lastUrl());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());

        play.performClick();
        assertEquals(PLAY, lastUrl());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
    }

    @Test
    public void backUnloadsThePageAndFinishes() {
        radio.onBackPressed();
        // Back must load about:blank before finishing, which stops the page's playback.
        assertEquals("about:blank", lastUrl());
        assertTrue(radio.isFinishing());
    }

    @Test
    public void leavingTheScreenPausesAndDestroyingReleasesThePlayer() {
        // The dialog is captured first so its state can still be checked after the activity is
        // destroyed.
        Dialog progress = ShadowDialog.getLatestDialog();
        screen.pause();
        assertTrue(shadowOf(radio.webview).wasOnPauseCalled());
        screen.resume();
        assertTrue(shadowOf(radio.webview).wasOnResumeCalled());
        // A full teardown must destroy the WebView and leave the progress dialog dismissed.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(radio.webview).wasDestroyCalled());
        assertFalse(progress.isShowing());
    }

    @Test
    public void failedLoadShowsTheErrorAsToast() {
        // The error description is expected to reach the toast text unchanged.
        client.onReceivedError(radio.webview, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", KepezFm.AUDIO_PATH);
        assertEquals("net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
    }
}
