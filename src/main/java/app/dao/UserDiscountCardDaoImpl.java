/*
 * Stores and reads user-added discount cards in the UserAddedDiscountCard table of a Room
 * database, running suspending writes and reads through CoroutinesRoom and offering a Flow that
 * emits again when the table changes. Rows are written by an insert-or-replace adapter and turned
 * back into entities by readAll, which both observeAll and the one-shot query helper use. Two
 * converter fields turn dates and the person value to and from strings in both directions.
 * Inserting also shifts the other cards' order inside one transaction, and both deletes go through
 * executeDelete.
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
import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity;
import converters.Converters;
import converters.DiscountCardPersonConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDiscountCardDaoImpl implements UserDiscountCardDao {
  // The database that every statement, transaction and query below runs against.
  private final RoomDatabase __db;

  // Compiled once; bind maps the entity getters onto the twelve placeholders in column order.
  private final EntityInsertionAdapter<UserAddedDiscountCardEntity> __insertionAdapterOfUserAddedDiscountCardEntity;

  // Turns LocalDate values to and from the strings stored in validFrom and validTo, both when
  // binding and when reading rows.
  private final Converters __converters = new Converters();

  // Turns the person value to and from the string stored in the person column.
  private final DiscountCardPersonConverter __discountCardPersonConverter = new DiscountCardPersonConverter();

  // Shared statements are reused across calls, so each acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Moves every card except the one with the bound id one place down the list; only insert uses
  // it.
  private final SharedSQLiteStatement __preparedStmtOfMoveOthersDown;

  public UserDiscountCardDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAddedDiscountCardEntity = new EntityInsertionAdapter<UserAddedDiscountCardEntity>(__db) {
      @Override
      protected String createQuery() {
        // A card added again under the same id replaces the stored one.
        return "INSERT OR REPLACE INTO `UserAddedDiscountCard` (`id`,`cardNumber`,`name`,`validFrom`,`validTo`,`person`,`order`,`text2speech`,`sequence`,`revision`,`imageFilePath`,`zipCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserAddedDiscountCardEntity entity) {
        // Positions match the placeholders in createQuery; cardNumber and zipCode go through
        // bindString with no null check.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCardNumber());
        bindNullable(statement, 3, entity.getName());
        // The converters give a string or null, so these go through bindNullable.
        bindNullable(statement, 4, __converters.fromLocalDate(entity.getValidFrom()));
        bindNullable(statement, 5, __converters.fromLocalDate(entity.getValidTo()));
        bindNullable(statement, 6, __discountCardPersonConverter.fromPerson(entity.getPerson()));
        statement.bindLong(7, entity.getOrder());
        bindNullable(statement, 8, entity.getText2speech());
        statement.bindLong(9, entity.getSequence());
        statement.bindLong(10, entity.getRevision());
        bindNullable(statement, 11, entity.getImageFilePath());
        statement.bindString(12, entity.getZipCode());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM UserAddedDiscountCard WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM UserAddedDiscountCard";
      }
    };
    this.__preparedStmtOfMoveOthersDown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE UserAddedDiscountCard SET `order` = `order` + 1 WHERE id != ?";
      }
    };
  }

  // Binds SQL NULL for a missing value, so bindString is only ever called here with a non-null
  // string.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final UserAddedDiscountCardEntity discountCard,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert and the shift form one transaction: if either throws,
        // setTransactionSuccessful is skipped and endTransaction rolls both back, so a card is
        // never stored without the others moving.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserAddedDiscountCardEntity.insert(discountCard);
          // Every added card comes with order 0: the cards stored before move one down, so the
          // card just added is listed first.
          final SupportSQLiteStatement _stmt = __preparedStmtOfMoveOthersDown.acquire();
          try {
            // Example: stored orders 0 and 1 become 1 and 2, while the new row keeps the order it
            // was bound with; a replaced row with the same id is excluded as well.
            _stmt.bindLong(1, discountCard.getId());
            _stmt.executeUpdateDelete();
          } finally {
            __preparedStmtOfMoveOthersDown.release(_stmt);
          }
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return executeDelete(__preparedStmtOfDeleteById, id, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Passing null skips binding, which fits this query because it has no placeholder.
    return executeDelete(__preparedStmtOfDeleteAll, null, $completion);
  }

  private Object executeDelete(final SharedSQLiteStatement statement, final String id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction starts, and the outer finally hands the statement
        // back whatever the delete does.
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (id != null) {
          _stmt.bindString(1, id);
        }
        try {
          // Runs the delete as its own transaction, committed only if executeUpdateDelete returns
          // normally.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserAddedDiscountCardEntity>> observeAll() {
    // Acquired once per flow and reused by every rerun of call, so it is not released after each
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserAddedDiscountCard ORDER BY `order`", 0);
    // The flow runs the query again whenever a write invalidates the UserAddedDiscountCard table,
    // each time emitting the full list sorted by order.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UserAddedDiscountCard"}, new Callable<List<UserAddedDiscountCardEntity>>() {
      @Override
      public List<UserAddedDiscountCardEntity> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        // Releasing only when the callable is finalized keeps the statement alive for as long as
        // the flow can still query again.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllOnce(final Continuation<? super List<UserAddedDiscountCardEntity>> $completion) {
    // Same query as observeAll, but read a single time through query, which releases it
    // afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserAddedDiscountCard ORDER BY `order`", 0);
    return query(_statement, false, $completion);
  }

  @Override
  public Object getById(final int id, final Continuation<? super UserAddedDiscountCardEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserAddedDiscountCard WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // With single set to true, the caller gets the card, or null when no row has this id.
    return query(_statement, true, $completion);
  }

  // Reads once and releases the statement; single gives the first card or null.
  private Object query(final RoomSQLiteQuery _statement, final boolean single,
      final Continuation $completion) {
    // The signal lets coroutine cancellation abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        try {
          final List<UserAddedDiscountCardEntity> _result = readAll(_statement);
          // With single false the whole list is returned, possibly empty; with single true only
          // the first row is kept.
          return single ? (_result.isEmpty() ? null : _result.get(0)) : _result;
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  private List<UserAddedDiscountCardEntity> readAll(final RoomSQLiteQuery _statement) {
    // Runs the query directly on the database with no cancellation signal; the callers decide how
    // the statement is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
      final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfText2speech = CursorUtil.getColumnIndexOrThrow(_cursor, "text2speech");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // Sized from the row count so the list does not need to grow while rows are added.
      final List<UserAddedDiscountCardEntity> _result = new ArrayList<UserAddedDiscountCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first so they map to null, while cardNumber,
        // zipCode and the integer columns are read directly.
        _result.add(new UserAddedDiscountCardEntity(_cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfCardNumber),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            __converters.toLocalDate(_cursor.isNull(_cursorIndexOfValidFrom) ? null : _cursor.getString(_cursorIndexOfValidFrom)),
            __converters.toLocalDate(_cursor.isNull(_cursorIndexOfValidTo) ? null : _cursor.getString(_cursorIndexOfValidTo)),
            __discountCardPersonConverter.toPerson(_cursor.isNull(_cursorIndexOfPerson) ? null : _cursor.getString(_cursorIndexOfPerson)),
            _cursor.getInt(_cursorIndexOfOrder),
            _cursor.isNull(_cursorIndexOfText2speech) ? null : _cursor.getString(_cursorIndexOfText2speech),
            _cursor.getInt(_cursorIndexOfSequence),
            _cursor.getInt(_cursorIndexOfRevision),
            _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath),
            _cursor.getString(_cursorIndexOfZipCode)));
      }
      return _result;
    } finally {
      // Closed even when a converter throws, so a failed read does not leave the cursor open.
      _cursor.close();
    }
  }

  // Returns an empty list because both converters are created in this class's own fields rather
  // than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
