package app.data.room;

import T2.h_2;

import java.io.IOException;
import java.util.Locale;

/**
 * Wraps one database handle and hands out a statement per SQL string; closing it closes that
 * handle.
 */
public final class SqlConnection implements x0.a_2 {

    public final y0.a_2 database;

    public SqlConnection(y0.a_2 db) {
        h_2.e(db, "db");
        this.database = db;
    }

    @Override
    public final BaseSqlStatement U(String sql) {
        h_2.e(sql, "sql");
        y0.a_2 db = this.database;
        h_2.e(db, "db");
        // Only the first three letters after trimming decide the statement kind, so leading
        // whitespace does not hide a SELECT.
        String trimmed = b3.g_2.I0(sql).toString();
        // PRAGMA, SELECT and WITH statements get the query statement, everything else the plain one
        boolean isQuery = false;
        if (trimmed.length() >= 3) {
            String prefix = trimmed.substring(0, 3);
            h_2.d(prefix, "substring(...)");
            String upperCase = prefix.toUpperCase(Locale.ROOT);
            h_2.d(upperCase, "toUpperCase(...)");
            // Switching on the hash and then checking equals keeps a hash collision from being
            // taken for a match.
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
        // The query statement starts with empty arrays for every value kind, so no binding array
        // is ever null.
        statement.intValues = new int[0];
        statement.longValues = new long[0];
        statement.doubleValues = new double[0];
        statement.stringValues = new String[0];
        statement.blobValues = new byte[0][];
        return statement;
    }

    @Override
    public final void close() throws IOException {
        this.database.close();
    }
}
