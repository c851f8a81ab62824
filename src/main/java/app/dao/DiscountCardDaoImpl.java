/*
 * Stores and loads DiscountCardEntity rows in the `DiscountCard` SQLite table through Room,
 * implementing the ElvaTiaDao contract. The constructor builds each write once, as an adapter or a
 * shared statement tied to one RoomDatabase. The suspend methods then run those writes on Room's
 * coroutine executor inside a transaction, while the reads rebuild entities from a cursor one
 * column at a time. Dates, the person, the product type list and the navigation enum become text
 * on the way in and are parsed back on the way out, using three converter fields and two private
 * enum switches. The two insertOrUpdate methods hand their work to the interface's default bodies
 * inside a single transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation;
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity;
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson;
import at.talrerix.ts.data.local.entities.discountCard.ProductType;

import converters.Converters;
import converters.DiscountCardPersonConverter;
import converters.ProductTypeConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write method opens its own transaction with beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception thrown before setTransactionSuccessful rolls that whole call
 * back.
 */
public final class DiscountCardDaoImpl implements ElvaTiaDao {
  /**
   * Every adapter, shared statement and query in this class is built from this same instance, so
   * they all run against one database and one transaction state.
   */
  private final RoomDatabase database;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that conflicts with an existing key
   * replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<DiscountCardEntity> insertAdapter;

  /**
   * Same column binding as insertAdapter but with INSERT OR IGNORE: on a conflict the stored row
   * stays as it is and the new entity is dropped.
   */
  private final EntityInsertionAdapter<DiscountCardEntity> insertOrIgnoreAdapter;

  /**
   * Matches on orderPartId only; no other field of the entity passed in is read.
   */
  private final EntityDeletionOrUpdateAdapter<DiscountCardEntity> deleteAdapter;

  /**
   * Rewrites every column of the row whose orderPartId matches the entity's orderPartId.
   */
  private final EntityDeletionOrUpdateAdapter<DiscountCardEntity> updateAdapter;

  /**
   * One statement object reused across calls, so each use must acquire it and release it again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * A single instance is used both when the write adapters bind dates and when the queries read
   * them back, so both directions share one text format.
   */
  private final Converters dateConverter = new Converters();

  /**
   * Turns the person into one text column on write and back into a DiscountCardPerson on read.
   */
  private final DiscountCardPersonConverter personConverter = new DiscountCardPersonConverter();

  /**
   * Stores the whole product type list as one text column and parses it back into a list on read.
   */
  private final ProductTypeConverter productTypeConverter = new ProductTypeConverter();

