/*
 * Wraps the social item dialog's views. Unlike the other bindings, the constructor itself looks up
 * all twenty-four child views from the root, so bind is only a constructor call. inflateRoot is
 * split out so a caller can get the bare root view, and inflate chains it into bind. The fields
 * form a title and value pair, a Wi-Fi group, a location group, a media group with image and video
 * previews, and a progress row.
 */
package com.obnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnonix.app.R;

/**
 * View binding of layout dialog_share_item, the add and edit dialog of a social page item.
 */
public class SocialShareBinding {

    /**
     * Kept as a plain View, so no cast can fail whatever the layout root is.
     */
    public final View root;
    public final TextView titleText;
    public final TextInputLayout titleLayout;
    public final TextInputEditText titleInput;
    public final TextInputLayout valueLayout;
    public final TextInputEditText valueInput;
    public final LinearLayout wifiGroup;
    public final TextInputLayout ssidLayout;
    public final TextInputEditText ssidInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordInput;
    public final MaterialButton wifiButton;
    public final LinearLayout locationGroup;
    public final TextInputLayout latitudeLayout;
    public final TextInputEditText latitudeInput;
    public final TextInputLayout longitudeLayout;
    public final TextInputEditText longitudeInput;
    public final MaterialButton locationButton;
    public final LinearLayout mediaGroup;
    public final MaterialButton mediaButton;
    public final ImageView imagePreview;
    public final VideoView videoView;
    public final LinearLayout progressContainer;
    public final ProgressBar progressBar;
    public final TextView progressText;

    /**
     * Each field is found by id under root; a missing id leaves that field null, because nothing
     * here checks.
     */
    public SocialShareBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.share_item_title_text);
        this.titleLayout = root.findViewById(R.id.share_item_title_layout);
        this.titleInput = root.findViewById(R.id.share_item_title_input);
        this.valueLayout = root.findViewById(R.id.share_item_value_layout);
        this.valueInput = root.findViewById(R.id.share_item_value_input);
        // The Wi-Fi group holds an SSID field and a password field, each inside its own
        // TextInputLayout, plus a button.
        this.wifiGroup = root.findViewById(R.id.share_item_wifi_group);
        this.ssidLayout = root.findViewById(R.id.share_item_ssid_layout);
        this.ssidInput = root.findViewById(R.id.share_item_ssid_input);
        this.passwordLayout = root.findViewById(R.id.share_item_password_layout);
        this.passwordInput = root.findViewById(R.id.share_item_password_input);
        this.wifiButton = root.findViewById(R.id.share_item_wifi_button);
        // The location group has latitude and longitude field pairs and its own button.
        this.locationGroup = root.findViewById(R.id.share_item_location_group);
        this.latitudeLayout = root.findViewById(R.id.share_item_latitude_layout);
        this.latitudeInput = root.findViewById(R.id.share_item_latitude_input);
        this.longitudeLayout = root.findViewById(R.id.share_item_longitude_layout);
        this.longitudeInput = root.findViewById(R.id.share_item_longitude_input);
        this.locationButton = root.findViewById(R.id.share_item_location_button);
        // The media group pairs one button with an ImageView and a VideoView preview.
        this.mediaGroup = root.findViewById(R.id.share_item_media_group);
        this.mediaButton = root.findViewById(R.id.share_item_media_button);
        this.imagePreview = root.findViewById(R.id.share_item_image_preview);
        this.videoView = root.findViewById(R.id.share_item_video_view);
        // The progress row is a container holding a ProgressBar and a TextView.
        this.progressContainer = root.findViewById(R.id.share_item_progress_container);
        this.progressBar = root.findViewById(R.id.share_item_progress_bar);
        this.progressText = root.findViewById(R.id.share_item_progress_text);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflates without attaching through the inflater, then adds the root to the parent only when
     * asked. A true flag needs a non-null parent.
     */
    public static View inflateRoot(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }

    public static SocialShareBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the view is added
        // somewhere.
        return bind(inflateRoot(inflater, null, false));
    }

    public static SocialShareBinding bind(View root) {
        return new SocialShareBinding(root);
    }
}
