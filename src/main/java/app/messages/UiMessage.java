package app.messages;

import android.content.Context;

import app.cloud.ResourceText;

/**
 * A message for a toast, turned into text once a Context is at hand.
 */
public final class UiMessage {
    public final ResourceText text;

    public UiMessage(ResourceText text) {
        this.text = text;
    }

    /**
     * Resolution waits for a Context, so the message holds none itself.
     */
    public String resolve(Context context) {
        return text.resolve(context);
    }
}
