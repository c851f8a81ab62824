/*
 * Stores and loads OrderItemEntity rows through Room. It offers one write that inserts or
 * overwrites, a delete by id, a one-shot read and an observed read by id, and a list read by order
 * id. Each write runs inside its own transaction; each read maps cursor rows column by column into
 * new entities. The INSERT binder, the UPDATE binder and the three readers all rely on the same
 * twenty columns and the same converter instances held in the fields, so a schema change has to be
 * made in all five places. The two prepared statements are built once in the constructor and
 * shared by every call.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import at.talrerix.ts.data.local.entities.OrderItemEntity;
import at.talrerix.ts.data.models.LangModel;
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo;
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription;
import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation;
import at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink;
import at.talrerix.ts.data.models.apiModels.orderitem.InsuranceData;
import at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData;
import at.talrerix.ts.data.models.apiModels.orderitem.Payment;
import at.talrerix.ts.data.models.infocards.CardItem;
import at.talrerix.ts.data.models.infocards.ValidityInfo;

import converters.CalendarInformationConverter;
import converters.CardItemListConverter;
import converters.DiscountCardLinkListConverter;
import converters.InsuranceDataConverter;
import converters.LangModelConverter;
import converters.LocalDateTimeConverter;
import converters.MultiplierInfoConverter;
import converters.OrderItemTicketDataListConverter;
import converters.PaymentConverter;
import converters.ProductDescriptionListConverter;
import converters.ValidityInfoConverter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the OrderItem table. Structured fields are stored as JSON text through the
 * converter fields, and booleans as 0 or 1 integers.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class OrderItemDaoImpl implements OrderItemDao {
  // The one database passed to the constructor. Every transaction, cursor and Flow of this class
  // uses it.
  private final RoomDatabase database;

  // A reusable DELETE statement. Each call acquires it and releases it afterwards so the next call
  // can use it again.
  private final SharedSQLiteStatement deleteStatement;

  // An insert that falls back to the UPDATE below when the insert hits a uniqueness conflict, so a
  // second write with the same id replaces the row instead of failing.
  private final EntityUpsertionAdapter<OrderItemEntity> upsertionAdapter;

  // Converters are created once per DAO and shared by all binds and reads. localDateTimeConverter
  // serves orderTime, validFrom and validTo.
  private final DiscountCardLinkListConverter discountCardLinkConverter = new DiscountCardLinkListConverter();

  // Writes and reads column 4, insuranceData, whose read result goes into the entity without a
  // null check.
  private final InsuranceDataConverter insuranceDataConverter = new InsuranceDataConverter();

  // Writes and reads column 6, cancellationText, which holds a single LangModel value, not a list.
  private final LangModelConverter langModelConverter = new LangModelConverter();

  // Because one instance formats all three date columns, changing its text format changes
  // orderTime, validFrom and validTo together. Rows already stored in the old format must still
  // parse after such a change.
  private final LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();

  // Writes and reads column 9, calendarInformation, a single object that is accepted as null on
  // read.
  private final CalendarInformationConverter calendarInformationConverter = new CalendarInformationConverter();

  // Writes and reads column 13, tickets, one of the four list columns that every read checks for
  // null.
  private final OrderItemTicketDataListConverter ticketDataConverter = new OrderItemTicketDataListConverter();

  // Writes and reads column 14, cardItems, another list column that is checked for null on read.
  private final CardItemListConverter cardItemConverter = new CardItemListConverter();

  // Writes and reads column 15, multiplierInfo, a single object that is accepted as null on read.
  private final MultiplierInfoConverter multiplierInfoConverter = new MultiplierInfoConverter();

  // Writes and reads column 16, payment, a single object that is accepted as null on read.
  private final PaymentConverter paymentConverter = new PaymentConverter();

  // Writes and reads column 17, productDescriptions, the last of the list columns that are checked
  // for null.
  private final ProductDescriptionListConverter productDescriptionConverter = new ProductDescriptionListConverter();

  // Writes and reads column 18, validityInfo, a single object. The deviceId and deviceType columns
  // after it are plain strings and need no converter.
  private final ValidityInfoConverter validityInfoConverter = new ValidityInfoConverter();

  // The anonymous adapters below read the converter fields when they bind. Those fields are
  // already set at that point, because Java runs field initialisers before the constructor body.
  public OrderItemDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row id is the one argument. An id that matches no row deletes nothing and raises no
        // error.
        final String _query = "DELETE FROM OrderItem WHERE id = ?";
        return _query;
      }
    };
    // The first adapter always runs first. The UPDATE adapter is used for the same entity only
    // after the insert failed on a uniqueness conflict. Other constraint failures, such as a NOT
    // NULL violation, are not turned into an update and reach the caller of insert.
    this.upsertionAdapter = new EntityUpsertionAdapter<OrderItemEntity>(new EntityInsertionAdapter<OrderItemEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes bind indices 1 to 20 below. Adding or moving a column means
        // renumbering every later bind, in both this adapter and the UPDATE adapter.
        return "INSERT INTO `OrderItem` (`id`,`orderId`,`discountCardLinks`,`insuranceData`,`insured`,`cancellationText`,`cancellationPossible`,`orderTime`,`calendarInformation`,`validFrom`,`validTo`,`undoTimespan`,`tickets`,`cardItems`,`multiplierInfo`,`payment`,`productDescriptions`,`validityInfo`,`deviceId`,`deviceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called with the entity passed to upsert. All twenty indices are bound on every call,
      // either to a value or to NULL.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OrderItemEntity entity) {
        // id and orderId are bound without a null check, so the entity must carry non-null values
        // for both.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getOrderId());
        // A null JSON result is stored as SQL NULL. On read, the four list columns must convert
        // back to a non-null list, or the row cannot be loaded.
        final String _tmp = discountCardLinkConverter.toJson(entity.getDiscountCardLinks());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Whether a null insuranceData is stored as NULL or as text depends only on what toJson
        // returns for it, and both cases are handled.
        final String _tmp_1 = insuranceDataConverter.toJson(entity.getInsuranceData());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Booleans are stored as 1 or 0, and reads treat any non-zero value as true.
        final int _tmp_2 = entity.getInsured() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // cancellationText passes through its converter at index 6, between the two boolean
        // columns.
        final String _tmp_3 = langModelConverter.toJson(entity.getCancellationText());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        // cancellationPossible follows the same 1-or-0 rule as insured. For example, true binds 1
        // at index 7.
        final int _tmp_4 = entity.getCancellationPossible() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        // orderTime, validFrom and validTo all pass through localDateTimeConverter, so indices 8,
        // 10 and 11 hold text in a single format.
        final String _tmp_5 = localDateTimeConverter.toJson(entity.getOrderTime());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        // calendarInformation is stored as a single JSON text at index 9, between orderTime and
        // validFrom.
        final String _tmp_6 = calendarInformationConverter.toJson(entity.getCalendarInformation());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7 = localDateTimeConverter.toJson(entity.getValidFrom());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        final String _tmp_8 = localDateTimeConverter.toJson(entity.getValidTo());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_8);
        }
        // undoTimespan is a primitive long bound as it is at index 12. It is never NULL and needs
        // no converter.
        statement.bindLong(12, entity.getUndoTimespan());
        // Each JSON column holds its whole value as one text, so a change to a single ticket
        // rewrites the full tickets column on the next write.
        final String _tmp_9 = ticketDataConverter.toJson(entity.getTickets());
        if (_tmp_9 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_9);
        }
        // cardItems at index 14 is written the same way as the tickets list before it.
        final String _tmp_10 = cardItemConverter.toJson(entity.getCardItems());
        if (_tmp_10 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_10);
        }
        // multiplierInfo at index 15 is a single object, and a NULL value is accepted when it is
        // read.
        final String _tmp_11 = multiplierInfoConverter.toJson(entity.getMultiplierInfo());
        if (_tmp_11 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_11);
        }
        // payment at index 16 is also a single object that is accepted as null on read.
        final String _tmp_12 = paymentConverter.toJson(entity.getPayment());
        if (_tmp_12 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_12);
        }
        // productDescriptions at index 17 is the last list column, and the reads reject a null
        // result for it.
        final String _tmp_13 = productDescriptionConverter.toJson(entity.getProductDescriptions());
        if (_tmp_13 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_13);
        }
        // validityInfo at index 18 is the last converter column; only the two plain string columns
        // follow it.
        final String _tmp_14 = validityInfoConverter.toJson(entity.getValidityInfo());
        if (_tmp_14 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_14);
        }
        // deviceId and deviceType are nullable and round-trip as NULL.
        if (entity.getDeviceId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDeviceId());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDeviceType());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<OrderItemEntity>(__db) {
      // Only upsert uses this adapter, after its insert has conflicted; no method here calls it on
      // its own.
      @Override
      protected String createQuery() {
        // Every column is set, not only the changed ones, so whatever the entity holds replaces
        // the stored value. This includes a field whose converter returns null, which overwrites
        // stored data with NULL. For example, an entity whose payment converts to null clears the
        // stored payment.
        return "UPDATE `OrderItem` SET `id` = ?,`orderId` = ?,`discountCardLinks` = ?,`insuranceData` = ?,`insured` = ?,`cancellationText` = ?,`cancellationPossible` = ?,`orderTime` = ?,`calendarInformation` = ?,`validFrom` = ?,`validTo` = ?,`undoTimespan` = ?,`tickets` = ?,`cardItems` = ?,`multiplierInfo` = ?,`payment` = ?,`productDescriptions` = ?,`validityInfo` = ?,`deviceId` = ?,`deviceType` = ? WHERE `id` = ?";
      }

      // This binds the entity a second time after the failed insert, so each toJson runs twice for
      // an upsert that ends in an update.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OrderItemEntity entity) {
        // Indices 1 to 20 mirror the INSERT binding, so keep the two in step.
        statement.bindString(1, entity.getId());
        // orderId can change through this update; only the id in the WHERE clause stays fixed.
        statement.bindString(2, entity.getOrderId());
        final String _tmp = discountCardLinkConverter.toJson(entity.getDiscountCardLinks());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = insuranceDataConverter.toJson(entity.getInsuranceData());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.getInsured() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final String _tmp_3 = langModelConverter.toJson(entity.getCancellationText());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final int _tmp_4 = entity.getCancellationPossible() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final String _tmp_5 = localDateTimeConverter.toJson(entity.getOrderTime());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6 = calendarInformationConverter.toJson(entity.getCalendarInformation());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7 = localDateTimeConverter.toJson(entity.getValidFrom());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        final String _tmp_8 = localDateTimeConverter.toJson(entity.getValidTo());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_8);
        }
        // If this bind list and the SET clause ever drift apart, values land in the wrong columns
        // without any error as long as they still bind, because SQLite column types do not reject
        // them.
        statement.bindLong(12, entity.getUndoTimespan());
        final String _tmp_9 = ticketDataConverter.toJson(entity.getTickets());
        if (_tmp_9 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_9);
        }
        final String _tmp_10 = cardItemConverter.toJson(entity.getCardItems());
        if (_tmp_10 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_10);
        }
        final String _tmp_11 = multiplierInfoConverter.toJson(entity.getMultiplierInfo());
        if (_tmp_11 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_11);
        }
        final String _tmp_12 = paymentConverter.toJson(entity.getPayment());
        if (_tmp_12 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_12);
        }
        final String _tmp_13 = productDescriptionConverter.toJson(entity.getProductDescriptions());
        if (_tmp_13 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_13);
        }
        final String _tmp_14 = validityInfoConverter.toJson(entity.getValidityInfo());
        if (_tmp_14 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_14);
        }
        // deviceId and deviceType are bound as plain strings or as NULL, exactly as in the INSERT.
        if (entity.getDeviceId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDeviceId());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDeviceType());
        }
        // Index 21 feeds the WHERE clause and must equal the value bound at index 1, so the key
        // never changes through this update.
        statement.bindString(21, entity.getId());
      }
    });
  }

  // Deletes the row with exactly this id, inside a write transaction.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    // true selects Room's transaction executor. If the calling code already holds a database
    // transaction, the callable runs directly inside it.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and released in the outer finally.
        // That way it goes back to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // SQLite bind indices start at 1, so the single argument sits at index 1.
        int _argIndex = 1;
        // bindString does not accept null, so the id must be non-null.
        _stmt.bindString(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and this rolls
            // back, so the row stays.
            database.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the row with exactly this id, or null when none matches.
  @Override
  public Object getById(final String id, final Continuation<? super OrderItemEntity> $completion) {
    final String _sql = "SELECT * FROM OrderItem WHERE id = ?";
    // Pooled query object with one argument slot, released in the finally below once the single
    // read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id would make bindString throw before the query runs.
    _statement.bindString(_argIndex, id);
    // execute cancels this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects Room's query executor, because a plain read needs no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<OrderItemEntity>() {
      @Override
      public OrderItemEntity call() throws Exception {
        // The cursor is read directly, without being copied, and the query itself is given no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name from SELECT *, so their position in the table does not
          // matter. A missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDiscountCardLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCardLinks");
          final int _cursorIndexOfInsuranceData = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceData");
          final int _cursorIndexOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "insured");
          final int _cursorIndexOfCancellationText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationText");
          final int _cursorIndexOfCancellationPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPossible");
          final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTime");
          final int _cursorIndexOfCalendarInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarInformation");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfUndoTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "undoTimespan");
          final int _cursorIndexOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final OrderItemEntity _result;
          // On an empty result moveToFirst is false and the result is null. When there are rows,
          // only the first one is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // id and orderId are read without a NULL check, which matches the unconditional bind
            // on write.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final List<DiscountCardLink> _tmpDiscountCardLinks;
            final String _tmp;
            // The explicit isNull check makes sure the converter receives a real null for a NULL
            // column, not a value read from it.
            if (_cursor.isNull(_cursorIndexOfDiscountCardLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDiscountCardLinks);
            }
            // A null list here aborts the whole read with IllegalStateException rather than giving
            // a partial entity. The same holds for tickets, cardItems and productDescriptions.
            final List<DiscountCardLink> _tmp_1 = discountCardLinkConverter.fromJson(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink>', but it was NULL.");
            } else {
              _tmpDiscountCardLinks = _tmp_1;
            }
            final InsuranceData _tmpInsuranceData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInsuranceData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInsuranceData);
            }
            // Nullable objects pass straight through, so whatever the converter returns for a NULL
            // column lands in the entity.
            _tmpInsuranceData = insuranceDataConverter.fromJson(_tmp_2);
            final boolean _tmpInsured;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInsured);
            _tmpInsured = _tmp_3 != 0;
            final LangModel _tmpCancellationText;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCancellationText)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCancellationText);
            }
            // cancellationText takes whatever langModelConverter makes of the stored text, or of
            // null for a NULL column.
            _tmpCancellationText = langModelConverter.fromJson(_tmp_4);
            final boolean _tmpCancellationPossible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancellationPossible);
            _tmpCancellationPossible = _tmp_5 != 0;
            final LocalDateTime _tmpOrderTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOrderTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderTime);
            }
            // orderTime, validFrom and validTo are parsed by the same converter instance that
            // wrote them.
            _tmpOrderTime = localDateTimeConverter.fromJson(_tmp_6);
            final CalendarInformation _tmpCalendarInformation;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalendarInformation)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCalendarInformation);
            }
            _tmpCalendarInformation = calendarInformationConverter.fromJson(_tmp_7);
            final LocalDateTime _tmpValidFrom;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfValidFrom);
            }
            _tmpValidFrom = localDateTimeConverter.fromJson(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = localDateTimeConverter.fromJson(_tmp_9);
            final long _tmpUndoTimespan;
            // getLong matches the bindLong on write, so the full long range of undoTimespan
            // survives the round trip.
            _tmpUndoTimespan = _cursor.getLong(_cursorIndexOfUndoTimespan);
            final List<OrderItemTicketData> _tmpTickets;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTickets)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTickets);
            }
            // tickets is checked the same way as discountCardLinks above. The first list that
            // fails stops the read, so the later columns are never converted.
            final List<OrderItemTicketData> _tmp_11 = ticketDataConverter.fromJson(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData>', but it was NULL.");
            } else {
              _tmpTickets = _tmp_11;
            }
            final List<CardItem> _tmpCardItems;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCardItems);
            }
            final List<CardItem> _tmp_13 = cardItemConverter.fromJson(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.infocards.CardItem>', but it was NULL.");
            } else {
              _tmpCardItems = _tmp_13;
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            // multiplierInfo, payment and validityInfo may all come back null without failing the
            // read.
            _tmpMultiplierInfo = multiplierInfoConverter.fromJson(_tmp_14);
            final Payment _tmpPayment;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPayment);
            }
            _tmpPayment = paymentConverter.fromJson(_tmp_15);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            final List<ProductDescription> _tmp_17 = productDescriptionConverter.fromJson(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.infocard.ProductDescription>', but it was NULL.");
            } else {
              _tmpProductDescriptions = _tmp_17;
            }
            final ValidityInfo _tmpValidityInfo;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            _tmpValidityInfo = validityInfoConverter.fromJson(_tmp_18);
            final String _tmpDeviceId;
            // deviceId and deviceType need no converter, and a NULL column gives null.
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // Argument order must match the OrderItemEntity constructor, and it lines up with the
            // column order used in the INSERT.
            _result = new OrderItemEntity(_tmpId,_tmpOrderId,_tmpDiscountCardLinks,_tmpInsuranceData,_tmpInsured,_tmpCancellationText,_tmpCancellationPossible,_tmpOrderTime,_tmpCalendarInformation,_tmpValidFrom,_tmpValidTo,_tmpUndoTimespan,_tmpTickets,_tmpCardItems,_tmpMultiplierInfo,_tmpPayment,_tmpProductDescriptions,_tmpValidityInfo,_tmpDeviceId,_tmpDeviceType);
          } else {
            // When no row has this id, the suspend call returns null.
            _result = null;
          }
          return _result;
        } finally {
          // Unlike observeById, both the cursor and the pooled query are released here, because
          // the query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the current match, or null when none matches. It re-runs the query after every write to
  // the OrderItem table, including writes to other ids.
  @Override
  public Flow<OrderItemEntity> observeById(final String id) {
    // This is the same query as in getById, but the statement is bound once when the Flow is built
    // and is reused for the Flow's whole life.
    final String _sql = "SELECT * FROM OrderItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is fixed from here on, so observing another id needs a new Flow.
    _statement.bindString(_argIndex, id);
    // false means each re-run is a plain read outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"OrderItem"}, new Callable<OrderItemEntity>() {
      @Override
      public OrderItemEntity call() throws Exception {
        // Every emission opens a fresh cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up again on each emission, so a missing column makes that
          // emission throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDiscountCardLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCardLinks");
          final int _cursorIndexOfInsuranceData = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceData");
          final int _cursorIndexOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "insured");
          final int _cursorIndexOfCancellationText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationText");
          final int _cursorIndexOfCancellationPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPossible");
          final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTime");
          final int _cursorIndexOfCalendarInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarInformation");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfUndoTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "undoTimespan");
          final int _cursorIndexOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final OrderItemEntity _result;
          // As in getById, only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final List<DiscountCardLink> _tmpDiscountCardLinks;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDiscountCardLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDiscountCardLinks);
            }
            final List<DiscountCardLink> _tmp_1 = discountCardLinkConverter.fromJson(_tmp);
            if (_tmp_1 == null) {
              // An exception from this check, or from the other list checks, reaches the collector
              // as an error and ends the Flow, instead of being emitted as null.
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink>', but it was NULL.");
            } else {
              _tmpDiscountCardLinks = _tmp_1;
            }
            final InsuranceData _tmpInsuranceData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInsuranceData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInsuranceData);
            }
            _tmpInsuranceData = insuranceDataConverter.fromJson(_tmp_2);
            final boolean _tmpInsured;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInsured);
            _tmpInsured = _tmp_3 != 0;
            final LangModel _tmpCancellationText;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCancellationText)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCancellationText);
            }
            _tmpCancellationText = langModelConverter.fromJson(_tmp_4);
            final boolean _tmpCancellationPossible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancellationPossible);
            _tmpCancellationPossible = _tmp_5 != 0;
            final LocalDateTime _tmpOrderTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOrderTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderTime);
            }
            _tmpOrderTime = localDateTimeConverter.fromJson(_tmp_6);
            final CalendarInformation _tmpCalendarInformation;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalendarInformation)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCalendarInformation);
            }
            _tmpCalendarInformation = calendarInformationConverter.fromJson(_tmp_7);
            final LocalDateTime _tmpValidFrom;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfValidFrom);
            }
            _tmpValidFrom = localDateTimeConverter.fromJson(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = localDateTimeConverter.fromJson(_tmp_9);
            final long _tmpUndoTimespan;
            // undoTimespan is read with getLong here as well, so it keeps its full long range.
            _tmpUndoTimespan = _cursor.getLong(_cursorIndexOfUndoTimespan);
            final List<OrderItemTicketData> _tmpTickets;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTickets)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTickets);
            }
            final List<OrderItemTicketData> _tmp_11 = ticketDataConverter.fromJson(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData>', but it was NULL.");
            } else {
              _tmpTickets = _tmp_11;
            }
            final List<CardItem> _tmpCardItems;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCardItems);
            }
            final List<CardItem> _tmp_13 = cardItemConverter.fromJson(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.infocards.CardItem>', but it was NULL.");
            } else {
              _tmpCardItems = _tmp_13;
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = multiplierInfoConverter.fromJson(_tmp_14);
            final Payment _tmpPayment;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPayment);
            }
            _tmpPayment = paymentConverter.fromJson(_tmp_15);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            final List<ProductDescription> _tmp_17 = productDescriptionConverter.fromJson(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.infocard.ProductDescription>', but it was NULL.");
            } else {
              _tmpProductDescriptions = _tmp_17;
            }
            final ValidityInfo _tmpValidityInfo;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            _tmpValidityInfo = validityInfoConverter.fromJson(_tmp_18);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _result = new OrderItemEntity(_tmpId,_tmpOrderId,_tmpDiscountCardLinks,_tmpInsuranceData,_tmpInsured,_tmpCancellationText,_tmpCancellationPossible,_tmpOrderTime,_tmpCalendarInformation,_tmpValidFrom,_tmpValidTo,_tmpUndoTimespan,_tmpTickets,_tmpCardItems,_tmpMultiplierInfo,_tmpPayment,_tmpProductDescriptions,_tmpValidityInfo,_tmpDeviceId,_tmpDeviceType);
          } else {
            // A missing or deleted row emits null, so a collector sees the deletion of the item as
            // a null value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed for each emission, but the statement stays bound so the query can
          // run again on the next change.
          _cursor.close();
        }
      }

      // The query is reused for every emission and only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Despite the name, an existing id is overwritten, because the upsert adapter falls back to the
  // UPDATE on a key conflict.
  @Override
  public Object insert(final OrderItemEntity entity, final Continuation<? super Unit> $completion) {
    // The write runs through Room's transaction executor, as in deleteById.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert attempt and any fallback update commit as one unit.
        database.beginTransaction();
        try {
          // If the fallback update also fails, or the failure is not a uniqueness conflict, the
          // exception skips setTransactionSuccessful and nothing is written.
          upsertionAdapter.upsert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row whose orderId equals the argument. The result is an empty list when
  // none match, never null.
  @Override
  public Object getByOrderId(final String orderId,
      final Continuation<? super List<OrderItemEntity>> $completion) {
    // Unlike the id lookups, this query can match several rows, for example every item stored for
    // one order.
    final String _sql = "SELECT * FROM OrderItem WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString needs a non-null orderId.
    _statement.bindString(_argIndex, orderId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects the query executor for a plain read, and the signal is cancelled if the
    // calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OrderItemEntity>>() {
      @Override
      public List<OrderItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfDiscountCardLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCardLinks");
          final int _cursorIndexOfInsuranceData = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceData");
          final int _cursorIndexOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "insured");
          final int _cursorIndexOfCancellationText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationText");
          final int _cursorIndexOfCancellationPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPossible");
          final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTime");
          final int _cursorIndexOfCalendarInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarInformation");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfUndoTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "undoTimespan");
          final int _cursorIndexOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          // Sized to the row count so the list does not grow while it fills.
          final List<OrderItemEntity> _result = new ArrayList<OrderItemEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once and an empty
          // result skips the loop and returns the empty list. For example, three items of one
          // order give a list of three. Because the query has no ORDER BY, their order is whatever
          // SQLite returns.
          while (_cursor.moveToNext()) {
            final OrderItemEntity _item;
            final String _tmpId;
            // Each row repeats the mapping of getById column for column, so a change to one reader
            // has to be made in all three.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final List<DiscountCardLink> _tmpDiscountCardLinks;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDiscountCardLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDiscountCardLinks);
            }
            final List<DiscountCardLink> _tmp_1 = discountCardLinkConverter.fromJson(_tmp);
            // If one row's list fails to convert, the exception leaves the loop, and the caller
            // gets no list at all, not the rows read so far.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink>', but it was NULL.");
            } else {
              _tmpDiscountCardLinks = _tmp_1;
            }
            final InsuranceData _tmpInsuranceData;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInsuranceData)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInsuranceData);
            }
            _tmpInsuranceData = insuranceDataConverter.fromJson(_tmp_2);
            final boolean _tmpInsured;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInsured);
            _tmpInsured = _tmp_3 != 0;
            final LangModel _tmpCancellationText;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCancellationText)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCancellationText);
            }
            _tmpCancellationText = langModelConverter.fromJson(_tmp_4);
            final boolean _tmpCancellationPossible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancellationPossible);
            _tmpCancellationPossible = _tmp_5 != 0;
            final LocalDateTime _tmpOrderTime;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOrderTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderTime);
            }
            _tmpOrderTime = localDateTimeConverter.fromJson(_tmp_6);
            final CalendarInformation _tmpCalendarInformation;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalendarInformation)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCalendarInformation);
            }
            _tmpCalendarInformation = calendarInformationConverter.fromJson(_tmp_7);
            final LocalDateTime _tmpValidFrom;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfValidFrom);
            }
            _tmpValidFrom = localDateTimeConverter.fromJson(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = localDateTimeConverter.fromJson(_tmp_9);
            final long _tmpUndoTimespan;
            _tmpUndoTimespan = _cursor.getLong(_cursorIndexOfUndoTimespan);
            final List<OrderItemTicketData> _tmpTickets;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTickets)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTickets);
            }
            final List<OrderItemTicketData> _tmp_11 = ticketDataConverter.fromJson(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData>', but it was NULL.");
            } else {
              _tmpTickets = _tmp_11;
            }
            final List<CardItem> _tmpCardItems;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCardItems);
            }
            final List<CardItem> _tmp_13 = cardItemConverter.fromJson(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.infocards.CardItem>', but it was NULL.");
            } else {
              _tmpCardItems = _tmp_13;
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = multiplierInfoConverter.fromJson(_tmp_14);
            final Payment _tmpPayment;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPayment);
            }
            _tmpPayment = paymentConverter.fromJson(_tmp_15);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            final List<ProductDescription> _tmp_17 = productDescriptionConverter.fromJson(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<at.talrerix.ts.data.models.apiModels.infocard.ProductDescription>', but it was NULL.");
            } else {
              _tmpProductDescriptions = _tmp_17;
            }
            final ValidityInfo _tmpValidityInfo;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            _tmpValidityInfo = validityInfoConverter.fromJson(_tmp_18);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            // Each row gets its own entity, built with the same constructor argument order as in
            // getById.
            _item = new OrderItemEntity(_tmpId,_tmpOrderId,_tmpDiscountCardLinks,_tmpInsuranceData,_tmpInsured,_tmpCancellationText,_tmpCancellationPossible,_tmpOrderTime,_tmpCalendarInformation,_tmpValidFrom,_tmpValidTo,_tmpUndoTimespan,_tmpTickets,_tmpCardItems,_tmpMultiplierInfo,_tmpPayment,_tmpProductDescriptions,_tmpValidityInfo,_tmpDeviceId,_tmpDeviceType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor and the pooled query are freed once the whole list is built, or once the
          // mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every converter is constructed in this class, so none has to be supplied to the
  // database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
