/*
 * Persists discount card records in the SQLite table KkmsDiscountCard through Room and reads them
 * back as KkmsDiscountCard objects with an optional embedded DiscountCardPerson. The constructor
 * builds four entity adapters and one shared delete statement from the given database. Each write
 * binds the same fifteen columns in one fixed order, and each read maps those columns back by
 * name. Dates go through one shared Converters instance and the CardNavigation enum goes through
 * two private switch methods, so text written by one path must be readable by the other.
 * Suspending methods take a Continuation and return Object, so Kotlin callers see them as suspend
 * functions running on Room's executors.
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

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation;
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson;
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import converters.Converters;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Implements the KkmsElvaTiaDao interface for one RoomDatabase. The adapters and the shared
 * statement are created once per instance and reused by every call, so one instance serves every
 * caller of that database.
 */
public final class KkmsDiscountCardDaoImpl implements KkmsElvaTiaDao {
    /**
     * The database that all adapters, queries and transactions in this class use. Read methods
     * pass it to CoroutinesRoom, and write methods open and close transactions on it directly.
     */
    private final RoomDatabase database;

    /**
     * Adapter with INSERT OR REPLACE behaviour. insertAll uses it, so a card whose kkmsCardId
     * already exists replaces the stored row instead of failing.
     */
    private final EntityInsertionAdapter<KkmsDiscountCard> insertionAdapter;

    /**
     * The one converter instance shared by the binding code and the reading code. The text that
     * localDateToString produces for validFrom, validTo and person_birthDate is the text that
     * stringToLocalDate must later parse back.
     */
    private final Converters converters = new Converters();

    /**
     * Adapter with INSERT OR IGNORE behaviour. insert uses it, so a conflicting card is dropped
     * and the existing row stays as it was.
     */
    private final EntityInsertionAdapter<KkmsDiscountCard> insertIgnoreAdapter;

    /**
     * Adapter that deletes by primary key. Its bind step reads only kkmsCardId from the entity it
     * is given.
     */
    private final EntityDeletionOrUpdateAdapter<KkmsDiscountCard> deletionAdapter;

    /**
     * Adapter with UPDATE OR REPLACE behaviour. update uses it to rewrite every column of the row
     * that matches the entity's kkmsCardId.
     */
    private final EntityDeletionOrUpdateAdapter<KkmsDiscountCard> updateAdapter;

