package unnamed;

// The database a MigrationStep writes to, handed in by the caller (for example
// android.database.sqlite.SQLiteDatabase::execSQL).
public interface SqlDatabase {

    void execSql(String sql);
}
