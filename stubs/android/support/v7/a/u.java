// Stand-in for the obfuscated AppCompatActivity of the support library (appcompat-v7); a plain
// platform android.app.Activity.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}
