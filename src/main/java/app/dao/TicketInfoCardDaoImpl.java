/*
 * Stores ticket info cards in the TicketInfoCard table of a Room database and reads them back,
 * implementing TicketInfoCardDao with Kotlin suspend methods and Flows. Writes go through one
 * insertion adapter, one update adapter and two shared delete statements, all built in the
 * constructor against the same database. Before binding, each structured field of
 * TicketInfoCardEntity becomes text through a per-instance converter, and the same converter
 * parses that text when a cursor row is turned back into an entity. Three enum fields are stored
 * as their constant names through private switch helpers that throw on any name they do not list.
 * One-shot reads release their pooled query as soon as the cursor is closed, while the observe
 * methods re-run their query on every change to the table and hold the query until the callable
 * behind the Flow is finalized.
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
import android.os.CancellationSignal;

import at.talrerix.ts.data.local.entities.RelevantReduction;
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity;
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo;
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo;
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType;
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription;
import at.talrerix.ts.data.models.apiModels.infocard.Route;
import at.talrerix.ts.data.models.apiModels.infocard.TimetableWarning;
import at.talrerix.ts.data.models.hafas.Connection;
import at.talrerix.ts.data.models.infocards.CardItem;
import at.talrerix.ts.data.models.infocards.CustomerVia;
import at.talrerix.ts.data.models.infocards.OrderState;
import at.talrerix.ts.data.models.infocards.Passenger;
import at.talrerix.ts.data.models.infocards.Scope;
import at.talrerix.ts.data.models.infocards.ValidityInfo;
import at.talrerix.ts.data.models.travelActions.EntryPoint;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import converters.AcquisitionInfoConverter;
import converters.CardItemListConverter;
import converters.ConnectionConverter;
import converters.CustomerViaConverter;
import converters.EntryPointConverter;
import converters.LocalDateTimeConverter;
import converters.MultiplierInfoConverter;
import converters.PassengerConverter;
import converters.ProductDescriptionListConverter;
import converters.RelevantReductionListConverter;
import converters.RouteConverter;
import converters.ScopeListConverter;
import converters.ValidityInfoConverter;

/**
 * Apart from getRequiredConverters and the three observe methods, every public method takes a
 * Continuation and returns Object, because it is a Kotlin suspend function seen from Java. That
 * Object is either the finished result or Kotlin's suspension marker, and callers in Kotlin simply
 * see the declared result type.
 */
public final class TicketInfoCardDaoImpl implements TicketInfoCardDao {
  /**
   * The one database behind every adapter, shared statement and query in this class. Transactions
   * opened on it in the write methods are what the adapters' statements run inside, so all of them
   * must belong to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Serves both insert and insertAll. The adapter holds one compiled INSERT statement, takes it
   * for each call, runs bind below for every entity and hands the statement back afterwards.
   */
  private final EntityInsertionAdapter<TicketInfoCardEntity> __insertionAdapterOfTicketInfoCardEntity;

  /**
   * Serves update and updateAll. Its UPDATE is keyed on id, so an entity whose id has no row
   * changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<TicketInfoCardEntity> __updateAdapterOfTicketInfoCardEntity;

  /**
   * A SharedSQLiteStatement keeps one compiled statement for reuse. acquire hands out that cached
   * statement when no other caller holds it, or a new one when it is busy, and release returns it,
   * so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Compiled the first time deleteAll acquires it. Because the statement has no parameters,
   * nothing is bound between uses.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each converter below is created once per DAO and used in both directions: its from method
   * produces the text bound on write, and its to method parses that text on read. Stored text
   * therefore has to round-trip through the same pair, or reads return different objects than were
   * written.
   */
  private final ValidityInfoConverter __validityInfoConverter = new ValidityInfoConverter();

  /**
   * Stores the whole passengers list as one text value, so SQL here cannot filter or count by
   * single passengers.
   */
  private final PassengerConverter __passengerConverter = new PassengerConverter();

  /**
   * Like the passengers column, the customerVias list is held as a single text value per card.
   */
  private final CustomerViaConverter __customerViaConverter = new CustomerViaConverter();

  /**
   * The connection object is kept in one text column and parsed in full on every read of a card.
   */
  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  /**
   * Used only for the acquisitionInfo column, which is NULL in the table when this converter
   * returns null on write.
   */
  private final AcquisitionInfoConverter __acquisitionInfoConverter = new AcquisitionInfoConverter();

  /**
   * Handles the route column; a card with no route binds NULL at index 13 as long as this
   * converter returns null for it.
   */
  private final RouteConverter __routeConverter = new RouteConverter();

  /**
   * Serves five columns (datetimeValidFrom, datetimeValidTo, validTo, sortDate, lastHafasFetch)
   * and the getFromDate parameter. The list queries sort by datetime(sortDate) and getFromDate
   * compares datetime(datetimeValidTo), so the text written here must be a form SQLite's
   * datetime() parses; otherwise those rows sort and compare as if the value were NULL.
   */
  private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();

  /**
   * Whole-list converter for productDescriptions; the list travels as one text value, so element
   * order and content are whatever the converter writes and reads.
   */
  private final ProductDescriptionListConverter __productDescriptionListConverter = new ProductDescriptionListConverter();

  /**
   * Handles the relevantReductions column, again a full list stored as a single text value.
   */
  private final RelevantReductionListConverter __relevantReductionListConverter = new RelevantReductionListConverter();

  /**
   * Despite its name this converter fills the reducedScope column, turning its list of Scope
   * values into one text value.
   */
  private final ScopeListConverter __scopeListConverter = new ScopeListConverter();

  /**
   * Used for the multiplierInfo column in both the insert and the update bindings at index 22.
   */
  private final MultiplierInfoConverter __multiplierInfoConverter = new MultiplierInfoConverter();

  /**
   * Fills the entrypoint column, written in lower case in the SQL, from the entity's
   * getEntrypoint.
   */
  private final EntryPointConverter __entryPointConverter = new EntryPointConverter();

