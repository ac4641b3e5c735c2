// Stands in for androidx.room.util.TableInfo (room-runtime 2.7, not served here): a table's columns, foreign
// keys and indices, as a schema expects them or as read from the database, compared when a schema is validated.
package androidx.room.util;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class TableInfo {
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table as the database holds it (PRAGMA table_info, foreign_key_list, index_list). */
    public static TableInfo read(SQLiteConnection connection, String tableName) {
        return new TableInfo(tableName, readColumns(connection, tableName), readForeignKeys(connection, tableName),
                readIndices(connection, tableName));
    }

    private static Map<String, Column> readColumns(SQLiteConnection connection, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        SQLiteStatement stmt = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int notNullIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "notnull");
            int pkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pk");
            int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dflt_value");
            while (stmt.step()) {
                String columnName = stmt.getText(nameIndex);
                columns.put(columnName, new Column(columnName, stmt.getText(typeIndex), stmt.getLong(notNullIndex) != 0,
                        (int) stmt.getLong(pkIndex), stmt.isNull(defaultIndex) ? null : stmt.getText(defaultIndex),
                        CREATED_FROM_DATABASE));
            }
        } finally {
            stmt.close();
        }
        return columns;
    }

    private static Set<ForeignKey> readForeignKeys(SQLiteConnection connection, String tableName) {
        // Rows of one key share its id; seq orders the columns within the key.
        Map<Long, String[]> keys = new HashMap<>();
        Map<Long, TreeMap<Long, String[]>> keyColumns = new HashMap<>();
        SQLiteStatement stmt = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int seqIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "seq");
            int tableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "table");
            int fromIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "from");
            int toIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "to");
            int onDeleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "on_delete");
            int onUpdateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "on_update");
            while (stmt.step()) {
                long id = stmt.getLong(idIndex);
                keys.put(id, new String[]{stmt.getText(tableIndex), stmt.getText(onDeleteIndex), stmt.getText(onUpdateIndex)});
                keyColumns.computeIfAbsent(id, k -> new TreeMap<>())
                        .put(stmt.getLong(seqIndex), new String[]{stmt.getText(fromIndex), stmt.getText(toIndex)});
            }
        } finally {
            stmt.close();
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        for (Map.Entry<Long, String[]> key : keys.entrySet()) {
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] pair : keyColumns.get(key.getKey()).values()) {
                from.add(pair[0]);
                to.add(pair[1]);
            }
            String[] k = key.getValue();
            foreignKeys.add(new ForeignKey(k[0], k[1], k[2], from, to));
        }
        return foreignKeys;
    }

    private static Set<Index> readIndices(SQLiteConnection connection, String tableName) {
        // Only indices made by CREATE INDEX (origin "c"); those behind PRIMARY KEY or UNIQUE are left out.
        Map<String, Boolean> created = new HashMap<>();
        SQLiteStatement stmt = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int uniqueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "unique");
            int originIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "origin");
            while (stmt.step()) {
                if ("c".equals(stmt.getText(originIndex))) {
                    created.put(stmt.getText(nameIndex), stmt.getLong(uniqueIndex) == 1);
                }
            }
        } finally {
            stmt.close();
        }
        Set<Index> indices = new HashSet<>();
        for (Map.Entry<String, Boolean> index : created.entrySet()) {
            TreeMap<Long, String[]> keyColumns = new TreeMap<>();
            SQLiteStatement info = connection.prepare("PRAGMA index_xinfo(`" + index.getKey() + "`)");
            try {
                int seqIndex = SQLiteStatementUtil.getColumnIndexOrThrow(info, "seqno");
                int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(info, "cid");
                int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(info, "name");
                int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(info, "desc");
                while (info.step()) {
                    // cid -1 is the rowid that every index row carries, not a key column.
                    if (info.getLong(cidIndex) >= 0) {
                        keyColumns.put(info.getLong(seqIndex),
                                new String[]{info.getText(nameIndex), info.getLong(descIndex) != 0 ? "DESC" : "ASC"});
                    }
                }
            } finally {
                info.close();
            }
            List<String> columns = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            for (String[] column : keyColumns.values()) {
                columns.add(column[0]);
                orders.add(column[1]);
            }
            indices.add(new Index(index.getKey(), index.getValue(), columns, orders));
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Indices are compared with Objects.equals, so in this stub a null index set matches only
        // another null one. Room's TableInfo treats two tables as equal on their other fields when
        // either side has no index information.
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && Objects.equals(indices, other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    public static final class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;
        /** The SQLite type affinity of type, which is what two column types are compared by. */
        public final String affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                      int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = affinityOf(type);
        }

        private static String affinityOf(String type) {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            if (!name.equals(other.name) || notNull != other.notNull || primaryKeyPosition != other.primaryKeyPosition
                    || !affinity.equals(other.affinity)) {
                return false;
            }
            // A default value the schema declares must be the one the database holds.
            if (createdFrom == CREATED_FROM_ENTITY && defaultValue != null) {
                // This stub compares the two default values as exact strings. Room also lets a
                // default written inside one pair of surrounding parentheses match the same value
                // without them.
                return defaultValue.equals(other.defaultValue);
            }
            if (other.createdFrom == CREATED_FROM_ENTITY && other.defaultValue != null) {
                return other.defaultValue.equals(defaultValue);
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition="
                    + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                          List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ForeignKey)) {
                return false;
            }
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;
        public final List<String> orders;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            // This stub requires equal index names. Room's Index treats any two names that both
            // start with its generated prefix index_ as equal, and hashes such names alike.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns)
                    && orders.equals(other.orders);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns, orders);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
        }
    }
}
