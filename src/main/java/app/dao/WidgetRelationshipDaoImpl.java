/*
 * Stores, removes and reads the link from a widget id to an infocard id in the Room table
 * WidgetRelationship. The constructor builds an insertion adapter and a shared delete statement
 * once, and every call reuses them. insert and deleteByWidgetId run inside a write transaction
 * through CoroutinesRoom.execute, so each suspends until the change is committed or rolled back.
 * getByWidgetId reads the row a single time, while observeIdByWidgetId returns a Flow that runs
 * its query again whenever the WidgetRelationship table changes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import at.talrerix.ts.data.local.entities.WidgetRelationship;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetRelationshipDaoImpl implements WidgetRelationshipDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetRelationship> __insertionAdapterOfWidgetRelationship;

  // One compiled DELETE kept for the DAO's lifetime; each use must pair acquire with release so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWidgetId;

  public WidgetRelationshipDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetRelationship = new EntityInsertionAdapter<WidgetRelationship>(__db) {
      @Override
      protected String createQuery() {
        // widgetId is the key: configuring a widget again points it at the new card.
        return "INSERT OR REPLACE INTO `WidgetRelationship` (`widgetId`,`infocardId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final WidgetRelationship entity) {
        // Indexes follow the placeholders in createQuery: 1 is widgetId, 2 is infocardId.
        statement.bindLong(1, entity.getWidgetId());
        statement.bindString(2, entity.getInfocardId());
      }
    };
    this.__preparedStmtOfDeleteByWidgetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WidgetRelationship WHERE widgetId = ?";
      }
    };
  }

  @Override
  public Object insert(final WidgetRelationship relationship, final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a transaction, so the write does not
    // interleave with other writers.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetRelationship.insert(relationship);
          // Marking success before endTransaction is what commits the row; if insert throws, this
          // line is skipped and the finally rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByWidgetId(final int widgetId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens, and the outer finally
        // releases it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWidgetId.acquire();
        _stmt.bindLong(1, widgetId);
        try {
          __db.beginTransaction();
          try {
            // An id with no row deletes zero rows and still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByWidgetId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByWidgetId(final int widgetId, final Continuation<? super WidgetRelationship> $completion) {
    final String _sql = "SELECT * FROM WidgetRelationship WHERE widgetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, widgetId);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetRelationship>() {
      @Override
      public WidgetRelationship call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
          final int _cursorIndexOfInfocardId = CursorUtil.getColumnIndexOrThrow(_cursor, "infocardId");
          final WidgetRelationship _result;
          // Only the first row is read; no matching row yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            _result = new WidgetRelationship(_cursor.getInt(_cursorIndexOfWidgetId), _cursor.getString(_cursorIndexOfInfocardId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single read, so it is released right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<String> observeIdByWidgetId(final int widgetId) {
    final String _sql = "SELECT infocardId FROM WidgetRelationship WHERE widgetId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, widgetId);
    // The table name list tells Room which invalidations restart the query; the same bound
    // statement is reused on every rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WidgetRelationship"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // A missing row and a NULL infocardId both emit null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is finalized, because each rerun of the Flow needs the
      // statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // None of this DAO's columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
