// Stand-in under the made-up name the decompiled code uses for kotlin.text.MatchResult of a java.util.regex.Matcher that found a match (E() = groupValues).
package android.support.v4.media.session;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class p_2 {
    private final Matcher matcher;
    private final CharSequence input;

    public p_2(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** groupValues: group 0 and each group, "" where a group did not match */
    public List<String> E() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            values.add(value != null ? value : "");
        }
        return values;
    }
}
