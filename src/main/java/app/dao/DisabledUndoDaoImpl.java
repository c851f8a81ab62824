/*
 * Room data access for the DisabledUndo table, which records order part ids. It can insert a
 * record, ask whether an id is recorded, and delete every record of an id. Both writes run as
 * suspend calls, each inside its own transaction, through CoroutinesRoom.execute. The insert
 * adapter and the shared delete statement are built once in the constructor and reused for every
 * call.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import at.talrerix.ts.data.models.pritaLia.DisabledUndo;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisabledUndoDaoImpl implements DisabledUndoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DisabledUndo> __insertionAdapterOfDisabledUndo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderPartId;

  public DisabledUndoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisabledUndo = new EntityInsertionAdapter<DisabledUndo>(__db) {
      @Override
      protected String createQuery() {
        // id is AUTOINCREMENT: an id of 0 becomes NULL, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `DisabledUndo` (`id`,`orderPartId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DisabledUndo entity) {
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so the entity must carry an orderPartId.
        statement.bindString(2, entity.getOrderPartId());
      }
    };
    this.__preparedStmtOfDeleteByOrderPartId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DisabledUndo WHERE orderPartId = ?";
      }
    };
  }

  @Override
  public Object insert(final DisabledUndo disabledUndo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, for example on a constraint conflict under OR ABORT,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDisabledUndo.insert(disabledUndo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object existsByOrderPartId(final String orderPartId,
      final Continuation<? super Boolean> $completion) {
    // EXISTS yields exactly one row holding 1 or 0, so the cursor needs no loop.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DisabledUndo WHERE orderPartId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL. Since orderPartId = NULL is never true, the answer is then false.
    if (orderPartId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, orderPartId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects Room's query executor because this is a read. execute cancels the signal if
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          // The pooled query is released only after its cursor is closed, whether the read
          // succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByOrderPartId(final String orderPartId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderPartId.acquire();
        // With a null id nothing matches, so the delete removes no rows.
        if (orderPartId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, orderPartId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement is released in the outer finally, so it becomes available again
          // even when the transaction fails.
          __preparedStmtOfDeleteByOrderPartId.release(_stmt);
        }
      }
    }, $completion);
  }

  // No type converters are needed, because the two columns are a plain integer and a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
