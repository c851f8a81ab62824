/*
 * Stores and reads the PritaLia rows that belong to an order part. Writes run through
 * CoroutinesRoom.execute, each inside its own begin, setTransactionSuccessful and end sequence, so
 * a throwing statement leaves the table unchanged. The one-shot read and the Flow read both build
 * their statement with byOrderPartIdQuery and map rows with readAll. validFrom and validTo pass
 * through the same LocalDateTimeConverter instance on the way in and on the way out.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;
import at.talrerix.ts.data.models.pritaLia.PritaLiaEntity;
import converters.LocalDateTimeConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PritaLiaDaoImpl implements PritaLiaDao {
  // The database every statement and transaction in this class runs against. It is also what the
  // Flow watches for changes.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PritaLiaEntity> __insertionAdapterOfPritaLiaEntity;

  // One instance serves both bind and readAll, so a value written by fromLocalDateTime must be
  // readable by toLocalDateTime.
  private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();

  // Built once and shared across calls. deleteByOrderPartId acquires it, binds the id and releases
  // it again each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderPartId;

  public PritaLiaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPritaLiaEntity = new EntityInsertionAdapter<PritaLiaEntity>(__db) {
      @Override
      protected String createQuery() {
        // A ticket fetched again replaces the stored row with the same id.
        return "INSERT OR REPLACE INTO `PritaLia` (`id`,`position`,`orderPartId`,`ticket`,`ticketPath`,`aztecCode`,`aztecCodePath`,`validFrom`,`validTo`,`from`,`to`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PritaLiaEntity entity) {
        // Indices 1 to 11 follow the column list in createQuery. id and position are bound without
        // a null check. The remaining columns go through bindNullable, with the two dates first
        // converted to text.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        bindNullable(statement, 3, entity.getOrderPartId());
        bindNullable(statement, 4, entity.getTicket());
        bindNullable(statement, 5, entity.getTicketPath());
        bindNullable(statement, 6, entity.getAztecCode());
        bindNullable(statement, 7, entity.getAztecCodePath());
        bindNullable(statement, 8, __localDateTimeConverter.fromLocalDateTime(entity.getValidFrom()));
        bindNullable(statement, 9, __localDateTimeConverter.fromLocalDateTime(entity.getValidTo()));
        bindNullable(statement, 10, entity.getFrom());
        bindNullable(statement, 11, entity.getTo());
      }
    };
    this.__preparedStmtOfDeleteByOrderPartId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PritaLia WHERE orderPartId = ?";
      }
    };
  }

  // Binds SQL NULL for a null value. With NULL, the condition orderPartId = ? is never true in
  // SQLite. A null orderPartId therefore deletes nothing, makes existsForOrderPart return false
  // and reads an empty list.
  private static void bindNullable(final SupportSQLiteProgram statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final PritaLiaEntity pritaLiaEntity, final Continuation<? super Unit> $completion) {
    // setTransactionSuccessful is reached only if the insert did not throw. Otherwise
    // endTransaction in the finally rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPritaLiaEntity.insert(pritaLiaEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<PritaLiaEntity> pritaLiaEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities are written in one transaction, so one failing row rolls back the whole
          // batch. An empty list commits nothing.
          __insertionAdapterOfPritaLiaEntity.insert(pritaLiaEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // The statement is acquired and bound before the transaction opens. The outer finally
        // hands it back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderPartId.acquire();
        bindNullable(_stmt, 1, orderPartId);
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
          __preparedStmtOfDeleteByOrderPartId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object existsForOrderPart(final String orderPartId,
      final Continuation<? super Boolean> $completion) {
    // SELECT EXISTS always yields one row holding 0 or 1. For example, three matching rows give 1,
    // which reads as true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM PritaLia WHERE orderPartId = ?)", 1);
    bindNullable(_statement, 1, orderPartId);
    // Lets cancelling the calling coroutine interrupt a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst guards against an empty cursor, which then reads as false rather than
          // throwing.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          // The statement is used for only this one read, so it is released right after the cursor
          // is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByOrderPartId(final String orderPartId,
      final Continuation<? super List<PritaLiaEntity>> $completion) {
    // The statement is built before execute, and the finally in the callable releases it after the
    // single read.
    final RoomSQLiteQuery _statement = byOrderPartIdQuery(orderPartId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PritaLiaEntity>>() {
      @Override
      public List<PritaLiaEntity> call() throws Exception {
        try {
          return readAll(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PritaLiaEntity>> observeByOrderPartId(final String orderPartId) {
    final RoomSQLiteQuery _statement = byOrderPartIdQuery(orderPartId);
    // Because PritaLia is listed as the observed table, the query runs again and emits a new list
    // whenever that table changes. The same bound statement is reused for every emission, so it is
    // not released after a read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PritaLia"}, new Callable<List<PritaLiaEntity>>() {
      @Override
      public List<PritaLiaEntity> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable itself is finalized, since each new
        // emission needs it.
        _statement.release();
      }
    });
  }

  // The tickets of one order part, in their position order.
  private RoomSQLiteQuery byOrderPartIdQuery(final String orderPartId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PritaLia WHERE orderPartId = ? ORDER BY position", 1);
    // An empty or unknown orderPartId simply yields no rows.
    bindNullable(_statement, 1, orderPartId);
    return _statement;
  }

  // Maps every row of the cursor to a PritaLiaEntity and closes the cursor. It does not release
  // the statement, because the callers own its lifetime.
  private List<PritaLiaEntity> readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * does not
      // matter. Any missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
      final int _cursorIndexOfTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket");
      final int _cursorIndexOfTicketPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPath");
      final int _cursorIndexOfAztecCode = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCode");
      final int _cursorIndexOfAztecCodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCodePath");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      // The list is presized to the row count. Rows arrive in the statement's ORDER BY position
      // order.
      final List<PritaLiaEntity> _result = new ArrayList<PritaLiaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // id is read without a NULL check and position as an int. Every other column maps SQL NULL
        // to null before use. The two dates pass NULL on to toLocalDateTime.
        _result.add(new PritaLiaEntity(_cursor.getString(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfPosition),
            _cursor.isNull(_cursorIndexOfOrderPartId) ? null : _cursor.getString(_cursorIndexOfOrderPartId),
            _cursor.isNull(_cursorIndexOfTicket) ? null : _cursor.getString(_cursorIndexOfTicket),
            _cursor.isNull(_cursorIndexOfTicketPath) ? null : _cursor.getString(_cursorIndexOfTicketPath),
            _cursor.isNull(_cursorIndexOfAztecCode) ? null : _cursor.getString(_cursorIndexOfAztecCode),
            _cursor.isNull(_cursorIndexOfAztecCodePath) ? null : _cursor.getString(_cursorIndexOfAztecCodePath),
            __localDateTimeConverter.toLocalDateTime(_cursor.isNull(_cursorIndexOfValidFrom) ? null : _cursor.getString(_cursorIndexOfValidFrom)),
            __localDateTimeConverter.toLocalDateTime(_cursor.isNull(_cursorIndexOfValidTo) ? null : _cursor.getString(_cursorIndexOfValidTo)),
            _cursor.isNull(_cursorIndexOfFrom) ? null : _cursor.getString(_cursorIndexOfFrom),
            _cursor.isNull(_cursorIndexOfTo) ? null : _cursor.getString(_cursorIndexOfTo)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No converter class is requested from outside, because the one converter this class uses is
  // constructed as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