  /**
   * Only builds the SQL holders; nothing runs against the database until one of the methods below
   * uses an adapter or statement.
   */
  public DiscountCardDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DiscountCardEntity>(database) {
      @Override
      protected String createQuery() {
        // The 15 placeholders follow the column list in order, and bind below fills indexes 1 to
        // 15 in that same order. Adding a column means changing the list, the placeholder count
        // and the bind indexes together.
        return "INSERT OR REPLACE INTO `DiscountCard` (`orderPartId`,`cardNumber`,`name`,`validFrom`,`validTo`,`person`,`cardNavigation`,`productTypes`,`image`,`order`,`text2speech`,`sequence`,`revision`,`imageFilePath`,`cardId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DiscountCardEntity entity) {
        // orderPartId is bound with no null check, so every entity written here must carry a
        // non-null value.
        statement.bindString(1, entity.getOrderPartId());
        // Nullable text columns get an explicit bindNull, so an absent value is stored as SQL
        // NULL.
        if (entity.getCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // A date the converter maps to null is stored as SQL NULL, and the reads below then hand
        // that same null back to toLocalDate.
        final String _tmp = dateConverter.fromLocalDate(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.fromLocalDate(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = personConverter.fromPerson(entity.getPerson());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // The null check comes first because the switch in __CardNavigation_enumToString would
        // throw a NullPointerException on a null enum.
        if (entity.getCardNavigation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __CardNavigation_enumToString(entity.getCardNavigation()));
        }
        final String _tmp_3 = productTypeConverter.fromProductTypes(entity.getProductTypes());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        // order is a primitive int, so it is always bound as a number and is never NULL.
        statement.bindLong(10, entity.getOrder());
        if (entity.getText2speech() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getText2speech());
        }
        // sequence and revision are boxed Integers and can be NULL, unlike order and cardId.
        if (entity.getSequence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSequence());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRevision());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImageFilePath());
        }
        // cardId, like order, is bound as a number with no null branch.
        statement.bindLong(15, entity.getCardId());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<DiscountCardEntity>(database) {
      @Override
      protected String createQuery() {
        // Differs from the insertAdapter query only in its conflict clause, and the bind body
        // below is a copy of that adapter's body, so any column change must be made in both.
        return "INSERT OR IGNORE INTO `DiscountCard` (`orderPartId`,`cardNumber`,`name`,`validFrom`,`validTo`,`person`,`cardNavigation`,`productTypes`,`image`,`order`,`text2speech`,`sequence`,`revision`,`imageFilePath`,`cardId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DiscountCardEntity entity) {
        statement.bindString(1, entity.getOrderPartId());
        if (entity.getCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final String _tmp = dateConverter.fromLocalDate(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.fromLocalDate(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = personConverter.fromPerson(entity.getPerson());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getCardNavigation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __CardNavigation_enumToString(entity.getCardNavigation()));
        }
        final String _tmp_3 = productTypeConverter.fromProductTypes(entity.getProductTypes());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        statement.bindLong(10, entity.getOrder());
        if (entity.getText2speech() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getText2speech());
        }
        if (entity.getSequence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSequence());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRevision());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImageFilePath());
        }
        statement.bindLong(15, entity.getCardId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DiscountCardEntity>(database) {
      @Override
      protected String createQuery() {
        // Because rows are matched on orderPartId alone, an entity whose other fields are out of
        // date still removes the stored row.
        return "DELETE FROM `DiscountCard` WHERE `orderPartId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DiscountCardEntity entity) {
        statement.bindString(1, entity.getOrderPartId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DiscountCardEntity>(database) {
      @Override
      protected String createQuery() {
        // Has 16 placeholders: the first 15 set every column and the 16th selects the row. OR
        // REPLACE means that if the new values collide with a uniqueness constraint held by
        // another row, that other row is removed. If no row has the given orderPartId, nothing is
        // written.
        return "UPDATE OR REPLACE `DiscountCard` SET `orderPartId` = ?,`cardNumber` = ?,`name` = ?,`validFrom` = ?,`validTo` = ?,`person` = ?,`cardNavigation` = ?,`productTypes` = ?,`image` = ?,`order` = ?,`text2speech` = ?,`sequence` = ?,`revision` = ?,`imageFilePath` = ?,`cardId` = ? WHERE `orderPartId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DiscountCardEntity entity) {
        statement.bindString(1, entity.getOrderPartId());
        if (entity.getCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final String _tmp = dateConverter.fromLocalDate(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.fromLocalDate(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = personConverter.fromPerson(entity.getPerson());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getCardNavigation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __CardNavigation_enumToString(entity.getCardNavigation()));
        }
        final String _tmp_3 = productTypeConverter.fromProductTypes(entity.getProductTypes());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImage());
        }
        statement.bindLong(10, entity.getOrder());
        if (entity.getText2speech() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getText2speech());
        }
        if (entity.getSequence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSequence());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRevision());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImageFilePath());
        }
        statement.bindLong(15, entity.getCardId());
        // Index 16 is the WHERE value and repeats index 1, so orderPartId keeps its value and only
        // the other 14 columns change.
        statement.bindString(16, entity.getOrderPartId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM DiscountCard";
        return _query;
      }
    };
  }

  /**
   * Inserts every entity in one transaction: either all rows are written, or a throwing bind or
   * insert makes endTransaction run without setTransactionSuccessful and rolls them all back. An
   * empty list commits an empty transaction. The `true` argument runs the callable on Room's
   * transaction executor.
   */
  @Override
  public Object insertAll(final List<DiscountCardEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(entities);
          // Must follow the insert and come before endTransaction; without it, endTransaction
          // rolls the transaction back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the row id reported by insertAndReturnId. When INSERT OR IGNORE skips a conflicting
   * row, Android's insert reports -1 instead, which lets a caller tell a skip from a real insert.
   */
  @Override
  public Object insertIgnoring(final DiscountCardEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The id comes back as a boxed Long, which becomes the coroutine's result once the
          // transaction has ended.
          Long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The default body runs inside withTransaction, so any DAO calls it makes share one transaction
   * and are committed or undone together. The lambda receives the continuation of that
   * transaction.
   */
  @Override
  public Object insertOrUpdate(final DiscountCardEntity entity,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (cont) -> defaultInsertOrUpdate(entity, cont), $completion);
  }

  /**
   * The list variant works the same way: the whole list is handled in one transaction, so an
   * exception partway through leaves none of its rows changed.
   */
  @Override
  public Object insertOrUpdate(final List<DiscountCardEntity> list,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (cont) -> defaultInsertOrUpdateAll(list, cont), $completion);
  }

  /**
   * Runs one UPDATE OR REPLACE in its own transaction. The row count from handle is not used, so
   * an entity with an unknown orderPartId completes without error and changes nothing.
   */
  @Override
  public Object update(final DiscountCardEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds all 16 parameters through updateAdapter.bind and runs the statement once.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The shared statement is acquired before the transaction begins and released in the outer
   * finally, after endTransaction. This way it goes back for reuse whether the delete commits or
   * throws.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // The count of removed rows returned here is not used; an already empty table simply
            // commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query when collected and again whenever Room reports a change to
   * the DiscountCard table, emitting a fresh list each time. The query object is built once and
   * reused for every run, so call() does not release it and finalize() does instead.
   */
  @Override
  public Flow<List<DiscountCardEntity>> observeAll() {
    final String _sql = "SELECT * FROM DiscountCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction, and the table name array lists the
    // tables whose changes trigger a rerun.
    return CoroutinesRoom.createFlow(database, false, new String[] {"DiscountCard"}, new Callable<List<DiscountCardEntity>>() {
      @Override
      public List<DiscountCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow fails the whole read if the table lacks any of these columns.
          final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
          final int _cursorIndexOfProductTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfText2speech = CursorUtil.getColumnIndexOrThrow(_cursor, "text2speech");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<DiscountCardEntity> _result = new ArrayList<DiscountCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DiscountCardEntity _item;
            final String _tmpOrderPartId;
            // orderPartId is read without a null check, which matches its non-null binding on
            // write.
            _tmpOrderPartId = _cursor.getString(_cursorIndexOfOrderPartId);
            final String _tmpCardNumber;
            // The isNull checks keep SQL NULL apart from real values. On SQLite, getInt on a NULL
            // yields 0, so without these checks sequence and revision could not tell absent from
            // 0.
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalDate _tmpValidFrom;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValidFrom);
            }
            // The validFrom text, or null when the column is NULL, goes through the same converter
            // that wrote it.
            _tmpValidFrom = dateConverter.toLocalDate(_tmp);
            final LocalDate _tmpValidTo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = dateConverter.toLocalDate(_tmp_1);
            final DiscountCardPerson _tmpPerson;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPerson)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
            }
            _tmpPerson = personConverter.toPerson(_tmp_2);
            final CardNavigation _tmpCardNavigation;
            // NULL is handled here because the switch in __CardNavigation_stringToEnum would throw
            // on a null string. Stored text other than the two known names makes the whole read
            // fail with IllegalArgumentException.
            if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
              _tmpCardNavigation = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCardNavigation);
              _tmpCardNavigation = __CardNavigation_stringToEnum(_tmp_3);
            }
            final List<ProductType> _tmpProductTypes;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductTypes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductTypes);
            }
            // The product type text, or null, is turned back into a list by the same converter
            // that stored it.
            _tmpProductTypes = productTypeConverter.toProductTypes(_tmp_4);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpOrder;
            // order is read with getInt and no isNull check, since the writes here never store
            // NULL for it; a NULL in that column would read back as 0.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpText2speech;
            if (_cursor.isNull(_cursorIndexOfText2speech)) {
              _tmpText2speech = null;
            } else {
              _tmpText2speech = _cursor.getString(_cursorIndexOfText2speech);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final Integer _tmpRevision;
            if (_cursor.isNull(_cursorIndexOfRevision)) {
              _tmpRevision = null;
            } else {
              _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            }
            final int _tmpCardId;
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
            // The 15 arguments follow the DiscountCardEntity constructor order, which here matches
            // the insert column list.
            _item = new DiscountCardEntity(_tmpOrderPartId,_tmpCardNumber,_tmpName,_tmpValidFrom,_tmpValidTo,_tmpPerson,_tmpCardNavigation,_tmpProductTypes,_tmpImage,_tmpOrder,_tmpText2speech,_tmpSequence,_tmpRevision,_tmpImageFilePath,_tmpCardId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, because the Flow
      // may run call() many times with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row once with the same mapping as observeAll. Since it runs only once, the
   * statement is released in finally together with the cursor.
   */
  @Override
  public Object getAll(final Continuation<? super List<DiscountCardEntity>> $completion) {
    final String _sql = "SELECT * FROM DiscountCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new signal is created for each call and handed to CoroutinesRoom.execute, which ties it to
    // the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DiscountCardEntity>>() {
      @Override
      public List<DiscountCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
          final int _cursorIndexOfProductTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfText2speech = CursorUtil.getColumnIndexOrThrow(_cursor, "text2speech");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final List<DiscountCardEntity> _result = new ArrayList<DiscountCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DiscountCardEntity _item;
            final String _tmpOrderPartId;
            _tmpOrderPartId = _cursor.getString(_cursorIndexOfOrderPartId);
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalDate _tmpValidFrom;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValidFrom);
            }
            _tmpValidFrom = dateConverter.toLocalDate(_tmp);
            final LocalDate _tmpValidTo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = dateConverter.toLocalDate(_tmp_1);
            final DiscountCardPerson _tmpPerson;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPerson)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
            }
            _tmpPerson = personConverter.toPerson(_tmp_2);
            final CardNavigation _tmpCardNavigation;
            if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
              _tmpCardNavigation = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCardNavigation);
              _tmpCardNavigation = __CardNavigation_stringToEnum(_tmp_3);
            }
            final List<ProductType> _tmpProductTypes;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductTypes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductTypes);
            }
            _tmpProductTypes = productTypeConverter.toProductTypes(_tmp_4);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpText2speech;
            if (_cursor.isNull(_cursorIndexOfText2speech)) {
              _tmpText2speech = null;
            } else {
              _tmpText2speech = _cursor.getString(_cursorIndexOfText2speech);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final Integer _tmpRevision;
            if (_cursor.isNull(_cursorIndexOfRevision)) {
              _tmpRevision = null;
            } else {
              _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            }
            final int _tmpCardId;
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
            _item = new DiscountCardEntity(_tmpOrderPartId,_tmpCardNumber,_tmpName,_tmpValidFrom,_tmpValidTo,_tmpPerson,_tmpCardNavigation,_tmpProductTypes,_tmpImage,_tmpOrder,_tmpText2speech,_tmpSequence,_tmpRevision,_tmpImageFilePath,_tmpCardId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, so the pooled query can be reused by a later
          // acquire.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the entity whose orderPartId matches, or null when no row matches.
   */
  @Override
  public Object getByOrderPartId(final String orderPartId,
      final Continuation<? super DiscountCardEntity> $completion) {
    // IS behaves like = for non-null values and can also match NULL. The argument here is bound
    // with bindString, so orderPartId must not be null.
    final String _sql = "SELECT * FROM DiscountCard WHERE orderPartId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens on the calling thread before execute, and index 1 is the only placeholder.
    _statement.bindString(_argIndex, orderPartId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DiscountCardEntity>() {
      @Override
      public DiscountCardEntity call() throws Exception {
        // Uses the same column lookup and field mapping as getAll, but builds at most one entity.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOrderPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPartId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
          final int _cursorIndexOfProductTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypes");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfText2speech = CursorUtil.getColumnIndexOrThrow(_cursor, "text2speech");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final DiscountCardEntity _result;
          // Only the first row is read; an empty cursor leaves _result null, and that null is what
          // the caller receives.
          if (_cursor.moveToFirst()) {
            final String _tmpOrderPartId;
            _tmpOrderPartId = _cursor.getString(_cursorIndexOfOrderPartId);
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final LocalDate _tmpValidFrom;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValidFrom);
            }
            _tmpValidFrom = dateConverter.toLocalDate(_tmp);
            final LocalDate _tmpValidTo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = dateConverter.toLocalDate(_tmp_1);
            final DiscountCardPerson _tmpPerson;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPerson)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
            }
            _tmpPerson = personConverter.toPerson(_tmp_2);
            final CardNavigation _tmpCardNavigation;
            if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
              _tmpCardNavigation = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCardNavigation);
              _tmpCardNavigation = __CardNavigation_stringToEnum(_tmp_3);
            }
            final List<ProductType> _tmpProductTypes;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProductTypes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProductTypes);
            }
            _tmpProductTypes = productTypeConverter.toProductTypes(_tmp_4);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpText2speech;
            if (_cursor.isNull(_cursorIndexOfText2speech)) {
              _tmpText2speech = null;
            } else {
              _tmpText2speech = _cursor.getString(_cursorIndexOfText2speech);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final Integer _tmpRevision;
            if (_cursor.isNull(_cursorIndexOfRevision)) {
              _tmpRevision = null;
            } else {
              _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
            }
            final String _tmpImageFilePath;
            if (_cursor.isNull(_cursorIndexOfImageFilePath)) {
              _tmpImageFilePath = null;
            } else {
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            }
            final int _tmpCardId;
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
            _result = new DiscountCardEntity(_tmpOrderPartId,_tmpCardNumber,_tmpName,_tmpValidFrom,_tmpValidTo,_tmpPerson,_tmpCardNavigation,_tmpProductTypes,_tmpImage,_tmpOrder,_tmpText2speech,_tmpSequence,_tmpRevision,_tmpImageFilePath,_tmpCardId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because the three converters used here are created directly as fields rather than
   * supplied to the database builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the interface's default insertOrUpdate body inside the transaction.
  private Object defaultInsertOrUpdate(final DiscountCardEntity entity, final Continuation $completion) {
    // This instance is passed as the receiver, so any DAO calls inside the default body come back
    // to this class's methods and run inside the enclosing transaction.
    return ElvaTiaDao.DefaultImpls.insertOrUpdate(DiscountCardDaoImpl.this, entity, $completion);
  }

  // Runs the interface's default insertOrUpdate body for a list inside the transaction.
  private Object defaultInsertOrUpdateAll(final List<DiscountCardEntity> list, final Continuation $completion) {
    // Same receiver rule as above; the argument's List type selects the list overload of the
    // default body.
    return ElvaTiaDao.DefaultImpls.insertOrUpdate(DiscountCardDaoImpl.this, list, $completion);
  }

  /**
   * Stores the constant's name as text. A CardNavigation constant without a case here throws
   * IllegalArgumentException, which aborts the whole insert or update transaction.
   */
  private String __CardNavigation_enumToString(final CardNavigation _value) {
    switch (_value) {
      case DISCOUNT_CARD: return "DISCOUNT_CARD";
      case NATIVE_DISCOUNT_CARD: return "NATIVE_DISCOUNT_CARD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses __CardNavigation_enumToString, so the two switches must list the same names, or rows
   * written by one cannot be read back by the other.
   */
  private CardNavigation __CardNavigation_stringToEnum(final String _value) {
    switch (_value) {
      case "DISCOUNT_CARD": return CardNavigation.DISCOUNT_CARD;
      case "NATIVE_DISCOUNT_CARD": return CardNavigation.NATIVE_DISCOUNT_CARD;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
