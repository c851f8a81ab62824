/*
 * Room data access for DiscountCardWidgetRelationship rows, which tie a widget id to a KKMS card
 * id and an order part id, each of which may be null. The two writes (insert or replace, and
 * delete by widget) each run in their own transaction. The reads by widget id come either as a
 * one-shot suspend call or as a Flow. Both reads build their query through byWidgetIdQuery and map
 * it through readFirst, which gives null when the widget has no row.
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
import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountCardWidgetDaoImpl implements DiscountCardWidgetRelationshipDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscountCardWidgetRelationship> __insertionAdapterOfDiscountCardWidgetRelationship;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWidgetId;

  public DiscountCardWidgetDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscountCardWidgetRelationship = new EntityInsertionAdapter<DiscountCardWidgetRelationship>(__db) {
      @Override
      protected String createQuery() {
        // widgetId is the key: a widget shows one card, either a KKMS card or an order part's card.
        return "INSERT OR REPLACE INTO `DiscountCardWidgetRelationship` (`widgetId`,`kkmsCardId`,`orderPartId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DiscountCardWidgetRelationship entity) {
        // widgetId is a primitive and is always bound. The two card references may each be NULL.
        statement.bindLong(1, entity.getWidgetId());
        // kkmsCardId is an Integer, widened to a long for binding and read back with getInt.
        if (entity.getKkmsCardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getKkmsCardId());
        }
        if (entity.getOrderPartId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOrderPartId());
        }
      }
    };
    this.__preparedStmtOfDeleteByWidgetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM DiscountCardWidgetRelationship WHERE widgetId = ?";
      }
    };
  }

  @Override
  public Object insert(final DiscountCardWidgetRelationship relationship,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // On a key conflict, OR REPLACE removes the old row before writing the new one. For
        // example, inserting widget 7 with an order part, after widget 7 was stored with a KKMS
        // card, leaves only the order-part row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDiscountCardWidgetRelationship.insert(relationship);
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWidgetId.acquire();
        // widgetId is a primitive int, so unlike the string-keyed deletes there is no null case.
        _stmt.bindLong(1, widgetId);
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
          __preparedStmtOfDeleteByWidgetId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByWidgetId(final int widgeId,
      final Continuation<? super DiscountCardWidgetRelationship> $completion) {
    // The query is acquired and bound on the caller's side, before execute hands the read to
    // Room's query executor.
    final RoomSQLiteQuery _statement = byWidgetIdQuery(widgeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DiscountCardWidgetRelationship>() {
      @Override
      public DiscountCardWidgetRelationship call() throws Exception {
        try {
          return readFirst(_statement);
        } finally {
          // The pooled query is freed after each one-shot read; readFirst has already closed the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<DiscountCardWidgetRelationship> observeByWidgetId(final int widgeId) {
    // One bound statement serves every emission of this Flow, so it is not released after each
    // read.
    final RoomSQLiteQuery _statement = byWidgetIdQuery(widgeId);
    // Naming the table makes the Flow run readFirst again after any write to it, including writes
    // for other widgets. Once this widget's row is deleted, the Flow emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DiscountCardWidgetRelationship"}, new Callable<DiscountCardWidgetRelationship>() {
      @Override
      public DiscountCardWidgetRelationship call() throws Exception {
        return readFirst(_statement);
      }

      @Override
      protected void finalize() {
        // The bound query goes back to the pool only when the garbage collector finalizes this
        // callable.
        _statement.release();
      }
    });
  }

  // Acquires a pooled query with one argument. The caller owns the query and must release it.
  private RoomSQLiteQuery byWidgetIdQuery(final int widgetId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscountCardWidgetRelationship WHERE widgetId = ?", 1);
    _statement.bindLong(1, widgetId);
    return _statement;
  }

  // Maps only the first row of the result, and any later rows are ignored.
  private DiscountCardWidgetRelationship readFirst(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name, so a missing column throws before any row is read.
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
      final int _cursorIndexOfKkmsCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmsCardId");
      final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
      // When the widget has no row, the result is null, which both callers pass on unchanged.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // getInt cannot signal NULL, so isNull is checked first to keep a missing card id null
      // instead of a number.
      final Integer _tmpKkmsCardId = _cursor.isNull(_cursorIndexOfKkmsCardId) ? null : _cursor.getInt(_cursorIndexOfKkmsCardId);
      final String _tmpOrderPartId = _cursor.isNull(_cursorIndexOfOrderPartId) ? null : _cursor.getString(_cursorIndexOfOrderPartId);
      // widgetId is read without a null check, matching its unconditional bind on write.
      return new DiscountCardWidgetRelationship(_cursor.getInt(_cursorIndexOfWidgetId), _tmpKkmsCardId, _tmpOrderPartId);
    } finally {
      // The cursor is closed here, but the statement is left for the caller to release.
      _cursor.close();
    }
  }

  // No type converters are needed, because the columns are two integers and a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
