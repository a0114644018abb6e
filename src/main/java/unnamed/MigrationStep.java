package unnamed;

// One step of a database schema migration, such as LastEnqueueMigration.
public interface MigrationStep {

    void migrate(SqlDatabase db);
}
