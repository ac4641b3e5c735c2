/*
 * Layout parameters that add a LayoutAnchor to what BaseLayoutParams holds; each constructor only
 * forwards to the matching superclass constructor.
 */
package app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends BaseLayoutParams
{
    /**
     * No constructor sets this field, so it stays null until a caller assigns it.
     */
    public LayoutAnchor anchor;
    
    public CustomLayoutParams(ViewGroup.LayoutParams source)
    {
        super(source);
    }
    
    public CustomLayoutParams(ViewGroup.MarginLayoutParams source)
    {
        super(source);
    }
    
    public CustomLayoutParams(Context c, AttributeSet attrs)
    {
        super(c, attrs);
    }
    
    public CustomLayoutParams(int width, int height)
    {
        super(width, height);
    }
}
