/*
 * Robolectric tests for the menu and the two TV players. Each menu button must start its player
 * activity. Each player must point its VideoView at its stream, start playback, set the fullscreen
 * window flag and show no action bar. Two helpers keep these checks identical for every button and
 * player.
 */
package mirarel.testmest.testit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuButtonsOpenThePlayers() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One menu instance is reused; getNextStartedActivity removes each intent it returns, so
        // each check sees only the intent from its own click.
        assertOpens(menu, R.id.secondButtton, SecondActivity.class);
        assertOpens(menu, R.id.ulduzBtn, UlduzActivity.class);
        assertOpens(menu, R.id.kepezFM, KepezFm.class);
    }

    @Test
    public void arbKepezTvPlaysFullScreen() {
        assertPlaysFullScreen(SecondActivity.class, "http://203.0.113.20:8080/arbkepez/live/index.m3u8");
    }

    @Test
    public void ulduzTvPlaysFullScreen() {
        assertPlaysFullScreen(UlduzActivity.class, "http://203.0.113.20:8080/ulduz/live/index.m3u8");
    }

    private static void assertOpens(Activity menu, int buttonId, Class<?> player) {
        menu.findViewById(buttonId).performClick();
        assertEquals(player.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertPlaysFullScreen(Class<? extends AppCompatActivity> player, String stream) {
        AppCompatActivity activity = Robolectric.buildActivity(player).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.myVideo));
        assertEquals(stream, video.getVideoURIString());
        // START only records that start was called on the view, not that any media played.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The bitwise AND isolates the fullscreen bit; a nonzero result means the flag is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passes whether the activity has no action bar at all or has one that is hidden.
        assertFalse(activity.getSupportActionBar() != null && activity.getSupportActionBar().isShowing());
    }
}
