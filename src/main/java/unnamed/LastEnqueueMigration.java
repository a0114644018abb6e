/*
 * Changes each WorkSpec row whose last_enqueue_time is 0 so that it holds -1.
 */
package unnamed;

public final class LastEnqueueMigration implements MigrationStep {

    @Override
    public void migrate(SqlDatabase db) {
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }
}
