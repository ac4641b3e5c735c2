package listeners;

import android.view.View;

import com.obnonix.app.ui.runtime.FortuneActivity;

/** Toolbar navigation clicks; case 5 closes the fortune screen. */
public final class NavigationClickListener implements View.OnClickListener {

    private final int id;
    private final Object owner;

    public NavigationClickListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 5:
                ((FortuneActivity) owner).finish();
                break;
            default:
                // Other ids do nothing on click.
                break;
        }
    }
}
