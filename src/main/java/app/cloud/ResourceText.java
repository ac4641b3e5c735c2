/*
 * Base for text that becomes a string only once a Context is available. resolve returns a
 * DynamicString's value as it is. For a FormattedString it looks up the resource and formats it,
 * after first resolving any ResourceText arguments recursively.
 */
package app.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceText {

    public final String resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this instanceof DynamicString) {
            return ((DynamicString) this).value;
        } else {
            if (!(this instanceof FormattedString)) {
                // Only the two subclasses above are handled, and any other subclass makes resolve
                // throw.
                throw new NoWhenBranchMatchedException();
            }

            FormattedString formattedString = (FormattedString) this;
            final Object[] array = formattedString.formatArgs;
            ArrayList<Object> resolvedArgs = new ArrayList<>(array.length);
            for (Object item : array) {
                // Nested texts are resolved before being used as format arguments
                if (item instanceof ResourceText) {
                    item = ((ResourceText) item).resolve(context);
                }
                resolvedArgs.add(item);
            }
            // Example: arguments [5, DynamicString("a")] become [5, "a"] before formatting, so the
            // resource format only ever sees plain values.
            Object[] rawArgs = resolvedArgs.toArray(new Object[0]);
            Object[] formatArgs = Arrays.copyOf(rawArgs, rawArgs.length);
            // getString fills the resource's format string with these arguments in the way
            // String.format does.
            String text = context.getString(formattedString.resourceId, formatArgs);
            Intrinsics.checkNotNull(text);
            return text;
        }

    }


}
