// Stands in for room-runtime 2.7's androidx.room.util.SQLiteStatementUtil (not served here): column lookup by
// name on a prepared statement.
package androidx.room.util;

import androidx.sqlite.SQLiteStatement;

public final class SQLiteStatementUtil {

    private SQLiteStatementUtil() {
    }

    /** The index of the named column (also found when the statement names it in backticks); a column the query lacks is an error, as the name says. */
    public static int getColumnIndexOrThrow(SQLiteStatement stmt, String name) {
        for (int i = 0; i < stmt.getColumnCount(); i++) {
            String columnName = stmt.getColumnName(i);
            if (name.equals(columnName) || ("`" + name + "`").equals(columnName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("the query has no column " + name);
    }
}