    /**
     * Shared statement that empties the table. deleteAll acquires it and releases it around each
     * call, so the compiled SQL is reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the adapters and the shared statement, each bound to the given database. They are
     * Room SharedSQLiteStatement subclasses, which compile their SQL from createQuery when first
     * acquired rather than here.
     */
    public KkmsDiscountCardDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KkmsDiscountCard>(database) {
            @Override
            protected String createQuery() {
                // Placeholder n binds to the n-th column in this list, and the bind method below
                // fills them in that order. The column order is backquoted because ORDER is an SQL
                // keyword. On a key conflict, OR REPLACE removes the old row before it inserts the
                // new one.
                return "INSERT OR REPLACE INTO `KkmsDiscountCard` (`kkmsCardId`,`cardNumber`,`name`,`validFrom`,`validTo`,`cardNavigation`,`aztecCode`,`order`,`aztecCodePath`,`cardId`,`person_birthDate`,`person_firstName`,`person_lastName`,`person_titlePrefix`,`person_titleSuffix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all fifteen placeholders from the entity. Int fields are bound directly, and
            // nullable fields are checked first because Android statements reject a null passed to
            // bindString.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                            final KkmsDiscountCard entity) {
                statement.bindLong(1, entity.getKkmsCardId());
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
                // validFrom is stored as text from the shared converter. If the converter returns
                // null, the column is set to SQL NULL.
                final String _tmp = converters.localDateToString(entity.getValidFrom());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                final String _tmp_1 = converters.localDateToString(entity.getValidTo());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                // The enum is stored as its constant name. The null check must come first, because
                // a switch over a null enum inside cardNavigationToString throws a
                // NullPointerException.
                if (entity.getCardNavigation() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardNavigationToString(entity.getCardNavigation()));
                }
                if (entity.getAztecCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAztecCode());
                }
                // order is a primitive int, so it is always bound and never NULL.
                statement.bindLong(8, entity.getOrder());
                if (entity.getAztecCodePath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAztecCodePath());
                }
                statement.bindLong(10, entity.getCardId());
                // The embedded person is flattened into the five person_ columns, placeholders 11
                // to 15, instead of going to a separate table.
                final DiscountCardPerson _tmp_2 = entity.getPerson();
                if (_tmp_2 != null) {
                    final String _tmp_3 = converters.localDateToString(_tmp_2.getBirthDate());
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp_3);
                    }
                    if (_tmp_2.getFirstName() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp_2.getFirstName());
                    }
                    if (_tmp_2.getLastName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp_2.getLastName());
                    }
                    if (_tmp_2.getTitlePrefix() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp_2.getTitlePrefix());
                    }
                    if (_tmp_2.getTitleSuffix() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_2.getTitleSuffix());
                    }
                } else {
                    // With no person, all five person columns become NULL. The read methods treat
                    // five NULLs as no person, so a card saved without a person loads back with a
                    // null person.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
            }
        };
        // Same column set and binding as the replace adapter; only the conflict clause differs.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<KkmsDiscountCard>(database) {
            @Override
            protected String createQuery() {
                // On a key conflict, OR IGNORE keeps the stored row and skips this one without
                // raising an error.
                return "INSERT OR IGNORE INTO `KkmsDiscountCard` (`kkmsCardId`,`cardNumber`,`name`,`validFrom`,`validTo`,`cardNavigation`,`aztecCode`,`order`,`aztecCodePath`,`cardId`,`person_birthDate`,`person_firstName`,`person_lastName`,`person_titlePrefix`,`person_titleSuffix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // This binding repeats the replace adapter's placeholder order. A column change must
            // be made in all three full bind methods and in the three read methods.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                            final KkmsDiscountCard entity) {
                statement.bindLong(1, entity.getKkmsCardId());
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
                // Dates are converted the same way as in the replace adapter, so both insert paths
                // store identical text.
                final String _tmp = converters.localDateToString(entity.getValidFrom());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                final String _tmp_1 = converters.localDateToString(entity.getValidTo());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getCardNavigation() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardNavigationToString(entity.getCardNavigation()));
                }
                if (entity.getAztecCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAztecCode());
                }
                statement.bindLong(8, entity.getOrder());
                if (entity.getAztecCodePath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAztecCodePath());
                }
                statement.bindLong(10, entity.getCardId());
                // The person is flattened into placeholders 11 to 15 here too, with five NULLs
                // when it is absent.
                final DiscountCardPerson _tmp_2 = entity.getPerson();
                if (_tmp_2 != null) {
                    final String _tmp_3 = converters.localDateToString(_tmp_2.getBirthDate());
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp_3);
                    }
                    if (_tmp_2.getFirstName() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp_2.getFirstName());
                    }
                    if (_tmp_2.getLastName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp_2.getLastName());
                    }
                    if (_tmp_2.getTitlePrefix() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp_2.getTitlePrefix());
                    }
                    if (_tmp_2.getTitleSuffix() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_2.getTitleSuffix());
                    }
                } else {
                    // Writes the same all-NULL marker that the readers turn back into a null
                    // person.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
            }
        };
        // The delete matches on the primary key alone, so the other fields of the entity passed in
        // do not affect which row goes.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<KkmsDiscountCard>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `KkmsDiscountCard` WHERE `kkmsCardId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                            final KkmsDiscountCard entity) {
                // The only placeholder is the key, bound as a long from the int id.
                statement.bindLong(1, entity.getKkmsCardId());
            }
        };
        // The update sets every column, including the key itself, on the row found by the WHERE
        // clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<KkmsDiscountCard>(database) {
            @Override
            protected String createQuery() {
                // The statement has sixteen placeholders: fifteen for SET in the same order as the
                // inserts, and one for the WHERE key. OR REPLACE means that if the new values
                // clash with another row's unique constraint, SQLite removes that other row.
                return "UPDATE OR REPLACE `KkmsDiscountCard` SET `kkmsCardId` = ?,`cardNumber` = ?,`name` = ?,`validFrom` = ?,`validTo` = ?,`cardNavigation` = ?,`aztecCode` = ?,`order` = ?,`aztecCodePath` = ?,`cardId` = ?,`person_birthDate` = ?,`person_firstName` = ?,`person_lastName` = ?,`person_titlePrefix` = ?,`person_titleSuffix` = ? WHERE `kkmsCardId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                            final KkmsDiscountCard entity) {
                // Placeholder 1 sets kkmsCardId to the entity's own id, which is also the value
                // used in the WHERE clause below.
                statement.bindLong(1, entity.getKkmsCardId());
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
                final String _tmp = converters.localDateToString(entity.getValidFrom());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                final String _tmp_1 = converters.localDateToString(entity.getValidTo());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getCardNavigation() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardNavigationToString(entity.getCardNavigation()));
                }
                if (entity.getAztecCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAztecCode());
                }
                statement.bindLong(8, entity.getOrder());
                if (entity.getAztecCodePath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAztecCodePath());
                }
                // cardId is a primitive int, so it is always bound, unlike the nullable text
                // columns around it.
                statement.bindLong(10, entity.getCardId());
                // Person columns are bound as in the inserts, so an update with a null person
                // clears all five stored person fields.
                final DiscountCardPerson _tmp_2 = entity.getPerson();
                if (_tmp_2 != null) {
                    final String _tmp_3 = converters.localDateToString(_tmp_2.getBirthDate());
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp_3);
                    }
                    if (_tmp_2.getFirstName() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp_2.getFirstName());
                    }
                    if (_tmp_2.getLastName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp_2.getLastName());
                    }
                    if (_tmp_2.getTitlePrefix() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp_2.getTitlePrefix());
                    }
                    if (_tmp_2.getTitleSuffix() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_2.getTitleSuffix());
                    }
                } else {
                    // Clearing all five person columns makes later reads return a null person for
                    // this card.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                // The WHERE key uses the same id as placeholder 1. For an entity with id 7, the
                // statement runs SET kkmsCardId = 7, ... WHERE kkmsCardId = 7, so the row stays in
                // place. If no row has id 7, nothing changes.
                statement.bindLong(16, entity.getKkmsCardId());
            }
        };
        // Statement shared by deleteAll calls. It has no placeholders, so one compiled copy can be
        // reused for every call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM KkmsDiscountCard";
                return _query;
            }
        };
    }

    /**
     * Maps each enum constant to its exact name for storage; for example NATIVE_DISCOUNT_CARD is
     * stored as the text NATIVE_DISCOUNT_CARD. A constant with no case here throws
     * IllegalArgumentException while binding, which aborts the write that is running.
     */
    private String cardNavigationToString(final CardNavigation _value) {
        final String _result;
        switch (_value) {
            case DISCOUNT_CARD:
                _result = "DISCOUNT_CARD";
                break;
            case NATIVE_DISCOUNT_CARD:
                _result = "NATIVE_DISCOUNT_CARD";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
        return _result;
    }

    /**
     * Reverses cardNavigationToString with exact, case-sensitive matching. Stored text such as
     * discount_card, or any name without a case here, throws IllegalArgumentException and fails
     * the whole read that hit the row. Callers check the column for NULL first, because switching
     * on a null String throws a NullPointerException.
     */
    private CardNavigation stringToCardNavigation(final String _value) {
        final CardNavigation _result;
        switch (_value) {
            case "DISCOUNT_CARD": {
                _result = CardNavigation.DISCOUNT_CARD;
                break;
            }
            case "NATIVE_DISCOUNT_CARD": {
                _result = CardNavigation.NATIVE_DISCOUNT_CARD;
                break;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
        return _result;
    }

    /**
     * Reports no extra converter classes; this class builds its own Converters instance in a field
     * instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs the interface's default insertOrUpdate body for one card and passes this DAO, so the
     * calls in that body come back to the methods here. insertOrUpdate calls it only from inside
     * withTransaction.
     */
    private Object upsertCardTransaction(final KkmsDiscountCard kkmsDiscountCard,
                                        final Continuation<? super Unit> $completion) {
        return KkmsElvaTiaDao.DefaultImpls.insertOrUpdate(KkmsDiscountCardDaoImpl.this, kkmsDiscountCard, $completion);
    }

    /**
     * The list version of the helper above. It runs the interface's default list insertOrUpdate
     * body with this DAO, and insertOrUpdate calls it only inside withTransaction.
     */
    private Object upsertCardsTransaction(
            final List<KkmsDiscountCard> kkmsElvaTia,
            final Continuation<? super Unit> $completion) {
        return KkmsElvaTiaDao.DefaultImpls.insertOrUpdate(KkmsDiscountCardDaoImpl.this, kkmsElvaTia, $completion);
    }

    /**
     * Returns a Flow that emits the full table and emits it again whenever the table changes. The
     * row mapping here matches getAllOnce, and the two must be kept in sync.
     */
    @Override
    public Flow<List<KkmsDiscountCard>> getAllFlow() {
        final String _sql = "SELECT * FROM KkmsDiscountCard";
        // Takes a pooled query with zero arguments. It is released only in finalize below, because
        // the flow reruns the same query many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which table to watch; any write to KkmsDiscountCard
        // invalidates it and reruns call. The false flag means the query does not open its own
        // transaction.
        return CoroutinesRoom.createFlow(database, false,
                new String[]{"KkmsDiscountCard"},
                new Callable<List<KkmsDiscountCard>>() {
                    @Override
                    public List<KkmsDiscountCard> call() {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are looked up by name once per run. With SELECT *,
                            // the code does not depend on column order, and a missing column
                            // throws instead of reading the wrong data.
                            final int _cursorIndexOfKkmsCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmsCardId");
                            final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
                            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
                            final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
                            final int _cursorIndexOfAztecCode = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCode");
                            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                            final int _cursorIndexOfAztecCodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCodePath");
                            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                            final int _cursorIndexOfPersonBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthDate");
                            final int _cursorIndexOfPersonFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_firstName");
                            final int _cursorIndexOfPersonLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_lastName");
                            final int _cursorIndexOfPersonTitlePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titlePrefix");
                            final int _cursorIndexOfPersonTitleSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titleSuffix");
                            // The list is presized to the row count. An empty table gives an empty
                            // list, not null.
                            final List<KkmsDiscountCard> _result = new ArrayList<KkmsDiscountCard>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final KkmsDiscountCard _item;
                                final int _tmpKkmsCardId;
                                // Int columns are read without a NULL check because the entity
                                // holds them as primitives.
                                _tmpKkmsCardId = _cursor.getInt(_cursorIndexOfKkmsCardId);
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
                                // The date text is passed to the shared converter. A NULL column
                                // passes null in, and the converter decides what LocalDate
                                // results.
                                final LocalDate _tmpValidFrom;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfValidFrom);
                                }
                                _tmpValidFrom = converters.stringToLocalDate(_tmp);
                                final LocalDate _tmpValidTo;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
                                }
                                _tmpValidTo = converters.stringToLocalDate(_tmp_1);
                                // A NULL navigation column stays null without reaching
                                // stringToCardNavigation. Stored text that matches no constant
                                // throws there and fails this emission.
                                final CardNavigation _tmpCardNavigation;
                                if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
                                    _tmpCardNavigation = null;
                                } else {
                                    _tmpCardNavigation = stringToCardNavigation(_cursor.getString(_cursorIndexOfCardNavigation));
                                }
                                final String _tmpAztecCode;
                                if (_cursor.isNull(_cursorIndexOfAztecCode)) {
                                    _tmpAztecCode = null;
                                } else {
                                    _tmpAztecCode = _cursor.getString(_cursorIndexOfAztecCode);
                                }
                                final int _tmpOrder;
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                                final String _tmpAztecCodePath;
                                if (_cursor.isNull(_cursorIndexOfAztecCodePath)) {
                                    _tmpAztecCodePath = null;
                                } else {
                                    _tmpAztecCodePath = _cursor.getString(_cursorIndexOfAztecCodePath);
                                }
                                final int _tmpCardId;
                                _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                                final DiscountCardPerson _tmpPerson;
                                // The person is null only when all five person columns are NULL.
                                // For example, a row with only person_firstName set still yields a
                                // person holding that first name and nulls for the other four
                                // fields.
                                if (_cursor.isNull(_cursorIndexOfPersonBirthDate)
                                        && _cursor.isNull(_cursorIndexOfPersonFirstName)
                                        && _cursor.isNull(_cursorIndexOfPersonLastName)
                                        && _cursor.isNull(_cursorIndexOfPersonTitlePrefix)
                                        && _cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                    _tmpPerson = null;
                                } else {
                                    final LocalDate _tmpBirthDate;
                                    final String _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfPersonBirthDate)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getString(_cursorIndexOfPersonBirthDate);
                                    }
                                    _tmpBirthDate = converters.stringToLocalDate(_tmp_2);
                                    final String _tmpFirstName;
                                    if (_cursor.isNull(_cursorIndexOfPersonFirstName)) {
                                        _tmpFirstName = null;
                                    } else {
                                        _tmpFirstName = _cursor.getString(_cursorIndexOfPersonFirstName);
                                    }
                                    final String _tmpLastName;
                                    if (_cursor.isNull(_cursorIndexOfPersonLastName)) {
                                        _tmpLastName = null;
                                    } else {
                                        _tmpLastName = _cursor.getString(_cursorIndexOfPersonLastName);
                                    }
                                    final String _tmpTitlePrefix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitlePrefix)) {
                                        _tmpTitlePrefix = null;
                                    } else {
                                        _tmpTitlePrefix = _cursor.getString(_cursorIndexOfPersonTitlePrefix);
                                    }
                                    final String _tmpTitleSuffix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                        _tmpTitleSuffix = null;
                                    } else {
                                        _tmpTitleSuffix = _cursor.getString(_cursorIndexOfPersonTitleSuffix);
                                    }
                                    _tmpPerson = new DiscountCardPerson(_tmpBirthDate, _tmpFirstName, _tmpLastName, _tmpTitlePrefix, _tmpTitleSuffix);
                                }
                                // The constructor takes the person sixth, right after validTo,
                                // which differs from the table's column order, so the arguments
                                // are passed by name rather than by column position.
                                _item =
                                        new KkmsDiscountCard(_tmpKkmsCardId, _tmpCardNumber, _tmpName, _tmpValidFrom, _tmpValidTo, _tmpPerson, _tmpCardNavigation, _tmpAztecCode, _tmpOrder, _tmpAztecCodePath, _tmpCardId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed after every run, but the pooled statement is
                            // kept for the next invalidation.
                            _cursor.close();
                        }
                    }

                    // Returns the pooled query only when this callable object is
                    // garbage-collected, since the flow may call it any number of times before
                    // then.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Empties the table inside a transaction on Room's write path and completes with Unit.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared compiled statement; the outer finally gives it back even if
                // the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    // The transaction opens after the statement is acquired and closes before it
                    // is released, so the release happens outside the transaction.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // The success mark is set only after the delete returns. If the delete
                        // throws, endTransaction rolls back and the rows stay.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Returning the statement lets the next deleteAll reuse the same compiled SQL
                    // instead of compiling it again.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads the whole table once and completes with the list. The row mapping matches getAllFlow,
     * but nothing watches the table afterwards.
     */
    @Override
    public Object getAllOnce(
            final Continuation<? super List<KkmsDiscountCard>> $completion) {
        final String _sql = "SELECT * FROM KkmsDiscountCard";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is tied to the calling coroutine, so cancelling that coroutine can stop the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<KkmsDiscountCard>>() {
                    @Override
                    public List<KkmsDiscountCard> call() {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Columns are resolved by name as in getAllFlow, so adding a column to
                            // the table does not shift these reads.
                            final int _cursorIndexOfKkmsCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmsCardId");
                            final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
                            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
                            final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
                            final int _cursorIndexOfAztecCode = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCode");
                            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                            final int _cursorIndexOfAztecCodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCodePath");
                            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                            final int _cursorIndexOfPersonBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthDate");
                            final int _cursorIndexOfPersonFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_firstName");
                            final int _cursorIndexOfPersonLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_lastName");
                            final int _cursorIndexOfPersonTitlePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titlePrefix");
                            final int _cursorIndexOfPersonTitleSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titleSuffix");
                            // The list is presized to the row count and comes back empty, not
                            // null, when the table has no rows.
                            final List<KkmsDiscountCard> _result = new ArrayList<KkmsDiscountCard>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final KkmsDiscountCard _item;
                                final int _tmpKkmsCardId;
                                _tmpKkmsCardId = _cursor.getInt(_cursorIndexOfKkmsCardId);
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
                                _tmpValidFrom = converters.stringToLocalDate(_tmp);
                                final LocalDate _tmpValidTo;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
                                }
                                _tmpValidTo = converters.stringToLocalDate(_tmp_1);
                                final CardNavigation _tmpCardNavigation;
                                if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
                                    _tmpCardNavigation = null;
                                } else {
                                    // Unknown navigation text throws here, so the whole call fails
                                    // instead of returning a partial list.
                                    _tmpCardNavigation = stringToCardNavigation(_cursor.getString(_cursorIndexOfCardNavigation));
                                }
                                final String _tmpAztecCode;
                                if (_cursor.isNull(_cursorIndexOfAztecCode)) {
                                    _tmpAztecCode = null;
                                } else {
                                    _tmpAztecCode = _cursor.getString(_cursorIndexOfAztecCode);
                                }
                                final int _tmpOrder;
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                                final String _tmpAztecCodePath;
                                if (_cursor.isNull(_cursorIndexOfAztecCodePath)) {
                                    _tmpAztecCodePath = null;
                                } else {
                                    _tmpAztecCodePath = _cursor.getString(_cursorIndexOfAztecCodePath);
                                }
                                final int _tmpCardId;
                                _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                                final DiscountCardPerson _tmpPerson;
                                // All five person columns NULL gives a null person; any non-NULL
                                // person column gives a person object.
                                if (_cursor.isNull(_cursorIndexOfPersonBirthDate)
                                        && _cursor.isNull(_cursorIndexOfPersonFirstName)
                                        && _cursor.isNull(_cursorIndexOfPersonLastName)
                                        && _cursor.isNull(_cursorIndexOfPersonTitlePrefix)
                                        && _cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                    _tmpPerson = null;
                                } else {
                                    final LocalDate _tmpBirthDate;
                                    final String _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfPersonBirthDate)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getString(_cursorIndexOfPersonBirthDate);
                                    }
                                    _tmpBirthDate = converters.stringToLocalDate(_tmp_2);
                                    final String _tmpFirstName;
                                    if (_cursor.isNull(_cursorIndexOfPersonFirstName)) {
                                        _tmpFirstName = null;
                                    } else {
                                        _tmpFirstName = _cursor.getString(_cursorIndexOfPersonFirstName);
                                    }
                                    final String _tmpLastName;
                                    if (_cursor.isNull(_cursorIndexOfPersonLastName)) {
                                        _tmpLastName = null;
                                    } else {
                                        _tmpLastName = _cursor.getString(_cursorIndexOfPersonLastName);
                                    }
                                    final String _tmpTitlePrefix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitlePrefix)) {
                                        _tmpTitlePrefix = null;
                                    } else {
                                        _tmpTitlePrefix = _cursor.getString(_cursorIndexOfPersonTitlePrefix);
                                    }
                                    final String _tmpTitleSuffix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                        _tmpTitleSuffix = null;
                                    } else {
                                        _tmpTitleSuffix = _cursor.getString(_cursorIndexOfPersonTitleSuffix);
                                    }
                                    _tmpPerson = new DiscountCardPerson(_tmpBirthDate, _tmpFirstName, _tmpLastName, _tmpTitlePrefix, _tmpTitleSuffix);
                                }
                                // Arguments are passed by name in constructor order, with the
                                // person sixth, as in getAllFlow.
                                _item =
                                        new KkmsDiscountCard(_tmpKkmsCardId, _tmpCardNumber, _tmpName, _tmpValidFrom, _tmpValidTo, _tmpPerson, _tmpCardNavigation, _tmpAztecCode, _tmpOrder, _tmpAztecCodePath, _tmpCardId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed even if mapping a row throws.
                            _cursor.close();
                            // The query runs only once, so the pooled statement is returned here
                            // instead of in finalize.
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Runs the interface's default list upsert inside one Room withTransaction block. The DAO
     * calls it makes join that transaction, so they all commit together or all roll back.
     */
    @Override
    public Object insertOrUpdate(
            final List<KkmsDiscountCard> kkmsElvaTia,
            final Continuation<? super Unit> $completion) {
        // The lambda receives the transaction's continuation c and passes it to the helper, so the
        // helper's suspending work runs within the transaction.
        return RoomDatabaseKt.withTransaction(database,
                c -> KkmsDiscountCardDaoImpl.this.upsertCardsTransaction(kkmsElvaTia, c), $completion);
    }

    /**
     * Inserts every card in the list with replace-on-conflict inside a single transaction. If one
     * row fails, none are kept. An empty list commits without writing anything.
     */
    @Override
    public Object insertAll(
            final List<KkmsDiscountCard> kkmsElvaTia,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter binds and runs the compiled insert once for each list element,
                    // in list order. A later duplicate id replaces an earlier one.
                    insertionAdapter.insert(kkmsElvaTia);
                    // The success mark comes after all rows are written, so a failure part way
                    // through rolls back the rows already inserted.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Loads one card by its key. The call completes with null when no row matches.
     */
    @Override
    public Object getById(final int kkmsCardId,
                          final Continuation<? super KkmsDiscountCard> $completion) {
        // For the bound integer, IS works like equality, and it also tolerates NULL where the =
        // operator would not match.
        final String _sql = "SELECT * FROM KkmsDiscountCard WHERE kkmsCardId IS ?";
        // The query has one argument. The int id is bound as a long at placeholder 1 before the
        // query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, kkmsCardId);
        // The cancellation signal ties this read to the calling coroutine, as in getAllOnce.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<KkmsDiscountCard>() {
                    @Override
                    public KkmsDiscountCard call() {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfKkmsCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "kkmsCardId");
                            final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
                            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
                            final int _cursorIndexOfCardNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNavigation");
                            final int _cursorIndexOfAztecCode = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCode");
                            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                            final int _cursorIndexOfAztecCodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "aztecCodePath");
                            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                            final int _cursorIndexOfPersonBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthDate");
                            final int _cursorIndexOfPersonFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_firstName");
                            final int _cursorIndexOfPersonLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_lastName");
                            final int _cursorIndexOfPersonTitlePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titlePrefix");
                            final int _cursorIndexOfPersonTitleSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "person_titleSuffix");
                            final KkmsDiscountCard _result;
                            // Only the first row is mapped. kkmsCardId is the key used by the
                            // update and delete statements, so a match is expected to be a single
                            // row.
                            if (_cursor.moveToFirst()) {
                                final int _tmpKkmsCardId;
                                _tmpKkmsCardId = _cursor.getInt(_cursorIndexOfKkmsCardId);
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
                                _tmpValidFrom = converters.stringToLocalDate(_tmp);
                                final LocalDate _tmpValidTo;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
                                }
                                _tmpValidTo = converters.stringToLocalDate(_tmp_1);
                                final CardNavigation _tmpCardNavigation;
                                if (_cursor.isNull(_cursorIndexOfCardNavigation)) {
                                    _tmpCardNavigation = null;
                                } else {
                                    _tmpCardNavigation = stringToCardNavigation(_cursor.getString(_cursorIndexOfCardNavigation));
                                }
                                final String _tmpAztecCode;
                                if (_cursor.isNull(_cursorIndexOfAztecCode)) {
                                    _tmpAztecCode = null;
                                } else {
                                    _tmpAztecCode = _cursor.getString(_cursorIndexOfAztecCode);
                                }
                                final int _tmpOrder;
                                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                                final String _tmpAztecCodePath;
                                if (_cursor.isNull(_cursorIndexOfAztecCodePath)) {
                                    _tmpAztecCodePath = null;
                                } else {
                                    _tmpAztecCodePath = _cursor.getString(_cursorIndexOfAztecCodePath);
                                }
                                final int _tmpCardId;
                                _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                                final DiscountCardPerson _tmpPerson;
                                // The rule that all five person columns NULL means no person is
                                // the same as in the list reads.
                                if (_cursor.isNull(_cursorIndexOfPersonBirthDate)
                                        && _cursor.isNull(_cursorIndexOfPersonFirstName)
                                        && _cursor.isNull(_cursorIndexOfPersonLastName)
                                        && _cursor.isNull(_cursorIndexOfPersonTitlePrefix)
                                        && _cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                    _tmpPerson = null;
                                } else {
                                    final LocalDate _tmpBirthDate;
                                    final String _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfPersonBirthDate)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getString(_cursorIndexOfPersonBirthDate);
                                    }
                                    _tmpBirthDate = converters.stringToLocalDate(_tmp_2);
                                    final String _tmpFirstName;
                                    if (_cursor.isNull(_cursorIndexOfPersonFirstName)) {
                                        _tmpFirstName = null;
                                    } else {
                                        _tmpFirstName = _cursor.getString(_cursorIndexOfPersonFirstName);
                                    }
                                    final String _tmpLastName;
                                    if (_cursor.isNull(_cursorIndexOfPersonLastName)) {
                                        _tmpLastName = null;
                                    } else {
                                        _tmpLastName = _cursor.getString(_cursorIndexOfPersonLastName);
                                    }
                                    final String _tmpTitlePrefix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitlePrefix)) {
                                        _tmpTitlePrefix = null;
                                    } else {
                                        _tmpTitlePrefix = _cursor.getString(_cursorIndexOfPersonTitlePrefix);
                                    }
                                    final String _tmpTitleSuffix;
                                    if (_cursor.isNull(_cursorIndexOfPersonTitleSuffix)) {
                                        _tmpTitleSuffix = null;
                                    } else {
                                        _tmpTitleSuffix = _cursor.getString(_cursorIndexOfPersonTitleSuffix);
                                    }
                                    _tmpPerson = new DiscountCardPerson(_tmpBirthDate, _tmpFirstName, _tmpLastName, _tmpTitlePrefix, _tmpTitleSuffix);
                                }
                                // The object is built with the same named argument order as in the
                                // list reads.
                                _result =
                                        new KkmsDiscountCard(_tmpKkmsCardId, _tmpCardNumber, _tmpName, _tmpValidFrom, _tmpValidTo, _tmpPerson, _tmpCardNavigation, _tmpAztecCode, _tmpOrder, _tmpAztecCodePath, _tmpCardId);
                            } else {
                                // No matching row gives null rather than an exception, so callers
                                // must handle a missing card.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // The statement is released after the single read, as in getAllOnce.
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Inserts one card with ignore-on-conflict and completes with the row id that
     * insertAndReturnId returns. An existing card with the same key is left unchanged.
     */
    @Override
    public Object insert(final KkmsDiscountCard kkmsDiscountCard,
                         final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // The id is taken inside the transaction, right after the insert statement
                    // runs, so it belongs to this statement.
                    final Long _result = insertIgnoreAdapter.insertAndReturnId(kkmsDiscountCard);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Single-card counterpart of the list upsert. It runs the interface's default body inside
     * withTransaction, so its nested calls commit or roll back together.
     */
    @Override
    public Object insertOrUpdate(final KkmsDiscountCard kkmsDiscountCard,
                         final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database,
                c -> KkmsDiscountCardDaoImpl.this.upsertCardTransaction(kkmsDiscountCard, c), $completion);
    }

    /**
     * Rewrites the stored row that has the same kkmsCardId inside a transaction. If no row has
     * that id, the call still completes normally and nothing changes.
     */
    @Override
    public Object update(final KkmsDiscountCard kkmsDiscountCard,
                         final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle binds the entity into the update statement and runs it. The
                    // affected-row count it returns is not used, so a missed update is not
                    // reported.
                    updateAdapter.handle(kkmsDiscountCard);
                    // The success mark follows the update, so an exception from the statement
                    // leaves the table as it was.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
