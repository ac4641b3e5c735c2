// Stands in for androidx.appcompat.app.ToolbarActionBar (appcompat, not served here): the ActionBar that
// AppCompatActivity.setSupportActionBar installs over a Toolbar; it drives the framework action bar that
// Activity.setActionBar made for that toolbar.
package androidx.appcompat.app;

class ToolbarActionBar extends ActionBar {
    final android.app.ActionBar bar;

    ToolbarActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    @Override
    public CharSequence getTitle() {
        return bar.getTitle();
    }
}
