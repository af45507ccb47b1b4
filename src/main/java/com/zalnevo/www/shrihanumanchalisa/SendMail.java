/*
 * Runs one SMTP send on AsyncTask's background thread and reports the result on the main thread.
 * The constructor only stores the context, recipient, subject and body. doInBackground builds a
 * JavaMail Session whose authenticator returns the Config credentials, sends a single message and
 * returns true or false. onPostExecute turns that Boolean into a toast. As with any AsyncTask,
 * each instance can be executed only once.
 */
package com.zalnevo.www.shrihanumanchalisa;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a plain text message from Config.EMAIL off the main thread, then tells the user whether it
 * was sent. The SMTP server is the System properties mail.smtp.host and mail.smtp.port, by default
 * the sender's provider.
 */
public class SendMail extends AsyncTask<Void, Void, Boolean>
{
    private Context context;
    private String email;
    private String subject;
    private String message;

    public SendMail(Context context, String email, String subject, String message)
    {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        Properties props = new Properties();
        // The server is read from System properties on every send, so a caller can point the task
        // at another server before executing it. FeedbackTest does this with a local GreenMail
        // server.
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.mail.example"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        // With auth on, JavaMail asks the Authenticator below for credentials. With STARTTLS
        // enabled, the connection is upgraded when the server offers it.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");

        Session session = Session.getInstance(props, new Authenticator()
        {
            @Override
            protected PasswordAuthentication getPasswordAuthentication()
            {
                // The credentials always come from Config, never from the constructor, so only the
                // recipient, subject and body vary between tasks.
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });

        try
        {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Config.EMAIL));
            // An address that fails to parse raises AddressException, which is a
            // MessagingException, so it also ends in the false branch. Runtime exceptions are not
            // caught here.
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(message);
            Transport.send(mm);
            return true;
        }
        catch (MessagingException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent)
    {
        // Runs on the main thread after doInBackground. Both return paths give a literal, so the
        // result is never null.
        Toast.makeText(context, sent ? "Message Sent" : "Sorry Message not sent", Toast.LENGTH_SHORT).show();
    }
}
