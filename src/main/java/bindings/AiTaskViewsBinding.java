package bindings;

import android.view.View;

/**
 * Four views of an AI task layout by position: the history card (layout item_ai_task: first the card, second
 * the date, third the title, fourth the status) and the preset dialog, DialogAiTaskPresetBinding (first the
 * prompt field, second the title field, third and fourth their layouts).
 */
public class AiTaskViewsBinding {

    /**
     * The fields are typed Object, so each caller casts them to the view class that position holds
     * in its layout.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public AiTaskViewsBinding(View first, View second, View third, View fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
