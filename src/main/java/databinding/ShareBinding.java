package databinding;

/** The U-disk share screen's binding (app.databinding.ShareBinding) under the name the screen builds it by. */
public final class ShareBinding extends app.databinding.ShareBinding {

    public ShareBinding(int kind) {
    }
}
