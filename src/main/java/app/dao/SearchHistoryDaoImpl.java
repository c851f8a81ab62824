/*
 * Stores and reads search history rows in the SearchHistoryEntry table through Room. Adapters and
 * shared statements are built once in the constructor; insert and update bind an entity's eighteen
 * columns, turning title, subtitle and customer vias into JSON text with the two converter fields
 * and flattening the optional from and to stations into four columns each. Every write method runs
 * its SQL inside a database transaction through CoroutinesRoom.execute or withTransaction and
 * completes as a Kotlin suspend call. observeRecent maps rows back to entities with the same
 * converters and re-queries whenever the table changes. typeToString and stringToType keep the
 * type column as the enum constant's name text in both directions.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;



import android.database.Cursor;

import at.talrerix.ts.data.local.entities.SearchEntryType;
import at.talrerix.ts.data.local.entities.SearchHistoryEntity;
import at.talrerix.ts.data.models.LangModel;
import at.talrerix.ts.data.models.hafas.Station;
import at.talrerix.ts.data.models.infocards.CustomerVia;

import converters.CustomerViaConverter;
import converters.LangModelConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;



public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Shared by the insert adapter, the update adapter and observeRecent, so the write path and
     * the read path use the same converter instances for the JSON columns.
     */
    private final LangModelConverter langModelConverter = new LangModelConverter();
    private final CustomerViaConverter customerViaConverter = new CustomerViaConverter();
    /**
     * Every adapter and shared statement below is tied to this database, and each write method
     * opens and ends its transaction on it.
     */
    private final RoomDatabase __db;
    /**
     * Binds an entity into the INSERT OR IGNORE statement; insert calls insertAndReturnId on it.
     */
    private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;
    /**
     * Binds an entity into the UPDATE statement; update calls handle on it, which returns the
     * count of changed rows.
     */
    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __updateAdapter;
    /**
     * Each SharedSQLiteStatement keeps one compiled statement and hands it out through acquire;
     * the caller gives it back with release so later calls can reuse it instead of compiling the
     * SQL again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfSwapAllDirections;

    /**
     * Only creates the adapters and statement holders; no SQL runs until one of the DAO methods is
     * called.
     */
    public SearchHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a constraint instead of
                // raising an error, so insert never overwrites an existing entry. The 18
                // placeholders follow the column list in order and must match the positions used
                // in bind below.
                return "INSERT OR IGNORE INTO `SearchHistoryEntry` (`id`,`title`,`subtitle`,`icon`,`backgroundColor`,`type`,`customerVias`,`updateTimeMillis`,`entrypointId`,`swapDirections`,`from_number`,`from_name`,`from_latitude`,`from_longtitude`,`to_number`,`to_name`,`to_latitude`,`to_longtitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final SearchHistoryEntity entity) {
                // The id is bound with no null check, unlike the nullable text columns that
                // follow.
                statement.bindString(1, entity.getId());
                // The title list becomes one JSON text; if the converter returns null, column 2 is
                // stored as SQL NULL.
                final String _tmp = langModelConverter.listToJson(entity.getTitle());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1 = langModelConverter.toJson(entity.getSubtitle());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBackgroundColor());
                }
                // Type is stored as its name text; a null type makes the switch in typeToString
                // throw NullPointerException before anything is written.
                statement.bindString(6, typeToString(entity.getType()));
                final String _tmp_2 = customerViaConverter.listToJson(entity.getCustomerVias());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                statement.bindLong(8, entity.getUpdateTimeMillis());
                if (entity.getEntrypointId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEntrypointId());
                }
                // The boolean is stored as an integer: true becomes 1 and false becomes 0, which
                // is what the swap SQL and observeRecent expect.
                final int _tmp_3 = entity.getSwapDirections() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                // The from station is flattened into columns 11 to 14. A station with number 42,
                // latitude 48.2 and longitude 16.4 fills from_number 42, from_name, from_latitude
                // 48.2 and from_longtitude 16.4; a null station writes four NULLs, which
                // observeRecent reads back as a null station.
                final Station _tmpFrom = entity.getFrom();
                if (_tmpFrom != null) {
                    statement.bindLong(11, _tmpFrom.getNumber());
                    statement.bindString(12, _tmpFrom.getName());
                    statement.bindDouble(13, _tmpFrom.getLatitude());
                    statement.bindDouble(14, _tmpFrom.getLongtitude());
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                // Same flattening for the to station into columns 15 to 18.
                final Station _tmpTo = entity.getTo();
                if (_tmpTo != null) {
                    statement.bindLong(15, _tmpTo.getNumber());
                    statement.bindString(16, _tmpTo.getName());
                    statement.bindDouble(17, _tmpTo.getLatitude());
                    statement.bindDouble(18, _tmpTo.getLongtitude());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement's changes and throw,
                // so update's transaction is never marked successful and rolls back. Positions 1
                // to 18 rewrite every column and position 19 selects the row.
                return "UPDATE OR ABORT `SearchHistoryEntry` SET `id` = ?,`title` = ?,`subtitle` = ?,`icon` = ?,`backgroundColor` = ?,`type` = ?,`customerVias` = ?,`updateTimeMillis` = ?,`entrypointId` = ?,`swapDirections` = ?,`from_number` = ?,`from_name` = ?,`from_latitude` = ?,`from_longtitude` = ?,`to_number` = ?,`to_name` = ?,`to_latitude` = ?,`to_longtitude` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final SearchHistoryEntity entity) {
                // Positions 1 to 18 bind exactly as in the insert adapter; a column change has to
                // be made in both bind methods and in the read mapping of observeRecent.
                statement.bindString(1, entity.getId());
                final String _tmp = langModelConverter.listToJson(entity.getTitle());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1 = langModelConverter.toJson(entity.getSubtitle());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBackgroundColor());
                }
                statement.bindString(6, typeToString(entity.getType()));
                final String _tmp_2 = customerViaConverter.listToJson(entity.getCustomerVias());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                statement.bindLong(8, entity.getUpdateTimeMillis());
                if (entity.getEntrypointId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEntrypointId());
                }
                final int _tmp_3 = entity.getSwapDirections() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final Station _tmpFrom = entity.getFrom();
                if (_tmpFrom != null) {
                    statement.bindLong(11, _tmpFrom.getNumber());
                    statement.bindString(12, _tmpFrom.getName());
                    statement.bindDouble(13, _tmpFrom.getLatitude());
                    statement.bindDouble(14, _tmpFrom.getLongtitude());
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                final Station _tmpTo = entity.getTo();
                if (_tmpTo != null) {
                    statement.bindLong(15, _tmpTo.getNumber());
                    statement.bindString(16, _tmpTo.getName());
                    statement.bindDouble(17, _tmpTo.getLatitude());
                    statement.bindDouble(18, _tmpTo.getLongtitude());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // The row is found by the entity's own id, so the id column is rewritten with the
                // value it already has; if no row carries that id, nothing changes and handle
                // returns 0.
                statement.bindString(19, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS also matches when the bound value is NULL; for a non-null string id it
                // behaves like equality. Deleting an id that no row has changes nothing and raises
                // no error.
                return "DELETE FROM SearchHistoryEntry WHERE id IS ?";
            }
        };
        this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the 10 newest entries and deletes all older ones.
                return "DELETE FROM SearchHistoryEntry WHERE id NOT IN (SELECT id FROM SearchHistoryEntry ORDER BY updateTimeMillis DESC LIMIT 10)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchHistoryEntry";
            }
        };
        this.__preparedStmtOfSwapAllDirections = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only TIMETABLE and RESERVATION_ONLY rows flip between 0 and 1; other types and
                // any flag value other than 0 or 1 are written back unchanged. Example: a
                // TIMETABLE row with 0 becomes 1, a RESERVATION_ONLY row with 1 becomes 0, a
                // SHOP_ENTRY row with 0 stays 0.
                return "UPDATE SearchHistoryEntry SET swapDirections = CASE WHEN type IN ('TIMETABLE', 'RESERVATION_ONLY') THEN CASE swapDirections WHEN 0 THEN 1 WHEN 1 THEN 0 ELSE swapDirections END ELSE swapDirections END;";
            }
        };
    }

    /**
     * Each constant maps to its exact name text, which the IN list of the swap SQL also matches
     * against. A constant without a case reaches default and throws IllegalArgumentException, and
     * a null argument throws NullPointerException from the switch itself.
     */
    private String typeToString(final SearchEntryType enumValue) {
        switch (enumValue) {
            case TIMETABLE: {
                return "TIMETABLE";
            }
            case SEASON_TICKET: {
                return "SEASON_TICKET";
            }
            case SHOP_ENTRY: {
                return "SHOP_ENTRY";
            }
            case RESERVATION_ONLY: {
                return "RESERVATION_ONLY";
            }
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumValue);
        }
    }

    /**
     * Inverse of typeToString; the match is exact and case sensitive, so a stored "timetable"
     * throws IllegalArgumentException. A null value, which the read path passes when the type
     * column is NULL, throws NullPointerException from the string switch.
     */
    private SearchEntryType stringToType(final String value) {
        switch (value) {
            case "TIMETABLE": {
                return SearchEntryType.TIMETABLE;
            }
            case "SEASON_TICKET": {
                return SearchEntryType.SEASON_TICKET;
            }
            case "SHOP_ENTRY": {
                return SearchEntryType.SHOP_ENTRY;
            }
            case "RESERVATION_ONLY": {
                return SearchEntryType.RESERVATION_ONLY;
            }
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default implementation.
    private Object upsertEntry(final SearchHistoryEntity entity,
            final Continuation<? super Unit> $completion) {
        // Called only from insertOrUpdate, inside the transaction that withTransaction opens; this
        // instance is passed so the default implementation can call back into the DAO.
        return SearchHistoryDao.DefaultImpls.insertOrUpdate(SearchHistoryDaoImpl.this, entity, $completion);
    }

    /**
     * Returns the coroutine result, or the suspension marker while the delete is still running;
     * the caller then resumes with Unit once the transaction has ended.
     */
    @Override
    public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is handed back in the outer finally whether the delete succeeds or
                // throws. The inner finally always runs first. __db.setTransactionSuccessful() is reached only when
                // execution did not throw.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                // The id fills the single placeholder of the shared statement before the
                // transaction starts.
                _stmt.bindString(1, id);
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
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Completes with the row id from insertAndReturnId. Because the SQL is INSERT OR IGNORE, a
     * skipped row does not throw; the returned id then signals that nothing was inserted, as
     * reported by the underlying executeInsert.
     */
    @Override
    public Object insert(final SearchHistoryEntity entry,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The finally runs whether or not the insert throws. __db.setTransactionSuccessful() is reached only on
                // success.
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(entry);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes every row with one statement; on an empty table nothing changes. Uses the same
     * acquire, transaction and release nesting as deleteById.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Flips the direction flag of all qualifying rows in one transaction, so either every
     * qualifying row flips or none does.
     */
    @Override
    public Object swapAllDirections(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSwapAllDirections.acquire();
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
                    __preparedStmtOfSwapAllDirections.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<SearchHistoryEntity>> observeRecent(final int limit) {
        final String _sql = "SELECT * FROM SearchHistoryEntry ORDER BY updateTimeMillis DESC LIMIT ?";
        // The query is acquired once per observeRecent call and reused on every re-run of the
        // flow, so the limit bound here stays fixed for the whole life of that flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQLite treats a negative LIMIT as no upper bound, so -1 returns every row, while 0
        // returns an empty list.
        _statement.bindLong(_argIndex, limit);
        // createFlow re-runs the callable each time a write invalidates SearchHistoryEntry and
        // emits a fresh list; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"SearchHistoryEntry"}, new Callable<List<SearchHistoryEntity>>() {
            @Override
            public List<SearchHistoryEntity> call() {
                // Each run opens a new cursor on the shared query; the finally closes it even when
                // mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name once per run; a missing column throws
                    // IllegalArgumentException rather than reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
                    final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
                    final int _cursorIndexOfEntrypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypointId");
                    final int _cursorIndexOfSwapDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "swapDirections");
                    final int _cursorIndexOfFrom_number = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
                    final int _cursorIndexOfFrom_name = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
                    final int _cursorIndexOfFrom_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_latitude");
                    final int _cursorIndexOfFrom_longtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_longtitude");
                    final int _cursorIndexOfTo_number = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
                    final int _cursorIndexOfTo_name = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
                    final int _cursorIndexOfTo_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_latitude");
                    final int _cursorIndexOfTo_longtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_longtitude");
                    // Sized to the row count; rows arrive newest first because of the ORDER BY,
                    // and the list keeps that order.
                    final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final List<LangModel> _tmpTitle;
                        final String _tmp;
                        // A NULL title is handed to the converter as null, mirroring how a null
                        // JSON result was stored as NULL on write.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _tmpTitle = langModelConverter.fromJsonList(_tmp);
                        final LangModel _tmpSubtitle;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        _tmpSubtitle = langModelConverter.fromJson(_tmp_1);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpBackgroundColor;
                        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        }
                        final SearchEntryType _tmpType;
                        final String _tmp_2;
                        // Type is read without a NULL check, so a NULL or unknown value makes
                        // stringToType throw and fails the whole emission, not just this row.
                        _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = stringToType(_tmp_2);
                        final List<CustomerVia> _tmpCustomerVias;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCustomerVias)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCustomerVias);
                        }
                        // Unlike title and subtitle, customer vias must decode to a list; a null
                        // result throws IllegalStateException for the whole query.
                        _tmpCustomerVias = customerViaConverter.fromJsonList(_tmp_3);
                        if (_tmpCustomerVias == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.infocards.CustomerVia>', but it was NULL.");
                        }
                        final long _tmpUpdateTimeMillis;
                        _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
                        final String _tmpEntrypointId;
                        if (_cursor.isNull(_cursorIndexOfEntrypointId)) {
                            _tmpEntrypointId = null;
                        } else {
                            _tmpEntrypointId = _cursor.getString(_cursorIndexOfEntrypointId);
                        }
                        final boolean _tmpSwapDirections;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSwapDirections);
                        // Any non-zero value reads as true, so only 0 gives false.
                        _tmpSwapDirections = _tmp_4 != 0;
                        final Station _tmpFrom;
                        // The station is null only when all four of its columns are NULL; if even
                        // one is set, a Station is built from all four reads.
                        if (_cursor.isNull(_cursorIndexOfFrom_number) && _cursor.isNull(_cursorIndexOfFrom_name) && _cursor.isNull(_cursorIndexOfFrom_latitude) && _cursor.isNull(_cursorIndexOfFrom_longtitude)) {
                            _tmpFrom = null;
                        } else {
                            final int _tmpNumber;
                            _tmpNumber = _cursor.getInt(_cursorIndexOfFrom_number);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfFrom_name);
                            final double _tmpLatitude;
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfFrom_latitude);
                            final double _tmpLongitude;
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfFrom_longtitude);
                            _tmpFrom = new Station(_tmpNumber, _tmpName, _tmpLatitude, _tmpLongitude);
                        }
                        final Station _tmpTo;
                        if (_cursor.isNull(_cursorIndexOfTo_number) && _cursor.isNull(_cursorIndexOfTo_name) && _cursor.isNull(_cursorIndexOfTo_latitude) && _cursor.isNull(_cursorIndexOfTo_longtitude)) {
                            _tmpTo = null;
                        } else {
                            final int _tmpNumber_1;
                            _tmpNumber_1 = _cursor.getInt(_cursorIndexOfTo_number);
                            final String _tmpName_1;
                            _tmpName_1 = _cursor.getString(_cursorIndexOfTo_name);
                            final double _tmpLatitude_1;
                            _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfTo_latitude);
                            final double _tmpLongitude_1;
                            _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfTo_longtitude);
                            _tmpTo = new Station(_tmpNumber_1, _tmpName_1, _tmpLatitude_1, _tmpLongitude_1);
                        }
                        // The constructor takes its arguments in a different order from the
                        // columns: from and to come before customer vias, and updateTimeMillis
                        // follows them.
                        _result.add(new SearchHistoryEntity(_tmpId, _tmpTitle, _tmpSubtitle, _tmpIcon, _tmpBackgroundColor, _tmpType, _tmpFrom, _tmpTo, _tmpCustomerVias, _tmpUpdateTimeMillis, _tmpEntrypointId, _tmpSwapDirections));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query is released only when this callable is finalized, that is,
                // after the flow is no longer referenced and the garbage collector has run.
                _statement.release();
            }
        });
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        return trimToLimit($completion);
    }

    /**
     * Keeps only the newest entries by updateTimeMillis. Example: with 14 rows, the 4 with the
     * oldest timestamps are deleted; with 10 rows or fewer nothing is removed.
     */
    @Override
    public Object trimToLimit(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same nesting as deleteById. The statement has no parameters, so the cutoff of 10
                // is fixed in the SQL.
                final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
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
                    __preparedStmtOfTrimToLimit.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Completes with the number of rows changed, 0 when no row has the entity's id.
     */
    @Override
    public Object update(final SearchHistoryEntity entry,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The handle call and the success mark sit inside one transaction; if the update
                // aborts, endTransaction rolls back and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    final int _total = __updateAdapter.handle(entry);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * withTransaction opens one transaction around upsertEntry and suspends until it ends; the
     * write methods of this DAO called in that time join it, so they commit or roll back together.
     */
    @Override
    public Object insertOrUpdate(final SearchHistoryEntity entity,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, cont -> upsertEntry(entity, cont), $completion);
    }
}
