// Stand-in for appcompat-v7's AppCompatActivity, which the JiaoZi player (cn.jzvd 6.2.12) links to: leaving a
// video asks JZUtils whether the screen is one (none of the app's screens is) before it looks for a support action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Empty in this stub; unlike appcompat, there is no delegate and no getSupportActionBar.
 */
public class AppCompatActivity extends FragmentActivity {
}
