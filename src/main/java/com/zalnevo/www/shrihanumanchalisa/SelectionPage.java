/*
 * Shows the list of readings and, when a button is clicked, starts Output with two extras built
 * from that button's tag: an asset page URL under "Data" and the bare song name under "Song".
 */
package com.zalnevo.www.shrihanumanchalisa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: one button for each reading, each opening Output on that reading's page and
 * track.
 */
public class SelectionPage extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_page);
    }

    // Each button's tag is the song name that Output.checksong knows; its page is an asset named
    // after it.
    public void open(View view)
    {
        String song = (String) view.getTag();
        Intent in = new Intent(this, Output.class);
        in.putExtra("Data", "file:///android_asset/" + song + ".html");
        in.putExtra("Song", song);
        startActivity(in);
    }
}
