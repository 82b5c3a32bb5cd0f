/*
 * Insert binds an entity's seven fields into a prepared INSERT inside its own transaction and
 * returns the new row id. getHistory binds the session id, reads the matching rows ordered by time
 * and turns each row into a ThingAIHistoryText. Both methods work on the RoomDatabase given to the
 * constructor.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room's implementation of ThingAIHistoryDao, as its processor writes it. */
public final class ThingAIHistoryDao_Impl implements ThingAIHistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ThingAIHistoryText> __insertionAdapterOfThingAIHistoryText;

    public ThingAIHistoryDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThingAIHistoryText = new EntityInsertionAdapter<ThingAIHistoryText>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the next
                // autoincrement id and insert returns it. A non-zero id is inserted as given, and
                // OR ABORT makes a clash with an existing row fail with a constraint error.
                return "INSERT OR ABORT INTO `ai_history_text` (`id`,`sessionId`,`role`,`content`,`time`,`extra`,`options`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ThingAIHistoryText entity) {
                statement.bindLong(1, entity.getId());
                // The four non-null text fields are bound directly. The two nullable ones below
                // are bound as SQL NULL when absent.
                statement.bindString(2, entity.getSessionId());
                statement.bindString(3, entity.getRole());
                statement.bindString(4, entity.getContent());
                statement.bindLong(5, entity.getTime());
                if (entity.getExtra() == null) statement.bindNull(6); else statement.bindString(6, entity.getExtra());
                if (entity.getOptions() == null) statement.bindNull(7); else statement.bindString(7, entity.getOptions());
            }
        };
    }

    @Override
    public long insert(ThingAIHistoryText text) {
        // The insert refuses to run inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The commit happens only if the insert returns. If it throws, endTransaction rolls
            // the insert back.
            long _result = __insertionAdapterOfThingAIHistoryText.insertAndReturnId(text);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ThingAIHistoryText> getHistory(String sessionId) {
        // The statement comes from Room's pool with one argument slot and goes back to the pool in
        // the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ai_history_text WHERE sessionId = ? ORDER BY time", 1);
        _statement.bindString(1, sessionId);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int session = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int role = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            int content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int extra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            int options = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            // The list is sized to the row count, and a session with no rows gives an empty list.
            List<ThingAIHistoryText> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ThingAIHistoryText(_cursor.getLong(id), _cursor.getString(session), _cursor.getString(role),
                    _cursor.getString(content), _cursor.getLong(time),
                    _cursor.isNull(extra) ? null : _cursor.getString(extra), _cursor.isNull(options) ? null : _cursor.getString(options)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
