/*
 * Checks that the launcher opens SelectionPage and that tapping a reading's button starts Output
 * with that reading's asset URL and song name. The static pick helper is shared with OutputTest,
 * which builds Output from the intent pick returns.
 */
package com.zalnevo.www.shrihanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionPageTest
{
    // Starts the app from its launcher and picks a reading; returns the intent that opens Output
    static Intent pick(String song)
    {
        // The launch intent comes from the manifest, so this also checks that SelectionPage is the
        // launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(SelectionPage.class.getName(), launch.getComponent().getClassName());
        SelectionPage page = Robolectric.buildActivity(SelectionPage.class, launch).setup().get();
        // Finds the button by its tag, the same string open() reads, so the song passed in must
        // match a tag in the layout.
        page.getWindow().getDecorView().findViewWithTag(song).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pickingAReadingOpensOutputOnItsPageAndTrack()
    {
        Intent in = pick("ramayana");
        assertEquals(Output.class.getName(), in.getComponent().getClassName());
        assertEquals("file:///android_asset/ramayana.html", in.getStringExtra("Data"));
        assertEquals("ramayana", in.getStringExtra("Song"));
    }
}