  /**
   * Stores the cardItems list at index 25 of both write statements and reads it back for every
   * query that builds entities.
   */
  private final CardItemListConverter __cardItemListConverter = new CardItemListConverter();

  /**
   * Only wires adapters and statements to the database. No SQL runs here, because each createQuery
   * below is called later, when its statement is first acquired and compiled.
   */
  public TicketInfoCardDaoImpl(final RoomDatabase __db) {
    // Assigned first, since every adapter and statement created below takes this same database.
    this.__db = __db;
    // The column list in the SQL and the binding order in bind() must agree position by position:
    // column n of the list takes placeholder n.
    this.__insertionAdapterOfTicketInfoCardEntity = new EntityInsertionAdapter<TicketInfoCardEntity>(__db) {
      // INSERT OR IGNORE means a row that would break a uniqueness or primary-key constraint is
      // skipped without an error, so inserting can never overwrite a card already stored; changes
      // to existing rows must go through update instead.
      @Override
      protected String createQuery() {
        // Twenty-six columns and twenty-six placeholders. Adding a column means appending it here
        // and in the UPDATE, adding a bind call at the next index in both bind methods, reading it
        // in every query method, and passing it to the TicketInfoCardEntity constructor in the
        // same position.
        return "INSERT OR IGNORE INTO `TicketInfoCard` (`id`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope`,`timetableWarning`,`multiplierInfo`,`entrypoint`,`lastHafasFetch`,`cardItems`,`validatedWithDevice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 26 in column order. Nullable values are tested first and bound
      // with bindNull, so bindString only ever receives non-null text. For example, a card without
      // a route gets NULL at index 13.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TicketInfoCardEntity entity) {
        // The id has no NULL branch, so an entity must carry a non-null id before it is written.
        statement.bindString(1, entity.getId());
        // Every converted value is tested for null rather than the raw field. The converter alone
        // decides whether a missing object becomes NULL or some text.
        final String _tmp = __validityInfoConverter.fromValidityInfo(entity.getValidityInfo());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Index 3 receives the converted passengers list; its converter's null result becomes NULL
        // in the column.
        final String _tmp_1 = __passengerConverter.fromPassengers(entity.getPassengers());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The customerVias text goes to index 4, matching the fourth column named in the INSERT.
        final String _tmp_2 = __customerViaConverter.fromCustomerVias(entity.getCustomerVias());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // Index 5 takes the connection, converted the same way and written as NULL when the
        // converter returns null.
        final String _tmp_3 = __connectionConverter.fromConnection(entity.getConnection());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The enum helpers switch on their argument, which throws NullPointerException on null in
        // Java, so the null test has to come before the helper call.
        if (entity.getState() == null) {
          statement.bindNull(6);
        } else {
          // The state is stored as its constant name: BOOKED is written as the text BOOKED.
          statement.bindString(6, orderStateToString(entity.getState()));
        }
        // The acquisitionInfo converter output, or NULL, fills index 7.
        final String _tmp_4 = __acquisitionInfoConverter.fromAcquisitionInfo(entity.getAcquisitionInfo());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        // Guarded like the state column, so orderItemTypeToString is never handed null.
        if (entity.getOrderItemType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, orderItemTypeToString(entity.getOrderItemType()));
        }
        // Indexes 9, 10 and 11 are three separate timestamps written by the same converter, so
        // they all share one text format.
        final String _tmp_5 = __localDateTimeConverter.fromLocalDateTime(entity.getDatetimeValidFrom());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        final String _tmp_6 = __localDateTimeConverter.fromLocalDateTime(entity.getDatetimeValidTo());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        // validTo is a distinct column from datetimeValidTo; getFromDate filters on
        // datetimeValidTo only.
        final String _tmp_7 = __localDateTimeConverter.fromLocalDateTime(entity.getValidTo());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        // The device id is plain text with no converter, bound as-is or as NULL.
        if (entity.getDeviceId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDeviceId());
        }
        // Index 13 takes the converted route.
        final String _tmp_8 = __routeConverter.fromRoute(entity.getRoute());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        // The productDescriptions list is converted as a whole and bound at index 14.
        final String _tmp_9 = __productDescriptionListConverter.fromProductDescriptions(entity.getProductDescriptions());
        if (_tmp_9 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_9);
        }
        // isInsured is a primitive boolean, so this column always gets 1 or 0 and never NULL.
        final int _tmp_10 = entity.isInsured() ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        // isPastJourney is a nullable Boolean kept as NULL, 1 or 0. A NULL here matters: every
        // query that filters on it uses = 0, = 1, IS 0 or IS 1, none of which matches NULL, so
        // such a card is returned only by getById, observeById, getByIds and existsById.
        final Integer _tmp_11;
        if (entity.isPastJourney() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (entity.isPastJourney() ? 1 : 0);
        }
        // The Integer step keeps the three states apart: null binds NULL, true binds 1, false
        // binds 0.
        if (_tmp_11 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_11);
        }
        // Index 17 holds the relevantReductions list as one converted text value.
        final String _tmp_12 = __relevantReductionListConverter.fromRelevantReductions(entity.getRelevantReductions());
        if (_tmp_12 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_12);
        }
        // Like isInsured, isAnonymous is primitive and always stored as 1 or 0.
        final int _tmp_13 = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(18, _tmp_13);
        // sortDate is the key every list query orders by through datetime(sortDate). A card saved
        // without one sorts ahead of all dated cards in the ascending upcoming queries and behind
        // them in the descending past queries.
        final String _tmp_14 = __localDateTimeConverter.fromLocalDateTime(entity.getSortDate());
        if (_tmp_14 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_14);
        }
        // The entity's reducedScope list goes through the scope list converter into index 20.
        final String _tmp_15 = __scopeListConverter.fromScopes(entity.getReducedScope());
        if (_tmp_15 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_15);
        }
        // Only two warning names exist; a null warning is stored as NULL rather than passed to the
        // helper.
        if (entity.getTimetableWarning() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, timetableWarningToString(entity.getTimetableWarning()));
        }
        // Index 22 holds the multiplierInfo text.
        final String _tmp_16 = __multiplierInfoConverter.fromMultiplierInfo(entity.getMultiplierInfo());
        if (_tmp_16 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_16);
        }
        // The entry point is taken from getEntrypoint and stored at index 23.
        final String _tmp_17 = __entryPointConverter.fromEntryPoint(entity.getEntrypoint());
        if (_tmp_17 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_17);
        }
        // lastHafasFetch shares the date converter but no query in this class filters or sorts on
        // it.
        final String _tmp_18 = __localDateTimeConverter.fromLocalDateTime(entity.getLastHafasFetch());
        if (_tmp_18 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_18);
        }
        // Index 25 takes the converted cardItems list.
        final String _tmp_19 = __cardItemListConverter.fromCardItems(entity.getCardItems());
        if (_tmp_19 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_19);
        }
        // validatedWithDevice is tri-state like isPastJourney, but no query here filters on it, so
        // a NULL only affects what reads return.
        final Integer _tmp_20;
        if (entity.getValidatedWithDevice() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = (entity.getValidatedWithDevice() ? 1 : 0);
        }
        // Placeholder 26 is the last one; the INSERT has exactly twenty-six, so no index is left
        // unbound.
        if (_tmp_20 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_20);
        }
      }
    };
    // Rewrites all 26 columns of the row whose id equals the entity's id. If no row has that id,
    // nothing is changed and, unlike insert, no row is created.
    this.__updateAdapterOfTicketInfoCardEntity = new EntityDeletionOrUpdateAdapter<TicketInfoCardEntity>(__db) {
      // The SET list follows the INSERT's column order, which lets the bind method below use the
      // same indexes 1 to 26.
      @Override
      protected String createQuery() {
        // OR REPLACE governs conflicts caused by the new values: should they collide with a
        // different row on a unique constraint, SQLite deletes that other row and completes the
        // update instead of aborting. The id column is set to the value it already has, so id
        // itself cannot cause such a collision.
        return "UPDATE OR REPLACE `TicketInfoCard` SET `id` = ?,`validityInfo` = ?,`passengers` = ?,`customerVias` = ?,`connection` = ?,`state` = ?,`acquisitionInfo` = ?,`orderItemType` = ?,`datetimeValidFrom` = ?,`datetimeValidTo` = ?,`validTo` = ?,`deviceId` = ?,`route` = ?,`productDescriptions` = ?,`isInsured` = ?,`isPastJourney` = ?,`relevantReductions` = ?,`isAnonymous` = ?,`sortDate` = ?,`reducedScope` = ?,`timetableWarning` = ?,`multiplierInfo` = ?,`entrypoint` = ?,`lastHafasFetch` = ?,`cardItems` = ?,`validatedWithDevice` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 26 are bound exactly as in the insertion adapter, so the two bind methods
      // must be changed together; this one adds only index 27.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TicketInfoCardEntity entity) {
        // Index 1 is the SET id = ? value, not the WHERE clause.
        statement.bindString(1, entity.getId());
        final String _tmp = __validityInfoConverter.fromValidityInfo(entity.getValidityInfo());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __passengerConverter.fromPassengers(entity.getPassengers());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __customerViaConverter.fromCustomerVias(entity.getCustomerVias());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __connectionConverter.fromConnection(entity.getConnection());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The same null guard before the enum helper as in the insert binding.
        if (entity.getState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, orderStateToString(entity.getState()));
        }
        final String _tmp_4 = __acquisitionInfoConverter.fromAcquisitionInfo(entity.getAcquisitionInfo());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        if (entity.getOrderItemType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, orderItemTypeToString(entity.getOrderItemType()));
        }
        // Timestamps are converted here just as on insert, so an updated card keeps the format the
        // datetime() queries rely on.
        final String _tmp_5 = __localDateTimeConverter.fromLocalDateTime(entity.getDatetimeValidFrom());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        final String _tmp_6 = __localDateTimeConverter.fromLocalDateTime(entity.getDatetimeValidTo());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7 = __localDateTimeConverter.fromLocalDateTime(entity.getValidTo());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDeviceId());
        }
        final String _tmp_8 = __routeConverter.fromRoute(entity.getRoute());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        final String _tmp_9 = __productDescriptionListConverter.fromProductDescriptions(entity.getProductDescriptions());
        if (_tmp_9 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_9);
        }
        // isInsured again binds 1 or 0, never NULL.
        final int _tmp_10 = entity.isInsured() ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        // An update with a null isPastJourney moves a card out of every upcoming and past query,
        // since no filter in this class matches NULL.
        final Integer _tmp_11;
        if (entity.isPastJourney() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (entity.isPastJourney() ? 1 : 0);
        }
        if (_tmp_11 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_11);
        }
        final String _tmp_12 = __relevantReductionListConverter.fromRelevantReductions(entity.getRelevantReductions());
        if (_tmp_12 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_12);
        }
        final int _tmp_13 = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(18, _tmp_13);
        final String _tmp_14 = __localDateTimeConverter.fromLocalDateTime(entity.getSortDate());
        if (_tmp_14 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_14);
        }
        final String _tmp_15 = __scopeListConverter.fromScopes(entity.getReducedScope());
        if (_tmp_15 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_15);
        }
        // A null warning clears the column to NULL on update.
        if (entity.getTimetableWarning() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, timetableWarningToString(entity.getTimetableWarning()));
        }
        final String _tmp_16 = __multiplierInfoConverter.fromMultiplierInfo(entity.getMultiplierInfo());
        if (_tmp_16 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_16);
        }
        final String _tmp_17 = __entryPointConverter.fromEntryPoint(entity.getEntrypoint());
        if (_tmp_17 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_17);
        }
        final String _tmp_18 = __localDateTimeConverter.fromLocalDateTime(entity.getLastHafasFetch());
        if (_tmp_18 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_18);
        }
        final String _tmp_19 = __cardItemListConverter.fromCardItems(entity.getCardItems());
        if (_tmp_19 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_19);
        }
        // Same three-way mapping as index 26 on insert.
        final Integer _tmp_20;
        if (entity.getValidatedWithDevice() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = (entity.getValidatedWithDevice() ? 1 : 0);
        }
        if (_tmp_20 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_20);
        }
        // Index 27 fills WHERE id = ?. It reuses the entity's own id, so SET and WHERE always get
        // the same value and a card cannot be moved to a new id through this statement.
        statement.bindString(27, entity.getId());
      }
    };
    // Shared by every deleteById call; each call binds the id afresh after acquiring the
    // statement.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is compared with =, so only an exact text match is deleted; an id with no row
        // deletes nothing and raises no error.
        final String _query = "DELETE FROM TicketInfoCard WHERE id = ?";
        return _query;
      }
    };
    // Parameterless statement shared by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every card, upcoming and past alike.
        final String _query = "DELETE FROM TicketInfoCard";
        return _query;
      }
    };
  }

  /**
   * withTransaction suspends until a transaction is open on this database, runs the lambda inside
   * it and commits only if the lambda finishes normally; an exception rolls back every change the
   * lambda made through this database.
   */
  @Override
  public Object insertOrUpdate(final TicketInfoCardEntity entity, final Continuation<? super Unit> $completion) {
    // The lambda receives the transaction's continuation and passes it on, so the default body
    // suspends and resumes inside the same transaction.
    return RoomDatabaseKt.withTransaction(__db, continuation -> upsertEntityDefault(entity, continuation), $completion);
  }

  // Runs the interface's default upsert; called inside the transaction above
  private Object upsertEntityDefault(final TicketInfoCardEntity entity, final Continuation $completion) {
    // DefaultImpls holds the body that TicketInfoCardDao declares for insertOrUpdate. This DAO is
    // passed as the receiver, so any DAO calls in that body run against the methods of this class.
    return TicketInfoCardDao.DefaultImpls.insertOrUpdate(TicketInfoCardDaoImpl.this, entity, $completion);
  }

  /**
   * Empty because every converter is created here as a field, so nothing has to be supplied to the
   * database from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes each constant's own name, so stored text equals the Java constant name. Renaming a
   * constant changes what new rows contain, and rows holding the old name then fail in
   * stringToOrderItemType.
   */
  private String orderItemTypeToString(final OrderItemType _value) {
    // Switching on a null enum throws NullPointerException; the write bindings test for null
    // before calling here.
    switch (_value) {
      case TIMETABLE: {
        return "TIMETABLE";
      }
      case SEASONTICKET: {
        return "SEASONTICKET";
      }
      case SHOP: {
        return "SHOP";
      }
      case MULTIPLIER: {
        return "MULTIPLIER";
      }
      case MORE: {
        return "MORE";
      }
      // Reached only if OrderItemType gains a constant not listed above; the write then fails with
      // IllegalArgumentException.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Inverse of orderItemTypeToString. Matching is exact and case-sensitive: SHOP gives
   * OrderItemType.SHOP, while shop in lower case throws.
   */
  private OrderItemType stringToOrderItemType(final String _value) {
    // A switch on a null String also throws NullPointerException, which is why every reader tests
    // isNull before calling here.
    switch (_value) {
      case "TIMETABLE": {
        return OrderItemType.TIMETABLE;
      }
      case "SEASONTICKET": {
        return OrderItemType.SEASONTICKET;
      }
      case "SHOP": {
        return OrderItemType.SHOP;
      }
      case "MULTIPLIER": {
        return OrderItemType.MULTIPLIER;
      }
      case "MORE": {
        return OrderItemType.MORE;
      }
      // This exception leaves call() through its finally block, so the cursor is still closed, and
      // the suspend call resumes with the exception instead of a result; one unreadable row fails
      // the whole query.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Maps the five OrderState constants to their names, for example CANCELLED to CANCELLED.
   */
  private String orderStateToString(final OrderState _value) {
    switch (_value) {
      case ACTIVE: {
        return "ACTIVE";
      }
      case REMOVED: {
        return "REMOVED";
      }
      case CANCELLED: {
        return "CANCELLED";
      }
      case BOOKED: {
        return "BOOKED";
      }
      case UNDONE: {
        return "UNDONE";
      }
      // Only a constant outside the five listed cases arrives here.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses orderStateToString. Text such as Cancelled differs in case from CANCELLED and
   * therefore throws.
   */
  private OrderState stringToOrderState(final String _value) {
    switch (_value) {
      case "ACTIVE": {
        return OrderState.ACTIVE;
      }
      case "REMOVED": {
        return OrderState.REMOVED;
      }
      case "CANCELLED": {
        return OrderState.CANCELLED;
      }
      case "BOOKED": {
        return OrderState.BOOKED;
      }
      case "UNDONE": {
        return OrderState.UNDONE;
      }
      // Unknown state text in any row makes the read of that query throw.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Only ITINERARY and ALTERNATIVE_SERVICES can be written to the timetableWarning column.
   */
  private String timetableWarningToString(final TimetableWarning _value) {
    switch (_value) {
      case ITINERARY: {
        return "ITINERARY";
      }
      case ALTERNATIVE_SERVICES: {
        return "ALTERNATIVE_SERVICES";
      }
      // A third TimetableWarning constant would be rejected here until a case is added for it.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Accepts exactly the two names that timetableWarningToString writes.
   */
  private TimetableWarning stringToTimetableWarning(final String _value) {
    switch (_value) {
      case "ITINERARY": {
        return TimetableWarning.ITINERARY;
      }
      case "ALTERNATIVE_SERVICES": {
        return TimetableWarning.ALTERNATIVE_SERVICES;
      }
      // Any other stored text throws and fails the read that met it.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Resolves to the new row's rowid. When OR IGNORE skips the row because of a constraint
   * conflict, nothing is inserted and the Android statement reports -1 instead.
   */
  @Override
  public Object insert(final TicketInfoCardEntity entity,
      final Continuation<? super Long> $completion) {
    // Inside call(), setTransactionSuccessful() is reached only if the adapter call returns without
    // throwing, while endTransaction() in the finally block runs on every path, including after an exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId takes the shared INSERT statement, fills it through bind above, runs
          // it and gives the statement back.
          final Long _result = __insertionAdapterOfTicketInfoCardEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Completes with Unit whether or not a row with the entity's id existed.
   */
  @Override
  public Object update(final TicketInfoCardEntity entity,
      final Continuation<? super Unit> $completion) {
    // Same bracket as insert: setTransactionSuccessful() only after the update returns, and
    // endTransaction() always.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so callers cannot
          // tell an absent id (0 rows) from a real update.
          __updateAdapterOfTicketInfoCardEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Takes a whole list; an empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public Object updateAll(final List<TicketInfoCardEntity> entities,
      final Continuation<? super Unit> $completion) {
    // The whole list goes through one bracket, so an exception on any entity means
    // setTransactionSuccessful() is never reached for the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity in list order on one statement;
          // entities whose id has no row are passed over without error.
          __updateAdapterOfTicketInfoCardEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Unlike insert, no row ids come back. Each entity goes through the same INSERT OR IGNORE, so
   * conflicting entities are dropped one by one while the others are stored.
   */
  @Override
  public Object insertAll(final List<TicketInfoCardEntity> ticketInfoCardEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list, so the batch commits once, and an exception while
        // binding any entity, for instance from a converter, rolls back the entities already
        // inserted in this call.
        __db.beginTransaction();
        try {
          // If the table enforces uniqueness on id, a list holding the same id twice keeps the
          // first entity and ignores the second.
          __insertionAdapterOfTicketInfoCardEntity.insert(ticketInfoCardEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes at most the rows whose id equals the argument exactly; completes with Unit even when
   * none matched.
   */
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is obtained before either try. The finally blocks then run in a fixed
        // order: endTransaction() first, then release(_stmt) for this statement, whether the delete succeeds or
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The statement has a single placeholder, so index 1 is the only one to bind.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows that executeUpdateDelete returns is not passed back to the
            // caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing hands the cached statement back for the next deleteById; skipping it would
          // force later calls onto new statements.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears the whole table in one transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same nesting as deleteById, with nothing to bind: endTransaction() runs before release(_stmt) on every
        // path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Any Flow from the observe methods re-runs after this commits and then emits an empty
            // list or null.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returned on every path, like the release in deleteById.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Counts cards whose isPastJourney equals the flag: true counts past cards and false upcoming
   * ones.
   */
  @Override
  public Object countByPastJourney(final boolean isPastJourney,
      final Continuation<? super Integer> $completion) {
    // = ? matches only rows holding the bound value, so cards with NULL isPastJourney fall into
    // neither count; COUNT(id) also skips rows whose id is NULL.
    final String _sql = "SELECT COUNT(id) FROM TicketInfoCard WHERE isPastJourney = ? ";
    // Takes a query object from Room's pool sized for one argument; it must be released when the
    // read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the write bindings use for this column.
    final int _tmp = isPastJourney ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: a single read needs none. The cancellation signal is handed to
    // execute together with the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query runs when the coroutine executes call(), not when countByPastJourney is
        // invoked.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY yields exactly one row, so the 0 fallback only covers a
          // cursor that cannot move to its first row.
          if (_cursor.moveToFirst()) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
          } else {
            // Falls back to 0 rather than null, so the caller always receives a number.
            _result = 0;
          }
          return _result;
        } finally {
          // Both closing and releasing run even if reading throws. After release the pooled query
          // may be reused by another caller, so it must not be touched here again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Gives the card with this id, or null when no row has it. The same read logic appears in
   * getById and findById.
   */
  @Override
  public Flow<TicketInfoCardEntity> observeById(final String id) {
    // Filters on id alone; findById adds isPastJourney IS 0 on top of this.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE id = ? ";
    // The query is acquired and bound once, outside the callable, because every re-run of the flow
    // reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every emission of the flow is for this same id.
    _statement.bindString(_argIndex, id);
    // The table list names what to watch: each committed write to TicketInfoCard, whether or not
    // it touched this id, re-runs call() and emits its fresh result, so the same card can be
    // emitted again after unrelated writes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TicketInfoCard"}, new Callable<TicketInfoCardEntity>() {
      @Override
      public TicketInfoCardEntity call() throws Exception {
        // false means the cursor is not copied into memory first; rows are read straight from the
        // query's window.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before any row is read, so the
          // order of columns in the table does not matter. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing, which stops the run instead of
          // reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // Assigned exactly once in either branch below, which final requires.
          final TicketInfoCardEntity _result;
          // Only the first row is read. An id with no row gives null, and the flow emits that null
          // as a value.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // Read without an isNull test, in line with the non-null id the write bindings
            // require.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
            // Testing isNull first means the converter receives null for a NULL column rather than
            // whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            // The converter runs even for null text, so it decides what a missing validityInfo
            // becomes in the entity.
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            // Enum columns are handled the other way round from converters: a NULL column gives
            // null directly and the helper is called only with real text.
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // Text outside the five state names throws here and the whole run of call() fails.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            // deviceId needs no conversion: NULL gives null and anything else is the stored text.
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            // Read as an int where any nonzero value counts as true: 1 and, say, 2 give true, 0
            // gives false.
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            // The Integer step carries NULL separately from 0 so the Boolean can come out as null,
            // false or true.
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            // NULL yields null; otherwise 0 yields false and any other number yields true.
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Arguments are positional and follow the constructor's parameter order, which matches
            // the INSERT's column order. Swapping two arguments of the same type, such as the
            // three LocalDateTime values, would still compile but put dates in the wrong fields.
            _result = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
          } else {
            // No matching row: the flow emits null and keeps watching the table for a card with
            // this id to appear.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query stays acquired because the flow calls
          // call() again on the next change to the table.
          _cursor.close();
        }
      }

      // Runs when this callable is garbage-collected, which can only happen once the flow and its
      // collectors no longer reference it; only then is the pooled query returned. The garbage
      // collector decides when that is.
      @Override
      protected void finalize() {
        // After this release the bound id is gone, so the callable must not run again; by this
        // point nothing can call it.
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the row observeById watches. Completes with the card or null, and ignores
   * isPastJourney entirely.
   */
  @Override
  public Object getById(final String id,
      final Continuation<? super TicketInfoCardEntity> $completion) {
    final String _sql = "SELECT * FROM TicketInfoCard WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Passed to execute, which can cancel the signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TicketInfoCardEntity>() {
      @Override
      public TicketInfoCardEntity call() throws Exception {
        // Runs on Room's query executor, away from the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same by-name index lookup as in observeById, done once for the single row this
          // query can return.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          final TicketInfoCardEntity _result;
          // As in observeById, only the first matching row is turned into an entity.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // Unknown state text throws, so getById fails rather than returning a card with a
              // guessed state.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            // A NULL in isInsured reaches getInt without an isNull test, since the write bindings
            // never store NULL there.
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Built with the same positional argument list as in observeById; both must change
            // with the entity's constructor.
            _result = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
          } else {
            // An absent id completes the call with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the flow readers, this one-shot read gives its query back right after closing
          // the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final String id,
      final Continuation<? super TicketInfoCardEntity> $completion) {
    // IS 0 matches only rows holding 0. NULL IS 0 is false, so a card whose isPastJourney is NULL
    // is not found here although getById finds it, and a past card holding 1 also gives null.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE id = ? AND isPastJourney IS 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument; the 0 is written into the SQL itself rather than bound.
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read without a transaction, cancellable through the signal like getById.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TicketInfoCardEntity>() {
      @Override
      public TicketInfoCardEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          final TicketInfoCardEntity _result;
          // At most the first row is used: one card for the id, or none when the id is absent or
          // the card is past or unclassified.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              // Order item text other than the five names throws IllegalArgumentException from the
              // helper.
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              // A row reaching this point holds 0, so the card returned by findById always has
              // isPastJourney false.
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // The same 26 positional arguments as the other readers.
            _result = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
          } else {
            // null also covers an id that exists but belongs to a past or unclassified card.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closed and released in the finally block, including when a helper throws mid-row.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads one page of upcoming cards (isPastJourney 0) in ascending sortDate order; a page past
   * the end completes with an empty list.
   */
  @Override
  public Object getPage(final int offset, final int limit,
      final Continuation<? super List<TicketInfoCardEntity>> $completion) {
    // datetime(sortDate) parses the stored text before sorting, so cards are ordered by time
    // rather than by raw text; ascending order puts NULL keys first, because SQLite ranks NULL
    // below every value.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE isPastJourney = 0 ORDER BY "
            + " datetime(sortDate) ASC LIMIT ? offset ?";
    // Two arguments: the first ? belongs to LIMIT and the second to offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit fills placeholder 1 and the offset placeholder 2, the reverse of the parameter
    // order. For example, offset 20 and limit 10 return sorted rows 21 to 30; SQLite treats a
    // negative limit as no cap.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // SQLite treats a negative offset as 0.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction; a write committed between two getPage calls can shift which rows
    // land on which page.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // Sized from the cursor's row count, so the list does not grow while rows are added.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once; an empty result
          // leaves an empty list, never null.
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // A row with an unknown state stops the loop with an exception, so none of the page
              // is returned.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            // isInsured is read without an isNull check because it is written from a primitive
            // boolean.
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // One entity per row, built with the same argument order as every other reader.
            _item = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            // Appended in cursor order, which keeps the ascending datetime(sortDate) order of the
            // SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here, since this read is not re-run.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Gives the first limit upcoming cards, earliest sortDate first. The filter and order are the
   * same as getPage with offset 0, so NULL or unparseable sortDate values lead the list.
   */
  @Override
  public Flow<List<TicketInfoCardEntity>> observeAll(final int limit) {
    // The first page of getPage with no offset, watched instead of read once.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE isPastJourney = 0 ORDER BY datetime(sortDate) ASC LIMIT ?";
    // One argument, the limit, bound once for the life of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Every commit to TicketInfoCard re-runs call(), so the emitted list follows inserts, updates
    // and deletes, including a card moving to the past when its isPastJourney becomes 1.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TicketInfoCard"}, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // A new list is built on every run, so an emitted list is never changed after it is
          // emitted.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          // Each run re-reads the whole limited result; nothing is carried over from the previous
          // emission.
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // An unknown state in any row makes this run throw, which ends the flow with that
              // exception.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Positional arguments in constructor order, as in the other readers.
            _item = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is per run; the query is kept for the next run and released in finalize.
          _cursor.close();
        }
      }

      // Called only once the callable itself is collected by the garbage collector, so the pooled
      // query stays held while the flow is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TicketInfoCardEntity>> observePast(final int limit) {
    // Watches past cards, latest sortDate first. For example, limit 5 emits the five past cards
    // with the latest sort dates, and the list changes whenever a write to the table alters that
    // set.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE isPastJourney = 1 ORDER BY datetime(sortDate) DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is fixed for the flow's lifetime; a different size needs a new call.
    _statement.bindLong(_argIndex, limit);
    // Re-runs on every committed write to TicketInfoCard, just like observeAll.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TicketInfoCard"}, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // Pre-sized from the cursor count; at most limit entries when limit is positive.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // Unknown state text ends this emission with an exception as in the other readers.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Built with the same 26 arguments in constructor order.
            _item = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query is kept for later runs; only the cursor closes here.
          _cursor.close();
        }
      }

      // Returns the query to the pool once the garbage collector reclaims this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Past counterpart of getPage: latest sortDate first, with NULL or unparseable sort keys
   * at the end. Example: offset 0 and limit 15 give the 15 most recent past cards.
   */
  @Override
  public Object getPastPage(final int offset, final int limit,
      final Continuation<? super List<TicketInfoCardEntity>> $completion) {
    // Binds like getPage: limit at placeholder 1, offset at 2. Following the example above, offset
    // 15 and limit 15 give the 16th to 30th most recent past cards.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE isPastJourney = 1 ORDER BY datetime(sortDate) DESC LIMIT ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit takes placeholder 1 even though offset comes first in the signature.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read on the query executor, cancellable through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // One entry per returned row, no more than limit when limit is positive.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // A single unreadable state fails the whole page.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Same positional argument order as every other reader.
            _item = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released at once, since the page is read only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with every past card (isPastJourney IS 1) whose datetimeValidTo lies strictly before
   * fromDate, plus past cards with no datetimeValidTo; the result is unordered and unlimited.
   */
  @Override
  public Object getFromDate(final LocalDateTime fromDate,
      final Continuation<? super List<TicketInfoCardEntity>> $completion) {
    // The test is strict: a card valid until one minute before fromDate matches, one valid until
    // exactly fromDate does not. Stored text that datetime() cannot parse becomes NULL and fails
    // the comparison, so such a card is left out unless the column itself is NULL.
    final String _sql = "SELECT * FROM TicketInfoCard WHERE ( datetime(datetimeValidTo) < datetime(?) OR datetimeValidTo IS NULL) AND (isPastJourney IS 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter goes through the same converter as the stored columns, so both sides reach
    // datetime() in the same text form.
    final String _tmp = __localDateTimeConverter.fromLocalDateTime(fromDate);
    // If the converter returns null, NULL is bound; datetime(NULL) is NULL and the comparison is
    // never true, so only past cards whose datetimeValidTo is NULL come back.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read without a transaction, like the other one-shot queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // The sizing and loop match the other list readers; the cursor's temporaries start at
          // _tmp_1 because _tmp already holds the bound date text.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            // Everything from here is the standard row read, with names shifted by one against the
            // other methods.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidityInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidityInfo);
            }
            _tmpValidityInfo = __validityInfoConverter.toValidityInfo(_tmp_1);
            final List<Passenger> _tmpPassengers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
            }
            _tmpPassengers = __passengerConverter.toPassengers(_tmp_2);
            final List<CustomerVia> _tmpCustomerVias;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCustomerVias)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomerVias);
            }
            _tmpCustomerVias = __customerViaConverter.toCustomerVias(_tmp_3);
            final Connection _tmpConnection;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_4);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfState);
              // Text outside the five state names throws and fails the whole list.
              _tmpState = stringToOrderState(_tmp_5);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_6);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_7);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final LocalDateTime _tmpValidTo;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_10);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_11);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_12);
            final boolean _tmpIsInsured;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_13 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_14 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_14 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_15);
            final boolean _tmpIsAnonymous;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_16 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_17);
            final List<Scope> _tmpReducedScope;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_18);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_19;
              _tmp_19 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_19);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_20);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_21);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_22);
            final List<CardItem> _tmpCardItems;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_23);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_24;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_24 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_24 != 0;
            }
            // Same 26 positional arguments as elsewhere.
            _item = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool right after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Tells whether a card has exactly this id. The comparison uses =, so it is case-sensitive and
   * treats every character literally.
   */
  @Override
  public Object existsById(final String id, final Continuation<? super Boolean> $completion) {
    // EXISTS yields 1 or 0 and stops at the first match without reading the card's columns, so no
    // converter or enum helper runs and an unreadable stored value cannot make this call throw.
    final String _sql = "SELECT EXISTS(SELECT * FROM TicketInfoCard WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as text and compared exactly, as in deleteById.
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS always produces one row, so this branch is the normal path.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // The 1 or 0 from EXISTS becomes true or false.
            _result = _tmp != 0;
          } else {
            // Only reached if the cursor cannot move to its single row; false is returned instead
            // of null.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after closing, as in the other one-shot reads.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches the cards for several ids in one query; the SQL text is built per call because the
   * number of placeholders depends on the list size.
   */
  @Override
  public Object getByIds(final List<String> ids,
      final Continuation<? super List<TicketInfoCardEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is opened here and closed after the placeholders are appended.
    _stringBuilder.append("SELECT * FROM TicketInfoCard WHERE id in (");
    // ids is read for its size before anything else, so a null list throws here before any SQL is
    // built.
    final int _inputSize = ids.size();
    // Writes one ? per id separated by commas: three ids give id in (?,?,?). An empty list gives
    // id in (), which SQLite accepts as never true, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // There are no fixed arguments besides the ids, hence the 0; the pooled query is sized to
    // match the placeholders.
    final int _argCount = 0 + _inputSize;
    // Pooled queries are keyed by argument count, so lists of different sizes take different query
    // objects.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order from index 1, one placeholder per element; a very large list can exceed
    // SQLite's cap on bound parameters and fail when the statement is prepared.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The bound query is captured by the callable and run on the query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TicketInfoCardEntity>>() {
      @Override
      public List<TicketInfoCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityInfo");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfCustomerVias = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVias");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfAcquisitionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisitionInfo");
          final int _cursorIndexOfOrderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemType");
          final int _cursorIndexOfDatetimeValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidFrom");
          final int _cursorIndexOfDatetimeValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "datetimeValidTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfProductDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescriptions");
          final int _cursorIndexOfIsInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsured");
          final int _cursorIndexOfIsPastJourney = CursorUtil.getColumnIndexOrThrow(_cursor, "isPastJourney");
          final int _cursorIndexOfRelevantReductions = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantReductions");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfSortDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sortDate");
          final int _cursorIndexOfReducedScope = CursorUtil.getColumnIndexOrThrow(_cursor, "reducedScope");
          final int _cursorIndexOfTimetableWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableWarning");
          final int _cursorIndexOfMultiplierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierInfo");
          final int _cursorIndexOfEntrypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entrypoint");
          final int _cursorIndexOfLastHafasFetch = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHafasFetch");
          final int _cursorIndexOfCardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "cardItems");
          final int _cursorIndexOfValidatedWithDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "validatedWithDevice");
          // Holds at most one entry per distinct matching id.
          final List<TicketInfoCardEntity> _result = new ArrayList<TicketInfoCardEntity>(_cursor.getCount());
          // Rows come back in SQLite's order, not the order of ids. An id listed twice still
          // yields its row once and absent ids are simply missing, so callers matching results to
          // requests must go by each card's id.
          while (_cursor.moveToNext()) {
            final TicketInfoCardEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ValidityInfo _tmpValidityInfo;
            final String _tmp;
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
            final Connection _tmpConnection;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
            }
            _tmpConnection = __connectionConverter.toConnection(_tmp_3);
            final OrderState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfState);
              // One row with unknown state text fails the whole call.
              _tmpState = stringToOrderState(_tmp_4);
            }
            final AcquisitionInfo _tmpAcquisitionInfo;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAcquisitionInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAcquisitionInfo);
            }
            _tmpAcquisitionInfo = __acquisitionInfoConverter.toAcquisitionInfo(_tmp_5);
            final OrderItemType _tmpOrderItemType;
            if (_cursor.isNull(_cursorIndexOfOrderItemType)) {
              _tmpOrderItemType = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfOrderItemType);
              _tmpOrderItemType = stringToOrderItemType(_tmp_6);
            }
            final LocalDateTime _tmpDatetimeValidFrom;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidFrom)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDatetimeValidFrom);
            }
            _tmpDatetimeValidFrom = __localDateTimeConverter.toLocalDateTime(_tmp_7);
            final LocalDateTime _tmpDatetimeValidTo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDatetimeValidTo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDatetimeValidTo);
            }
            _tmpDatetimeValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_8);
            final LocalDateTime _tmpValidTo;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfValidTo);
            }
            _tmpValidTo = __localDateTimeConverter.toLocalDateTime(_tmp_9);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final Route _tmpRoute;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __routeConverter.toRoute(_tmp_10);
            final List<ProductDescription> _tmpProductDescriptions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductDescriptions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProductDescriptions);
            }
            _tmpProductDescriptions = __productDescriptionListConverter.toProductDescriptions(_tmp_11);
            final boolean _tmpIsInsured;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsInsured);
            _tmpIsInsured = _tmp_12 != 0;
            final Boolean _tmpIsPastJourney;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsPastJourney)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsPastJourney);
            }
            if (_tmp_13 == null) {
              _tmpIsPastJourney = null;
            } else {
              _tmpIsPastJourney = _tmp_13 != 0;
            }
            final List<RelevantReduction> _tmpRelevantReductions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRelevantReductions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRelevantReductions);
            }
            _tmpRelevantReductions = __relevantReductionListConverter.toRelevantReductions(_tmp_14);
            final boolean _tmpIsAnonymous;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_15 != 0;
            final LocalDateTime _tmpSortDate;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSortDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSortDate);
            }
            _tmpSortDate = __localDateTimeConverter.toLocalDateTime(_tmp_16);
            final List<Scope> _tmpReducedScope;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfReducedScope)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfReducedScope);
            }
            _tmpReducedScope = __scopeListConverter.toScopes(_tmp_17);
            final TimetableWarning _tmpTimetableWarning;
            if (_cursor.isNull(_cursorIndexOfTimetableWarning)) {
              _tmpTimetableWarning = null;
            } else {
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfTimetableWarning);
              _tmpTimetableWarning = stringToTimetableWarning(_tmp_18);
            }
            final MultiplierInfo _tmpMultiplierInfo;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfMultiplierInfo)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfMultiplierInfo);
            }
            _tmpMultiplierInfo = __multiplierInfoConverter.toMultiplierInfo(_tmp_19);
            final EntryPoint _tmpEntrypoint;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEntrypoint)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEntrypoint);
            }
            _tmpEntrypoint = __entryPointConverter.toEntryPoint(_tmp_20);
            final LocalDateTime _tmpLastHafasFetch;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfLastHafasFetch)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfLastHafasFetch);
            }
            _tmpLastHafasFetch = __localDateTimeConverter.toLocalDateTime(_tmp_21);
            final List<CardItem> _tmpCardItems;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCardItems)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCardItems);
            }
            _tmpCardItems = __cardItemListConverter.toCardItems(_tmp_22);
            final Boolean _tmpValidatedWithDevice;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfValidatedWithDevice)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfValidatedWithDevice);
            }
            if (_tmp_23 == null) {
              _tmpValidatedWithDevice = null;
            } else {
              _tmpValidatedWithDevice = _tmp_23 != 0;
            }
            // Named _item_1 because _item is the loop variable over ids above; the arguments
            // follow the same constructor order as elsewhere.
            _item_1 = new TicketInfoCardEntity(_tmpId,_tmpValidityInfo,_tmpPassengers,_tmpCustomerVias,_tmpConnection,_tmpState,_tmpAcquisitionInfo,_tmpOrderItemType,_tmpDatetimeValidFrom,_tmpDatetimeValidTo,_tmpValidTo,_tmpDeviceId,_tmpRoute,_tmpProductDescriptions,_tmpIsInsured,_tmpIsPastJourney,_tmpRelevantReductions,_tmpIsAnonymous,_tmpSortDate,_tmpReducedScope,_tmpTimetableWarning,_tmpMultiplierInfo,_tmpEntrypoint,_tmpLastHafasFetch,_tmpCardItems,_tmpValidatedWithDevice);
            // Added in cursor order, which need not follow the order of the ids passed in.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after closing the cursor, whether the loop finished or threw.
          _statement.release();
        }
      }
    }, $completion);
  }
}
