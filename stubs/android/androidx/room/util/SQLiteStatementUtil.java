// Stands in for room-runtime 2.7's androidx.room.util.SQLiteStatementUtil (not served here): column lookup by
// name on a prepared statement.
package androidx.room.util;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteStatementUtil {

    private SQLiteStatementUtil() {
    }

    /** The index of the named column (also found when the statement names it in backticks). */
    public static int getColumnIndexOrThrow(SQLiteStatement stmt, String name) {
        int count = stmt.getColumnCount();
        List<String> names = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String columnName = stmt.getColumnName(i);
            if (name.equals(columnName) || ("`" + name + "`").equals(columnName)) {
                return i;
            }
            names.add(columnName);
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + names);
    }
}
