package com.obnonix.app.ui.linking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.obnonix.app.R;

/**
 * The share link of a ring that is not logged in here: nothing in the app can show it, so it opens in a browser.
 */
public final class LinkingSharedDeviceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link != null) {
            Intent view = new Intent(Intent.ACTION_VIEW, link);
            view.addCategory(Intent.CATEGORY_BROWSABLE);
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            browser.addCategory(Intent.CATEGORY_BROWSABLE);
            view.setSelector(browser);
            try {
                startActivity(view);
            } catch (RuntimeException e) {
                Toast.makeText(this, getString(R.string.open_url_failed), Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
