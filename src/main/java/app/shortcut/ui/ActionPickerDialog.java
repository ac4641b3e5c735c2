/*
 * Dialog that builds a search field above a list in code, hands the list to an ActionPickerAdapter
 * and runs a RefreshShortcutsCoroutine in a main-thread scope that the dialog owns. Typing goes to
 * a SearchTextWatcher that gets both the adapter and the dialog. dismiss cancels the scope, so
 * coroutines started here end with the dialog.
 */
package app.shortcut.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.InsetPaddingListener;

import com.obnonix.app.R;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class ActionPickerDialog extends Dialog {

    public final PackageNameBinder packageNameBinder;

    /**
     * Starts as an empty list, so it is non-null before any data has been loaded.
     */
    public List items;

    public final CoroutineScope scope;

    public ActionPickerDialog(Context context, PackageNameBinder packageNameBinder) {
        super(context);
        this.packageNameBinder = packageNameBinder;
        this.items = CollectionsKt.emptyList();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // A SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
        // children.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }

    @Override
    public final void dismiss() {
        // Cancels every coroutine launched in scope, including the refresh started in onCreate,
        // before the dialog itself closes.
        CoroutineScopeKt.cancel(this.scope, null);
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so these values of 16 are not scaled by screen density.
        linearLayout.setPadding(16, 16, 16, 16);
        EditText editText = new EditText(getContext());
        editText.setHint(editText.getContext().getString(R.string.search_apps_hint));
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // A height of 0 with weight 1 lets the list take all the vertical space left under the
        // search field.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        linearLayout.addView(editText);
        linearLayout.addView(recyclerView);
        setContentView(linearLayout);
        // The listener is created with the layout's bottom padding as read after setPadding, which
        // is 16; requestApplyInsets then asks for a first insets pass.
        InsetPaddingListener insetsListener = new InsetPaddingListener(linearLayout.getPaddingBottom(), 7);
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, insetsListener);
        ViewCompat.requestApplyInsets(linearLayout);
        ActionPickerAdapter adapter = new ActionPickerAdapter(this);
        recyclerView.setAdapter(adapter);
        editText.addTextChangedListener(new SearchTextWatcher(adapter, this));
        // Runs on the scope's main dispatcher; the coroutine receives the dialog and the adapter.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshShortcutsCoroutine(this, adapter, null));
    }
}
