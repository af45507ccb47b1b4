/*
 * Drives Feedback under Robolectric against a GreenMail SMTP server, checking both what gets
 * mailed and which toast the user sees. Before each test, setup starts the server with a
 * Config.EMAIL account and points SendMail at it through the mail.smtp.host and mail.smtp.port
 * System properties; only then is the activity built. Teardown stops the server. Every form test
 * goes through send, which fills the three fields, taps send and waits for the toast that comes
 * from the background mail task.
 */
package com.zalnevo.www.shrihanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
    private final GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
    private Feedback feedback;

    @Before
    public void open()
    {
        // Uses the same password given to the GreenMail account on the next line, and is set
        // before any activity exists.
        System.setProperty("mail.smtp.password", "feedback-test");
        smtp.setUser(Config.EMAIL, Config.EMAIL, "feedback-test");
        smtp.start();
        // Set before Feedback is built and before any send, because SendMail reads these
        // properties each time it sends.
        System.setProperty("mail.smtp.host", ServerSetupTest.SMTP.getBindAddress());
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        feedback = Robolectric.buildActivity(Feedback.class).setup().get();
    }

    @After
    public void close()
    {
        smtp.stop();
    }

    // Fills the form, taps send and returns the toast the user sees, once the mail task is done
    private String send(String name, String email, String message) throws InterruptedException
    {
        ((EditText) feedback.findViewById(R.id.names)).setText(name);
        ((EditText) feedback.findViewById(R.id.emails)).setText(email);
        ((EditText) feedback.findViewById(R.id.messages)).setText(message);
        feedback.findViewById(R.id.sendb).performClick();
        // Polls up to 200 times, 50 ms apart, for about ten seconds. The mail goes out on a
        // background thread, and its toast appears only after the main looper runs onPostExecute,
        // which idling the looper does.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void filledFormIsMailedToTheFeedbackInbox() throws Exception
    {
        assertEquals("Message Sent", send("A", "a@b", "Hi"));
        MimeMessage[] received = smtp.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals(Config.EMAIL, received[0].getFrom()[0].toString());
        // The recipient is chosen by Feedback, not by the test, so this pins the inbox address
        // Feedback uses.
        assertEquals("feedback.inbox@mail.example", received[0].getAllRecipients()[0].toString());
        assertEquals("Feedback of Hanuman Chalisa", received[0].getSubject());
        // The body's last line break goes into SMTP's end-of-data mark
        assertEquals("My name is A\nMy Email Address is a@b\nMy Feedback is Hi",
                ((String) received[0].getContent()).replace("\r\n", "\n"));
    }

    @Test
    public void blankFormIsRefused() throws Exception
    {
        // A name of a single space still counts as empty, so Feedback's check must ignore
        // whitespace. Since no field is filled, no mail may go out.
        assertEquals("Please fill the data", send(" ", "", ""));
        // Waits half a second for a mail that must not arrive.
        assertFalse(smtp.waitForIncomingEmail(500, 1));
    }

    @Test
    public void offlineFormIsNotSent() throws Exception
    {
        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Feedback refuses before mailing. Only the name is filled, which
        // shows that one field is enough to pass the blank check.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Sorry Message not sent. Please Connect to internet", send("A", "", ""));
        assertFalse(smtp.waitForIncomingEmail(500, 1));
    }

    @Test
    public void userIsToldWhenTheServerIsDown() throws Exception
    {
        // With the server down, the connection fails inside SendMail, which then shows its own
        // failure toast. Only the message field is filled here, and the send is still attempted.
        smtp.stop();
        assertEquals("Sorry Message not sent", send("", "", "Hi"));
    }

    @Test
    public void backReturnsToTheStart()
    {
        feedback.onBackPressed();
        // Back is expected to start SelectionPage explicitly rather than only finishing.
        assertEquals(SelectionPage.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
