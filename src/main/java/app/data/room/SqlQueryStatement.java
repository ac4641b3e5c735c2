/*
 * Runs row-returning SQL through a SupportSQLiteDatabase cursor: bind calls record a type code and
 * value at a 1-based position, query() turns them into arguments and opens the cursor once, step
 * and the getters read that cursor, and reset or close discard it. Bindings outlive reset, so a
 * caller can rebind some positions and step again.
 */
package app.data.room;

import android.database.Cursor;

import androidx.sqlite.SQLite;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;

/**
 * Statement for SQL that returns rows (PRAGMA, SELECT, WITH). Bound values are kept per position
 * until the first step or column lookup runs the query; the rows are then read from its cursor.
 */
public final class SqlQueryStatement extends BaseSqlStatement {
    /**
     * Codes kept in intValues; query() passes only the integer and text ones, so a null-bound
     * position goes out as a null argument.
     */
    private static final int TYPE_INTEGER = 1;
    private static final int TYPE_TEXT = 3;
    private static final int TYPE_NULL = 5;

    // The value type bound at each position (0 = nothing bound), and the values by type.
    public int[] intValues;
    public long[] longValues;
    public double[] doubleValues;
    public String[] stringValues;
    public byte[][] blobValues;

    /**
     * Null before the first step or lookup and after reset; that null is what makes query() run
     * the SQL again.
     */
    private Cursor cursor;

    public SqlQueryStatement(SupportSQLiteDatabase db, String sql) {
        super(db, sql);
    }

    @Override
    public final void bindLong(int index, long value) {
        checkNotClosed();
        ensureCapacity(index);
        this.intValues[index] = TYPE_INTEGER;
        this.longValues[index] = value;
    }

    @Override
    public final void bindText(int index, String value) {
        checkNotClosed();
        ensureCapacity(index);
        this.intValues[index] = TYPE_TEXT;
        this.stringValues[index] = value;
    }

    @Override
    public final void bindNull(int index) {
        checkNotClosed();
        ensureCapacity(index);
        this.intValues[index] = TYPE_NULL;
    }

    @Override
    public final boolean step() {
        checkNotClosed();
        // The first call opens the cursor before its first row, so moveToNext lands on row one; it
        // returns false once the rows run out.
        return query().moveToNext();
    }

    @Override
    public final boolean isNull(int index) {
        checkNotClosed();
        return row().isNull(index);
    }

    @Override
    public final String getText(int index) {
        checkNotClosed();
        return row().getString(index);
    }

    @Override
    public final long getLong(int index) {
        checkNotClosed();
        return row().getLong(index);
    }

    @Override
    public final int getColumnCount() {
        checkNotClosed();
        return query().getColumnCount();
    }

    @Override
    public final String getColumnName(int index) {
        checkNotClosed();
        return query().getColumnName(index);
    }

    /**
     * Drops the cursor, so the next step runs the query again with the bindings then held.
     */
    @Override
    public final void reset() {
        checkNotClosed();
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
    }

    @Override
    public final void close() {
        // reset runs while closed is still false, since reset checks that flag itself.
        if (!this.closed) {
            reset();
        }
        this.closed = true;
    }

    private void ensureCapacity(int index) {
        if (this.intValues.length <= index) {
            this.intValues = Arrays.copyOf(this.intValues, index + 1);
            this.longValues = Arrays.copyOf(this.longValues, index + 1);
            this.stringValues = Arrays.copyOf(this.stringValues, index + 1);
        }
    }

    private Cursor query() {
        if (this.cursor == null) {
            // Position 0 is skipped: bindText(1, "a") and bindLong(2, 7) on arrays of length 3
            // give {"a", 7L}; unbound positions stay null.
            Object[] args = new Object[Math.max(this.intValues.length - 1, 0)];
            for (int i = 1; i < this.intValues.length; i++) {
                if (this.intValues[i] == TYPE_INTEGER) {
                    args[i - 1] = this.longValues[i];
                } else if (this.intValues[i] == TYPE_TEXT) {
                    args[i - 1] = this.stringValues[i];
                }
            }
            this.cursor = this.db.query(this.sql, args);
        }
        return this.cursor;
    }

    private Cursor row() {
        Cursor c = query();
        // Before the first step, or after step returned false, there is no current row, so a read
        // throws an SQLite error with code 21 instead of reading past the rows.
        if (c.isBeforeFirst() || c.isAfterLast()) {
            SQLite.throwSQLiteException(21, "no row");
        }
        return c;
    }
}
