// Stands in for androidx.appcompat.app.AppCompatActivity (appcompat, not served here): a FragmentActivity with a
// support action bar taken from a Toolbar (through the framework's Activity.setActionBar, so the activity theme
// must have no window action bar, as with AppCompat).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ToolbarActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new ToolbarActionBar(bar);
        }
        return supportActionBar;
    }
}
