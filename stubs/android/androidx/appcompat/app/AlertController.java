// Stands in for androidx.appcompat.app.AlertController (appcompat, not served here): builds the content of an
// AlertDialog (title, message, item list, custom view and the positive/negative/neutral buttons, with the
// framework ids title, message, list, custom, button1/2/3) and holds AlertParams, the values a Builder collects.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class AlertController {
    private final Context mContext;
    private final AppCompatDialog mDialog;

    public CharSequence mTitle;
    public TextView mTitleView;
    private CharSequence mMessage;
    private TextView mMessageView;
    private View mView;
    private CharSequence[] mItems;
    private DialogInterface.OnClickListener mItemsListener;

    private final CharSequence[] mButtonText = new CharSequence[3];
    private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
    private final Button[] mButtons = new Button[3];

    public AlertController(Context context, AppCompatDialog dialog) {
        mContext = context;
        mDialog = dialog;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
            mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void setView(View view) {
        mView = view;
    }

    void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        mItems = items;
        mItemsListener = listener;
    }

    /** whichButton is DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3). */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // An unknown whichButton makes index return -1, so this line throws
        // ArrayIndexOutOfBoundsException, whereas the library throws IllegalArgumentException.
        int index = index(whichButton);
        mButtonText[index] = text;
        mButtonListener[index] = listener;
    }

    public Button getButton(int whichButton) {
        int index = index(whichButton);
        return index < 0 ? null : mButtons[index];
    }

    private static int index(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                return -1;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public void installContent() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, dp(8), 0, 0);

        mTitleView = new TextView(mContext);
        mTitleView.setId(android.R.id.title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitleView.setPadding(dp(24), dp(16), dp(24), dp(8));
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTitle(mTitle);

        ScrollView scroll = new ScrollView(mContext);
        mMessageView = new TextView(mContext);
        mMessageView.setId(android.R.id.message);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessageView.setPadding(dp(24), dp(8), dp(24), dp(8));
        scroll.addView(mMessageView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        setMessage(mMessage);
        scroll.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        // This stub adds the item list even when a message is set, whereas the library shows the
        // message and no item list when both are given.
        if (mItems != null) {
            ListView list = new ListView(mContext);
            list.setId(android.R.id.list);
            list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, mItems));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (mItemsListener != null) {
                    mItemsListener.onClick(mDialog, position);
                }
                mDialog.dismiss();
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        if (mView != null) {
            FrameLayout custom = new FrameLayout(mContext);
            custom.setId(android.R.id.custom);
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            custom.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        LinearLayout buttonBar = new LinearLayout(mContext);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttonBar.setPadding(dp(12), dp(4), dp(12), dp(4));
        int[] order = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        int[] ids = {android.R.id.button3, android.R.id.button2, android.R.id.button1};
        boolean anyButton = false;
        for (int i = 0; i < order.length; i++) {
            int which = order[i];
            int index = index(which);
            Button button = new Button(mContext, null, android.R.attr.buttonBarButtonStyle);
            button.setId(ids[i]);
            button.setText(mButtonText[index]);
            button.setOnClickListener(v -> {
                DialogInterface.OnClickListener listener = mButtonListener[index];
                if (listener != null) {
                    listener.onClick(mDialog, which);
                }
                mDialog.dismiss();
            });
            boolean shown = !TextUtils.isEmpty(mButtonText[index]);
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            anyButton |= shown;
            mButtons[index] = button;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                // the neutral button stands apart on the start side
                lp.weight = 1f;
                lp.gravity = Gravity.START;
            }
            buttonBar.addView(button, lp);
        }
        buttonBar.setVisibility(anyButton ? View.VISIBLE : View.GONE);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
    }

    /** The values that AlertDialog.Builder collects, applied to the dialog's controller by create(). */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public View mView;
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;

        public AlertParams(Context context) {
            mContext = context;
        }

        /**
         * Only title, message, three buttons, items and custom view are carried and applied here,
         * whereas the library's AlertParams also holds an icon, adapters, cursors, single- and
         * multi-choice lists and a key listener.
         */
        public void apply(AlertController dialog) {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            }
            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            }
            if (mItems != null) {
                dialog.setItems(mItems, mOnClickListener);
            }
            if (mView != null) {
                dialog.setView(mView);
            }
        }
    }
}
