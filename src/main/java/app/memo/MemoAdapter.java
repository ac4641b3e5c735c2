/*
 * RecyclerView list adapter with two row kinds, fixed by the constructor used. Kind 0 shows memo
 * items in item_memo rows, and kind 1 shows shared social items in pending_items cards. The kind
 * field drives both onCreateViewHolder and onBindViewHolder, so a holder is always bound by the
 * branch of the kind that created it. Each bind attaches small listener objects that hold this
 * adapter and the row's item or holder, so clicks and touches reach the callbacks stored here.
 */
package app.memo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.bookmark.list.TouchListener;
import app.databinding.ItemSocialMediaBinding;
import app.diff.DiffCallback;
import app.model.SocialItemData;
import app.social.share.ItemClickListener;
import app.social.share.ItemTypeInfo;
import app.social.share.MediaCardViewHolder;
import app.social.share.ShareActivityObserver;
import app.social.share.ShareItemType;

import com.google.android.material.card.MaterialCardView;
import com.obnonix.app.R;
import com.obnonix.app.data.remote.model.MemoItemData;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MemoAdapter extends ListAdapter {
    /**
     * This is 0 for memo rows and 1 for social cards. Every switch treats any non-zero value as
     * kind 1.
     */
    public final int kind;

    public final Function1 editListener;
    public final Function1 deleteListener;
    /**
     * This field is not final and only the kind-1 constructor sets it, so it stays null for kind
     * 0.
     */
    public Object dragHandler;

    public MemoAdapter(ItemClickHandler editListener, ItemClickHandler deleteListener) {
        super(new DiffCallback(5));
        this.kind = 0;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    /**
     * For kind 1 the three callbacks fill the edit, delete and dragHandler slots in that order.
     */
    public MemoAdapter(ShareActivityObserver editListener, ShareActivityObserver deleteListener, ShareActivityObserver dragHandler) {
        super(new DiffCallback(10));
        this.kind = 1;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
        this.dragHandler = dragHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; the layout depends only on kind.
        switch (this.kind) {
            case 0: {
                // Inflating with the parent but attachToRoot false gives the row the
                // RecyclerView's layout params without adding it to the parent here.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_memo, viewGroup, false);
                return new MemoItemViewHolder(this, inflate);
            }
            default: {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pending_items, viewGroup, false);
                // missingId always holds the id about to be looked up, so when a lookup returns
                // null the throw names that view. Example: if btnCancel and btnOk exist but
                // ivThumbnail does not, missingId is R.id.ivThumbnail at the throw.
                int missingId = R.id.btnCancel;
                ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.btnCancel);
                if (cancelButton != null) {
                    missingId = R.id.btnOk;
                    ImageButton okButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.btnOk);
                    if (okButton != null) {
                        missingId = R.id.ivThumbnail;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivThumbnail);
                        if (thumbnail != null) {
                            missingId = R.id.tvTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvTitle);
                            if (titleText != null) {
                                missingId = R.id.tvContent;
                                TextView contentText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvContent);
                                if (contentText != null) {
                                    // The root view is cast to MaterialCardView, so pending_items
                                    // must have one as its root.
                                    return new MediaCardViewHolder(this, new ItemSocialMediaBinding((MaterialCardView) itemView, cancelButton, okButton, thumbnail, titleText, contentText));
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a child view is absent. getResourceName turns the
                // id into its package:type/name form for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0: {
                MemoItemViewHolder memoItemViewHolder = (MemoItemViewHolder) holder;
                Object memoItem = getItem(position);
                // Kind-0 lists must hold only MemoItemData; any other item type fails this cast.
                MemoItemData memoItemData = (MemoItemData) memoItem;
                String dateText = "";
                memoItemViewHolder.titleView.setText(memoItemData.getTitle());
                String content = memoItemData.getContent();
                // A null or empty body hides the content line. The else branch sets VISIBLE again
                // because a recycled holder may still be GONE from an earlier memo.
                if (content == null || content.length() == 0) {
                    memoItemViewHolder.contentView.setVisibility(View.GONE);
                } else {
                    memoItemViewHolder.contentView.setVisibility(View.VISIBLE);
                    memoItemViewHolder.contentView.setText(memoItemData.getContent());
                }
                // 'T' 구분자를 공백으로 바꾸고 앞 16자(분 단위)까지만 표시
                String updated_at = memoItemData.getUpdated_at();
                // updated_at takes priority over created_at, and if both are null the date stays
                // empty. Example: a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm, its
                // first 16 characters, while a shorter value is kept whole.
                if (updated_at != null) {
                    // The raw value is stored first, so it remains shown if the reformatting
                    // throws.
                    dateText = updated_at;
                    try {
                        dateText = StringsKt.take(StringsKt.replace(updated_at, "T", " ", false), 16);
                    } catch (Exception ignored) {
                    }
                } else {
                    String created_at = memoItemData.getCreated_at();
                    if (created_at != null) {
                        dateText = created_at;
                        try {
                            dateText = StringsKt.take(StringsKt.replace(created_at, "T", " ", false), 16);
                        } catch (Exception ignored) {
                        }
                    }
                }
                memoItemViewHolder.dateView.setText(dateText);
                // Listeners are rebuilt on every bind so each one captures the memo now shown.
                // Mode 0 routes to editListener and mode 1 to deleteListener through
                // MemoItemActionListener.
                memoItemViewHolder.itemView.setOnClickListener(new MemoItemActionListener(memoItemViewHolder.adapter, memoItemData, 0));
                memoItemViewHolder.deleteButton.setOnClickListener(new MemoItemActionListener(memoItemViewHolder.adapter, memoItemData, 1));
                memoItemViewHolder.dragHandle.setOnTouchListener(new TouchListener(memoItemViewHolder.adapter, memoItemViewHolder, 1));
                return;
            }
            default: {
                MediaCardViewHolder mediaCardViewHolder = (MediaCardViewHolder) holder;
                Object item = getItem(position);
                SocialItemData socialItemData = (SocialItemData) item;
                // typeInfo may be null for an unrecognised type key, and every use below checks
                // for that.
                ItemTypeInfo typeInfo = ItemTypeInfo.fromKey(socialItemData.getItemType());
                String title = socialItemData.getTitle();
                // The title falls back in order: the item's non-blank title, then the type's label
                // string, then the raw type key. Example: a blank title with a known type shows
                // the label, while with an unknown type it shows the key itself.
                if (title == null || StringsKt.isBlank(title)) {
                    if (typeInfo != null) {
                        title = mediaCardViewHolder.binding.root.getContext().getString(typeInfo.labelRes);
                        if (title == null) {
                            title = socialItemData.getItemType();
                        }
                    } else {
                        title = socialItemData.getItemType();
                    }
                } else {
                    title = socialItemData.getTitle();
                }
                ((TextView) mediaCardViewHolder.binding.titleText).setText(title);
                // Image types show a generic image label when a media URL is present and the
                // item's value when the URL is null or blank. Video types follow the same rule
                // with the video label, and all other types show the value.
                if ((typeInfo != null ? typeInfo.type : null) == ShareItemType.IMAGE || (typeInfo != null ? typeInfo.type : null) == ShareItemType.CUSTOM_IMAGE) {
                    TextView textView = (TextView) mediaCardViewHolder.binding.contentText;
                    String mediaUrl = socialItemData.getMediaUrl();
                    textView.setText((mediaUrl == null || StringsKt.isBlank(mediaUrl)) ? socialItemData.getValue() : mediaCardViewHolder.binding.root.getContext().getString(R.string.media_type_image));
                } else {
                    if ((typeInfo != null ? typeInfo.type : null) == ShareItemType.VIDEO || (typeInfo != null ? typeInfo.type : null) == ShareItemType.CUSTOM_VIDEO) {
                        TextView videoTextView = (TextView) mediaCardViewHolder.binding.contentText;
                        String videoUrl = socialItemData.getMediaUrl();
                        videoTextView.setText((videoUrl == null || StringsKt.isBlank(videoUrl)) ? socialItemData.getValue() : mediaCardViewHolder.binding.root.getContext().getString(R.string.media_type_video));
                    } else {
                        ((TextView) mediaCardViewHolder.binding.contentText).setText(socialItemData.getValue());
                    }
                }
                ((ImageButton) mediaCardViewHolder.binding.okButton).setOnClickListener(new ItemClickListener(mediaCardViewHolder.adapter, socialItemData, 0));
                ((ImageButton) mediaCardViewHolder.binding.cancelButton).setOnClickListener(new ItemClickListener(mediaCardViewHolder.adapter, socialItemData, 1));
                ((ImageView) mediaCardViewHolder.binding.thumbnail).setOnTouchListener(new TouchListener(mediaCardViewHolder.adapter, mediaCardViewHolder, 4));
                // The OK and cancel buttons get ItemClickListener modes 0 and 1, and the thumbnail
                // gets the touch listener. All three are rebuilt on each bind, as in the memo
                // branch.
                return;
            }
        }
    }
}
