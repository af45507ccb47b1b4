/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which no reachable registry serves: a plain
 * Activity, so the default theme's action bar shows the options menu.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Lacks getSupportActionBar and the support fragment methods that the library class provides.
 */
public class AppCompatActivity extends Activity
{
}
