/*
 * Shows a page in a WebView and plays a matching audio track, both chosen by the launching
 * Intent's extras: "Data" is the address to load and "Song" names a bundled audio resource.
 * onCreate reads the extras, sets up the WebView, lets checksong create the MediaPlayer, wires
 * play and pause buttons that toggle each other's enabled state, and adds a banner ad to a
 * container. The player and the ad view are fields shared by the click handlers, onBackPressed and
 * onDestroy, which release them. The options menu handles the same four items as Feedback.
 */
package com.zalnevo.www.shrihanumanchalisa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Output extends AppCompatActivity
{
    /**
     * The WebView and both buttons are bound in onCreate; mediaPlayer is assigned only by
     * checksong.
     */
    WebView wv;

    private ImageButton playButton;
    private ImageButton pauseButton;
    private AdView mAdView5;
    private MediaPlayer mediaPlayer;
    /**
     * These stay empty strings only when the Intent carries no extras bundle at all; otherwise
     * they take whatever getString returns for each key.
     */
    String site="";
    String song="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        Bundle b = getIntent().getExtras();
        if(b!=null)
        {
            site = b.getString("Data");
            song = b.getString("Song");
        }
        playButton=findViewById(R.id.play);
        pauseButton=findViewById(R.id.pause);

        wv=findViewById(R.id.webview);
        WebSettings ws=wv.getSettings();
        ws.setLoadsImagesAutomatically(true);
        // Pages loaded from site can run JavaScript.
        ws.setJavaScriptEnabled(true);
        ws.getDisplayZoomControls();
        wv.setBackgroundColor(128);

        ws.setDisplayZoomControls(true);
        // site is loaded as given; with no extras it is the empty string.
        wv.loadUrl(site);

        // checksong runs before the listeners are attached, because both handlers call mediaPlayer
        // directly.
        checksong();
        // Pause starts disabled; each handler disables its own button and enables the other, so
        // the two buttons alternate.
        pauseButton.setEnabled(false);

        //starts audio
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();

                // After a pause, start() resumes from the paused position rather than from the
                // beginning.
                mediaPlayer.start();

                playButton.setEnabled(false);
                pauseButton.setEnabled(true);

            }
        });

        //pauses audio
        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Pausing sound",
                        Toast.LENGTH_SHORT).show();
                // The guard calls pause only while playing; after playback has finished on its
                // own, a click just resets the buttons.
                if(mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                }

                playButton.setEnabled(true);
                pauseButton.setEnabled(false);
            }
        });


        // Instantiate an AdView view
        mAdView5= new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer5= findViewById(R.id.banner_container5);

        // Add the ad view to your activity layout
        adContainer5.addView(mAdView5);

        // Request an ad
        mAdView5.loadAd();

        // Errors are logged under the tag "Error" with the SDK's message; the other three
        // callbacks do nothing.
        mAdView5.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                String text = adError.getErrorMessage();
                Log.d("Error", text);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Ad impression logged callback
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Starts SelectionPage and finishes; a playing player is released here, any other at
        // destroy.
        if(mediaPlayer.isPlaying())
        {
            mediaPlayer.release();
        }
        Intent in = new Intent(this,SelectionPage.class);
        startActivity(in);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released only if checksong created one, then the banner view is destroyed.
        super.onDestroy();
        if(mediaPlayer!=null)
        {
            mediaPlayer.release();
        }
        mAdView5.destroy();
    }


    // Picks the audio track matching the "Song" extra
    private void checksong()
    {
        // matches() compares the whole trimmed string against a pattern with no special
        // characters, so each test is an exact name check; for example " chalisa " selects
        // R.raw.chalisa. The six names differ, so at most one branch assigns the player.
        if(song.trim().matches("aarti"))
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
        }

        if(song.trim().matches("chalisa"))
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.chalisa);
        }

        if(song.trim().matches("bajrang"))
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.bajrang);
        }

        if(song.trim().matches("hanumanashtak"))
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.hanumanashtak);
        }

        if(song.trim().matches("ramayana"))
        {
            // The name "ramayana" maps to the resource ramayanaa.
            mediaPlayer = MediaPlayer.create(this, R.raw.ramayanaa);
        }
        if(song.trim().matches("one"))
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.one);
        }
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
                    // If no app handles the market: scheme, ActivityNotFoundException falls back
                    // to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Publisher")));//To search other apps with your publisher name
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + "Example+Publisher")));
                }
                return super.onOptionsItemSelected( item );
            case R.id.share:
                // Any exception while starting the share chooser is swallowed, and the item still
                // counts as handled.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shri Hanuman Chalisa");
                    String sAux = "\n\n An Android App for reading Hanuman Chalisa, Aarti in Hindi and English on your mobile phone. \n\n";
                    sAux = sAux+ " https://play.google.com/store/apps/details?id=com.zalnevo.www.shrihanumanchalisa \n\n";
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
                        // The lookup of the app's own package is a check; NameNotFoundException
                        // switches the link to the web store URL.
                        getApplicationContext().getPackageManager().getPackageInfo("com.zalnevo.www.shrihanumanchalisa", 0);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        AndroidPackageMarketString=AndroidPackageWebString;
                        e.printStackTrace();
                    }

                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from this activity.
                    getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidPackageMarketString+packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }
}
