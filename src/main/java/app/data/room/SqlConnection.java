/*
 * Adapts a SupportSQLiteDatabase to the SQLiteConnection interface. prepare picks a statement
 * class from the first three letters of the trimmed SQL, and close closes the wrapped database.
 */
package app.data.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SqlConnection implements SQLiteConnection {

    public final SupportSQLiteDatabase db;

    public SqlConnection(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        this.db = db;
    }

    @Override
    public final BaseSqlStatement prepare(String sql) {
        Intrinsics.checkNotNullParameter(sql, "sql");
        SupportSQLiteDatabase db = this.db;
        Intrinsics.checkNotNullParameter(db, "db");
        // The trimmed copy is used only to classify; the untrimmed sql string is what the chosen
        // statement receives.
        String trimmed = StringsKt.trim((CharSequence) sql).toString();
        // PRAGMA, SELECT and WITH statements get the query statement, everything else the plain one
        boolean isQuery = false;
        // Text shorter than three characters, including an empty or all-whitespace string, skips
        // the check and becomes a plain SqlStatement.
        if (trimmed.length() >= 3) {
            String prefix = trimmed.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
            // Locale.ROOT keeps the upper-casing independent of the device language. Example: "
            // select 1" trims to "select 1", whose prefix "sel" becomes "SEL" and yields a query
            // statement.
            String upperCase = prefix.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // The hash switch only narrows the choice, and the equals call in each case confirms
            // the prefix before isQuery is set.
            switch (upperCase.hashCode()) {
                case 79487:
                    if (upperCase.equals("PRA")) {
                        isQuery = true;
                    }
                    break;
                case 81978:
                    if (upperCase.equals("SEL")) {
                        isQuery = true;
                    }
                    break;
                case 85954:
                    if (upperCase.equals("WIT")) {
                        isQuery = true;
                    }
                    break;
            }
        }
        if (!isQuery) {
            return new SqlStatement(db, sql);
        }
        SqlQueryStatement statement = new SqlQueryStatement(db, sql);
        // The query statement's bind arrays all start empty before it is handed out.
        statement.intValues = new int[0];
        statement.longValues = new long[0];
        statement.doubleValues = new double[0];
        statement.stringValues = new String[0];
        statement.blobValues = new byte[0][];
        return statement;
    }

    @Override
    public final void close() {
        this.db.close();
    }
}
