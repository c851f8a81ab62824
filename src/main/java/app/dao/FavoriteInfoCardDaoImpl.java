/*
 * Implements the card DAO on Room, persisting each FavoriteInfoCard as one row of the
 * `FavoriteInfoCard` table. Nested lists and objects are flattened to text by the converter
 * fields, nullable booleans become 1, 0 or NULL, and each of the two stations spreads over four
 * prefixed columns. Writes go through shared insert, update and delete statements, each run inside
 * a database transaction and suspended through a Continuation. getAll turns every row back into a
 * card, mirroring those mappings, and emits a fresh list whenever the table changes.
 * insertOrUpdate and clearAllAndInsert wrap the interface's default bodies in a single
 * transaction.
 */
package app.dao;

import androidx.annotation.NonNull;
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

import android.database.Cursor;

import at.talrerix.ts.data.local.entities.FavoriteInfoCard;
import at.talrerix.ts.data.local.entities.InfoCardOffer;
import at.talrerix.ts.data.models.hafas.Connection;
import at.talrerix.ts.data.models.hafas.ConnectionFilter;
import at.talrerix.ts.data.models.hafas.Station;
import at.talrerix.ts.data.models.infocards.CustomerVia;
import at.talrerix.ts.data.models.infocards.Passenger;
import at.talrerix.ts.data.models.infocards.ValidityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import converters.ConnectionConverter;
import converters.ConnectionFilterConverter;
import converters.CustomerViaConverter;
import converters.InfoCardOfferConverter;
import converters.PassengerConverter;
import converters.ValidityInfoConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteInfoCardDaoImpl implements FavoriteInfoCardDao {
  // Database every statement, transaction and flow below runs against; also the lock owner the
  // shared statements are acquired from.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for both single and batch inserts, so insert and
  // insertAll share one SQL text and one binding routine.
  private final EntityInsertionAdapter<FavoriteInfoCard> __insertionAdapterOfFavoriteInfoCard;

  // Each converter instance is owned by this DAO and used by the insert binding, the update
  // binding and the read path, so a value written by one is always read back by the same
  // converter.
  private final ValidityInfoConverter __validityInfoConverter = new ValidityInfoConverter();

  private final PassengerConverter __passengerConverter = new PassengerConverter();

  private final CustomerViaConverter __customerViaConverter = new CustomerViaConverter();

  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  private final ConnectionFilterConverter __connectionFilterConverter = new ConnectionFilterConverter();

  private final InfoCardOfferConverter __infoCardOfferConverter = new InfoCardOfferConverter();

  // Despite the adapter type, it is only used for updates here; its handle call runs the UPDATE
  // once per card.
  private final EntityDeletionOrUpdateAdapter<FavoriteInfoCard> __updateAdapterOfFavoriteInfoCard;

  // Statement objects are compiled lazily and reused between calls; acquire and release must be
  // paired, or later calls compile a fresh statement instead of reusing it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters and statements are created up front but hold no open statement until first use,
  // so construction does no database work.
  public FavoriteInfoCardDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteInfoCard = new EntityInsertionAdapter<FavoriteInfoCard>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means a row whose `id` already exists is left untouched rather than raising a
        // constraint error; the 22 placeholders match the column list one to one.
        return "INSERT OR IGNORE INTO `FavoriteInfoCard` (`id`,`order`,`validityInfo`,`passengers`,`customerVias`,`connections`,`filter`,`connectionCount`,`enableTwoClickBuy`,`showDuration`,`type`,`infoCardOffers`,`currentIndex`,`isFaulty`,`from_number`,`from_name`,`from_latitude`,`from_longtitude`,`to_number`,`to_name`,`to_latitude`,`to_longtitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteInfoCard entity) {
        // Parameter indexes follow the column list in the INSERT text, so reordering either the
        // list or these binds silently stores values in the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getOrder());
        // Each converter returns a string or null; a null result is stored as SQL NULL instead of
        // calling bindString, which cannot take null.
        final String _tmp = __validityInfoConverter.fromValidityInfo(entity.getValidityInfo());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __passengerConverter.fromPassengers(entity.getPassengers());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __customerViaConverter.fromCustomerVias(entity.getCustomerVias());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __connectionConverter.fromConnections(entity.getConnections());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __connectionFilterConverter.fromConnectionFilter(entity.getFilter());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        statement.bindLong(8, entity.getConnectionCount());
        // Nullable Boolean becomes a three-state integer: null stays NULL, true is stored as 1 and
        // false as 0, so a card with enableTwoClickBuy=false and showDuration=null writes 0 and
        // NULL.
        final Integer _tmp_5;
        if (entity.getEnableTwoClickBuy() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getEnableTwoClickBuy() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getShowDuration() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getShowDuration() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_6);
        }
        // `type` and `id` are bound without a null check, so these columns are treated as always
        // present.
        statement.bindString(11, entity.getType());
        final String _tmp_7 = __infoCardOfferConverter.fromInfoCardOffers(entity.getInfoCardOffers());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        statement.bindLong(13, entity.getCurrentIndex());
        // isFaulty is a primitive flag, so it is always written as 0 or 1, never NULL.
        final int _tmp_8 = entity.isFaulty() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        // The start station is embedded as four `from_` columns; a missing station writes four
        // NULLs, which is exactly the case getAll reads back as a null station.
        final Station _tmpFrom = entity.getFrom();
        if (_tmpFrom != null) {
          statement.bindLong(15, _tmpFrom.getNumber());
          statement.bindString(16, _tmpFrom.getName());
          statement.bindDouble(17, _tmpFrom.getLatitude());
          statement.bindDouble(18, _tmpFrom.getLongtitude());
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final Station _tmpTo = entity.getTo();
        if (_tmpTo != null) {
          statement.bindLong(19, _tmpTo.getNumber());
          statement.bindString(20, _tmpTo.getName());
          statement.bindDouble(21, _tmpTo.getLatitude());
          statement.bindDouble(22, _tmpTo.getLongtitude());
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    // Binds the same 22 values in the same order as the insert adapter, then the old id as
    // parameter 23 for the WHERE clause; changing a column requires editing both adapters.
    this.__updateAdapterOfFavoriteInfoCard = new EntityDeletionOrUpdateAdapter<FavoriteInfoCard>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE resolves a uniqueness conflict caused by the update by removing the
        // conflicting row; only the row whose `id` matches parameter 23 is changed, and no row
        // changes when none matches.
        return "UPDATE OR REPLACE `FavoriteInfoCard` SET `id` = ?,`order` = ?,`validityInfo` = ?,`passengers` = ?,`customerVias` = ?,`connections` = ?,`filter` = ?,`connectionCount` = ?,`enableTwoClickBuy` = ?,`showDuration` = ?,`type` = ?,`infoCardOffers` = ?,`currentIndex` = ?,`isFaulty` = ?,`from_number` = ?,`from_name` = ?,`from_latitude` = ?,`from_longtitude` = ?,`to_number` = ?,`to_name` = ?,`to_latitude` = ?,`to_longtitude` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteInfoCard entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getOrder());
        final String _tmp = __validityInfoConverter.fromValidityInfo(entity.getValidityInfo());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __passengerConverter.fromPassengers(entity.getPassengers());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __customerViaConverter.fromCustomerVias(entity.getCustomerVias());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __connectionConverter.fromConnections(entity.getConnections());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __connectionFilterConverter.fromConnectionFilter(entity.getFilter());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        statement.bindLong(8, entity.getConnectionCount());
        final Integer _tmp_5;
        if (entity.getEnableTwoClickBuy() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getEnableTwoClickBuy() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getShowDuration() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getShowDuration() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_6);
        }
        statement.bindString(11, entity.getType());
        final String _tmp_7 = __infoCardOfferConverter.fromInfoCardOffers(entity.getInfoCardOffers());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        statement.bindLong(13, entity.getCurrentIndex());
        final int _tmp_8 = entity.isFaulty() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        final Station _tmpFrom = entity.getFrom();
        if (_tmpFrom != null) {
          statement.bindLong(15, _tmpFrom.getNumber());
          statement.bindString(16, _tmpFrom.getName());
          statement.bindDouble(17, _tmpFrom.getLatitude());
          statement.bindDouble(18, _tmpFrom.getLongtitude());
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final Station _tmpTo = entity.getTo();
        if (_tmpTo != null) {
          statement.bindLong(19, _tmpTo.getNumber());
          statement.bindString(20, _tmpTo.getName());
          statement.bindDouble(21, _tmpTo.getLatitude());
          statement.bindDouble(22, _tmpTo.getLongtitude());
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // Parameter 23 selects the row; since it is the card's own id, the row keeps its key and
        // only the other columns change.
        statement.bindString(23, entity.getId());
      }
    };
    // LIKE compares the argument as a pattern, so `%` and `_` inside an id act as wildcards and
    // ASCII letters match without regard to case.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteInfoCard WHERE id like ?";
        return _query;
      }
    };
    // Takes no parameters, so the acquired statement needs no binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteInfoCard";
        return _query;
      }
    };
  }

  // Empty because every converter this DAO needs is created directly as a field above rather than
  // supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Delegates to the interface's default clearAllAndInsert body with this DAO as receiver, so that
  // body's own DAO calls land back on the methods here.
  private Object insertAllDefault(@NonNull final List<FavoriteInfoCard> cards,
      @NonNull final Continuation<? super Unit> arg1) {
    return FavoriteInfoCardDao.DefaultImpls.clearAllAndInsert(FavoriteInfoCardDaoImpl.this, cards, arg1);
  }

  // Same delegation for insertOrUpdate; the caller wraps it in a transaction so every DAO call
  // made by the default body joins that one transaction.
  private Object insertDefault(@NonNull final FavoriteInfoCard data,
      @NonNull final Continuation<? super Unit> arg1) {
    return FavoriteInfoCardDao.DefaultImpls.insertOrUpdate(FavoriteInfoCardDaoImpl.this, data, arg1);
  }

  // Resolves to the new row id; a card skipped by OR IGNORE because its id already exists reports
  // -1 instead.
  @Override
  public Object insert(final FavoriteInfoCard card, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must come after the insert and before endTransaction; if the
        // insert throws, the flag is never set and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteInfoCard.insertAndReturnId(card);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // withTransaction suspends until the whole default body finishes, committing all its steps
  // together or none if it throws.
  @Override
  public Object insertOrUpdate(final FavoriteInfoCard card,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertDefault(card, __cont), arg1);
  }

  // Grouping the default body in one transaction keeps observers of getAll from seeing an
  // intermediate state between its steps.
  @Override
  public Object clearAllAndInsert(final List<FavoriteInfoCard> cards,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertAllDefault(cards, __cont), arg1);
  }

  // Every card goes through the same OR IGNORE insert inside one transaction; the returned list
  // has one id per input card in order, with -1 for each skipped duplicate.
  @Override
  public Object insertAll(final List<FavoriteInfoCard> cards,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfFavoriteInfoCard.insertAndReturnIdsList(cards);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Completes with Unit and discards the count of changed rows from handle, so a card whose id is
  // not stored gives no signal.
  @Override
  public Object update(final FavoriteInfoCard card, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteInfoCard.handle(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs in a write transaction even though it is a single statement, keeping it serialized with
  // the other writers on the same database.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction starts; the binding stays on the acquired
        // statement until it is released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          // Release sits in the outer finally so the shared statement is returned even when
          // beginTransaction or the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, arg1);
  }

  // Resolves to the number of rows removed, for example 3 when three cards were stored and 0 on an
  // empty table.
  @Override
  public Object deleteAll(final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The int count is boxed to Integer here so it can be the Callable's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg1);
  }

  // Cold flow that runs the query on collection and again each time the `FavoriteInfoCard` table
  // is invalidated by a write through this database, emitting the full ordered list each time.
  @NonNull
  @Override
  public Flow<List<FavoriteInfoCard>> getAll() {
    final String _sql = "SELECT * FROM FavoriteInfoCard ORDER BY `order`";
    // Acquired once with zero arguments and reused by every re-query of the flow, so it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's invalidations trigger a new emission; the
    // false flag runs the read without a wrapping transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteInfoCard"}, new Callable<List<FavoriteInfoCard>>() {
      @Override
      @NonNull
      public List<FavoriteInfoCard> call() throws Exception {
        // A new cursor is opened per emission and always closed in the finally below, even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order returned by SELECT * does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "connections");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfConnectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionCount");
          final int _cursorIndexOfEnableTwoClickBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTwoClickBuy");
          final int _cursorIndexOfShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "showDuration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfInfoCardOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "infoCardOffers");
          final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
          final int _cursorIndexOfIsFaulty = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaulty");
          final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
          final int _cursorIndexOfFromLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_latitude");
          final int _cursorIndexOfFromLongtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_longtitude");
          final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
          final int _cursorIndexOfToLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_latitude");
          final int _cursorIndexOfToLongtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_longtitude");
          // Presized from the cursor count; rows are added in `order` ascending as the query sorts
          // them.
          final List<FavoriteInfoCard> _result = new ArrayList<FavoriteInfoCard>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteInfoCard _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
            // NULL columns are passed to the converter as null rather than read as strings,
            // leaving the converter to decide what a missing value becomes.
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            _tmpValidityInfo = __validityInfoConverter.toValidityInfo(_tmp);
            final List<Passenger> _tmpPassengers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPassengers);
            }
            _tmpPassengers = __passengerConverter.toPassengers(_tmp_1);
            final List<CustomerVia> _tmpCustomerVias;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomerVias)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomerVias);
            }
            _tmpCustomerVias = __customerViaConverter.toCustomerVias(_tmp_2);
            final List<Connection> _tmpConnections;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnections)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnections);
            }
            _tmpConnections = __connectionConverter.toConnections(_tmp_3);
            final ConnectionFilter _tmpFilter;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFilter);
            }
            _tmpFilter = __connectionFilterConverter.toConnectionFilter(_tmp_4);
            final int _tmpConnectionCount;
            _tmpConnectionCount = _cursor.getInt(_cursorIndexOfConnectionCount);
            final Boolean _tmpEnableTwoClickBuy;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEnableTwoClickBuy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfEnableTwoClickBuy);
            }
            // Reverses the three-state encoding: NULL gives null, 0 gives false, and any other
            // integer such as 1 or 2 gives true.
            _tmpEnableTwoClickBuy = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowDuration;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowDuration)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowDuration);
            }
            _tmpShowDuration = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final List<InfoCardOffer> _tmpInfoCardOffers;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfInfoCardOffers)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfInfoCardOffers);
            }
            _tmpInfoCardOffers = __infoCardOfferConverter.toInfoCardOffers(_tmp_7);
            final int _tmpCurrentIndex;
            _tmpCurrentIndex = _cursor.getInt(_cursorIndexOfCurrentIndex);
            final boolean _tmpIsFaulty;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsFaulty);
            // Any nonzero value reads as true, matching the 0 or 1 written by the adapters.
            _tmpIsFaulty = _tmp_8 != 0;
            final Station _tmpFrom;
            // The station is null only when all four `from_` columns are NULL; if even one is set,
            // a Station is built from all four, whatever the other three hold.
            if (_cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfFromName) && _cursor.isNull(_cursorIndexOfFromLatitude) && _cursor.isNull(_cursorIndexOfFromLongtitude)) {
              _tmpFrom = null;
            } else {
              final int _tmpNumber;
              _tmpNumber = _cursor.getInt(_cursorIndexOfFromNumber);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfFromName);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfFromLatitude);
              final double _tmpLongtitude;
              _tmpLongtitude = _cursor.getDouble(_cursorIndexOfFromLongtitude);
              _tmpFrom = new Station(_tmpNumber,_tmpName,_tmpLatitude,_tmpLongtitude);
            }
            final Station _tmpTo;
            if (_cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfToName) && _cursor.isNull(_cursorIndexOfToLatitude) && _cursor.isNull(_cursorIndexOfToLongtitude)) {
              _tmpTo = null;
            } else {
              final int _tmpNumber_1;
              _tmpNumber_1 = _cursor.getInt(_cursorIndexOfToNumber);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfToName);
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfToLatitude);
              final double _tmpLongtitude_1;
              _tmpLongtitude_1 = _cursor.getDouble(_cursorIndexOfToLongtitude);
              _tmpTo = new Station(_tmpNumber_1,_tmpName_1,_tmpLatitude_1,_tmpLongtitude_1);
            }
            // Constructor arguments follow FavoriteInfoCard's own parameter order, with from and
            // to third and fourth, not the column order used when binding.
            _item = new FavoriteInfoCard(_tmpId,_tmpOrder,_tmpFrom,_tmpTo,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnections,_tmpFilter,_tmpConnectionCount,_tmpEnableTwoClickBuy,_tmpShowDuration,_tmpType,_tmpInfoCardOffers,_tmpCurrentIndex,_tmpIsFaulty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor per emission, while the shared query object lives on for
          // the next invalidation.
          _cursor.close();
        }
      }

      // The query acquired for this flow is returned to Room's pool only when this Callable is
      // finalized, not when a collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
