/*
 * Checks Output as reached from SelectionPage with the "ramayana" reading: the page its WebView
 * loads, the track its MediaPlayer uses, the enabled states of play and pause, the release of the
 * player on back, logging of the banner's load error, and the intent each options-menu item
 * starts. Setup registers media info for the track's URI so the shadow player can prepare it, then
 * builds Output from the intent SelectionPage really starts. The private mediaPlayer field is read
 * by reflection, so renaming it in Output breaks these tests.
 */
package com.zalnevo.www.shrihanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OutputTest
{
    /**
     * The URI Output must play: the app package plus the raw resource id of ramayanaa, the track
     * for the "ramayana" reading. MediaInfo(1000, 0) gives it a 1000 ms duration and no
     * preparation delay.
     */
    private static final String TRACK = "android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.ramayanaa;

    private Output output;
    private ImageButton play;
    private ImageButton pause;

    @Before
    public void openRamayana()
    {
        // The device's part: media for the one track that "ramayana" must play
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TRACK), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Output's extras therefore come from the real click path in SelectionPageTest.pick, not
        // from a hand-built intent.
        output = Robolectric.buildActivity(Output.class, SelectionPageTest.pick("ramayana")).setup().get();
        play = output.findViewById(R.id.play);
        pause = output.findViewById(R.id.pause);
    }

    private MediaPlayer player() throws Exception
    {
        // Reads the field by name through reflection, so the test sees whatever player Output
        // holds at that moment.
        Field field = Output.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(output);
    }

    @Test
    public void loadsTheChosenPage()
    {
        WebView wv = output.findViewById(R.id.webview);
        assertEquals("file:///android_asset/ramayana.html", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void playPausesAndResumesTheChosenTrack() throws Exception
    {
        assertEquals(DataSource.toDataSource(TRACK), shadowOf(player()).getDataSource());
        // Before any click, only play is enabled.
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());

        play.performClick();
        assertEquals("Playing sound", ShadowToast.getTextOfLatestToast());
        assertTrue(player().isPlaying());
        assertFalse(play.isEnabled());
        assertTrue(pause.isEnabled());

        pause.performClick();
        assertEquals("Pausing sound", ShadowToast.getTextOfLatestToast());
        // Pause leaves the same player paused rather than released, which is why the second play
        // click below resumes it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        assertTrue(play.isEnabled());
        assertFalse(pause.isEnabled());

        play.performClick();
        assertTrue(player().isPlaying());
    }

    @Test
    public void backReleasesThePlayingTrackAndReturnsToTheStart() throws Exception
    {
        play.performClick();
        // The player is captured before back so that the player from before back can still be
        // checked. END is the state a released player reaches.
        MediaPlayer playing = player();
        output.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertEquals(SelectionPage.class.getName(), shadowOf(output).getNextStartedActivity().getComponent().getClassName());
        assertTrue(output.isFinishing());
    }

    @Test
    public void bannerIsShownAndItsLoadErrorLogged()
    {
        LinearLayout container = output.findViewById(R.id.banner_container5);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // AdView.loadAd posts onError to the main looper, so the error handler runs, and Output
        // logs under the tag "Error", only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("Error").isEmpty());
    }

    @Test
    public void menuItemsOfOutputAndFeedbackStartTheirIntents()
    {
        // Feedback is built from the intent that Output's feedback item started, so both
        // activities' menus are checked against the same items.
        Intent feedback = assertMenu(output);
        assertMenu(Robolectric.buildActivity(Feedback.class, feedback).setup().get());
    }

    // Chooses each item of the activity's options menu; returns the intent that opens Feedback
    private static Intent assertMenu(Activity activity)
    {
        Window window = activity.getWindow();

        // Selects the item by id as a tap would, reaching the activity's onOptionsItemSelected.
        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.feed, 0);
        // getNextStartedActivity removes and returns the oldest started intent it has not yet
        // returned, so each check reads the intent from the item just chosen.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), feedback.getComponent().getClassName());

        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.other, 0);
        assertEquals("market://search?q=pub:Example+Publisher", shadowOf(activity).getNextStartedActivity().getDataString());

        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share is wrapped in a chooser, so the SEND intent and its subject sit inside
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Shri Hanuman Chalisa", send.getStringExtra(Intent.EXTRA_SUBJECT));

        window.performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, rate.getDataString());
        return feedback;
    }
}
