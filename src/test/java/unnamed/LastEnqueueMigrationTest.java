/*
 * Runs LastEnqueueMigration on an in-memory WorkSpec table holding last_enqueue_time values 0,
 * 1234 and -1, and expects -1, 1234 and -1, so only 0 is rewritten.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LastEnqueueMigrationTest {

    @Test
    public void turnsZeroIntoMinusOneAndLeavesOtherValues() {
        // create(null) opens a database held in memory, which is gone after close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE WorkSpec(id TEXT, last_enqueue_time INTEGER)");
        db.execSQL("INSERT INTO WorkSpec VALUES ('a', 0), ('b', 1234), ('c', -1)");

        // The migration gets only a way to run SQL; db::execSQL passes each statement to this
        // database.
        new LastEnqueueMigration().migrate(db::execSQL);

        try (Cursor c = db.rawQuery("SELECT last_enqueue_time FROM WorkSpec ORDER BY id", null)) {
            // Rows come back ordered by id a, b, c, matching the inserted 0, 1234 and -1.
            long[] expected = {-1, 1234, -1};
            for (long value : expected) {
                c.moveToNext();
                assertEquals(value, c.getLong(0));
            }
        }
        db.close();
    }
}
