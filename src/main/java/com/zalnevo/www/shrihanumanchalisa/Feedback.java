/*
 * Collects a name, email address and feedback text and, when a network connection is active, hands
 * them as one message to SendMail addressed to a fixed feedback inbox. onCreate binds the three
 * input fields and the send button, and the click handler reads the fields, builds the body and
 * checks connectivity through isNetworkAvailable before sending. The options menu offers feedback,
 * other apps by the publisher, sharing and rating, each by starting an Intent. Back navigation
 * goes to SelectionPage.
 */
package com.zalnevo.www.shrihanumanchalisa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Feedback extends AppCompatActivity
{
    /**
     * Bound in onCreate and read only by the send button's click handler.
     */
    EditText name1;
    EditText email1;
    EditText message1;
    Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        name1 = findViewById(R.id.names);
        email1 = findViewById(R.id.emails);
        message1 = findViewById(R.id.messages);
        send = findViewById(R.id.sendb);

        send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each value is trimmed here, so a field holding only spaces counts as empty.
                String cust_name = name1.getText().toString().trim();
                String cust_email = email1.getText().toString().trim();
                String cust_message = message1.getText().toString().trim();

                // The toast shows only when all three fields are empty; if any one has text the
                // message is built and sending goes ahead, with the empty fields left blank in the
                // body.
                if(cust_name.trim().isEmpty()&&cust_email.trim().isEmpty()&&cust_message.trim().isEmpty())
                {
                    Toast.makeText(Feedback.this,"Please fill the data",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Example: name "A", empty email and feedback "Nice" give "My name is A\nMy
                    // Email Address is \nMy Feedback is Nice\n".
                    String message = "My name is "+cust_name+"\nMy Email Address is "+cust_email+"\nMy Feedback is "+cust_message+"\n";
                    // Connectivity is checked first, so no send is attempted without an active
                    // network; in that case only a toast is shown.
                    if(isNetworkAvailable())
                    {
                        //Creating SendMail object
                        SendMail sm = new SendMail(Feedback.this, "feedback.inbox@mail.example", "Feedback of Hanuman Chalisa", message);

                        //Executing sendmail to send email
                        sm.execute();
                    }
                    else
                    {
                        Toast.makeText(Feedback.this,"Sorry Message not sent. Please Connect to internet",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /**
     * Replaces the default without calling super: SelectionPage is started on top and this
     * activity is not finished, so it stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(),SelectionPage.class);
        startActivity(in);
    }
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate( R.menu.mainmenu, menu );
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.feed:
                Intent i= new Intent(getApplicationContext(),Feedback.class);
                startActivity(i);
                return true;
            case R.id.other:
                try {
                    // The market: scheme needs a store app to handle it; if none can,
                    // ActivityNotFoundException falls through to the web store page below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Publisher")));//To search other apps with your publisher name
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + "Example+Publisher")));
                }
                return super.onOptionsItemSelected( item );
            case R.id.share:
                // Share text goes through a chooser; any exception while starting it is swallowed
                // and the item still counts as handled.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shri Hanuman Chalisa");
                    String sAux = "\n\n An Android App for reading Hanuman Chalisa, Aarti in Hindi and English on your mobile phone. \n\n";
                    sAux = sAux + " https://play.google.com/store/apps/details?id=com.zalnevo.www.shrihanumanchalisa \n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
                return  true;
            case R.id.rate :
                Context context= getApplicationContext();
                String AndroidPackageMarketString="market://details?id=";
                String AndroidPackageWebString="https://play.google.com/store/apps/details?id=";

                String packageName=null;
                if (context != null)
                {
                    try
                    {
                        packageName=getApplicationContext().getPackageName();
                        // Looking up the app's own package acts as a check; if it throws
                        // NameNotFoundException, the web store URL replaces the market one.
                        getApplicationContext().getPackageManager().getPackageInfo("com.zalnevo.www.shrihanumanchalisa", 0);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        AndroidPackageMarketString=AndroidPackageWebString;
                        e.printStackTrace();
                    }

                    // Started from the application context rather than the activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is needed. The URL is the chosen prefix followed by
                    // the app's own package name.
                    getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidPackageMarketString+packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    /**
     * True only when there is an active network and it reports connected; a null active network
     * means no connection.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
        return  activeNetworkInfo!=null&&activeNetworkInfo.isConnected();
    }
}
