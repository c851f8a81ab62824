/*
 * Backs a Room database of eleven tables at schema version 27 and hands out one DAO object per DAO
 * interface, each built on first request and bound to this instance. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates or drops the tables and compares the on-disk layout with
 * the expected one. On every open, the delegate switches on foreign keys and starts the
 * invalidation tracker before running user callbacks. The eleven table names recur in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema,
 * so adding or renaming a table means changing all five. getAutoMigrations supplies the version
 * steps Room applies on upgrade, and getRequiredTypeConverters tells Room which converter classes
 * each DAO implementation depends on.
 */
package at.talrerix.ts.data.local;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.PritaLiaDao;
import app.dao.PritaLiaDaoImpl;
import app.dao.DisabledUndoDao;
import app.dao.DisabledUndoDaoImpl;
import app.dao.DiscountCardDaoImpl;
import app.dao.DiscountCardWidgetDaoImpl;
import app.dao.DiscountCardWidgetRelationshipDao;
import app.dao.ElvaTiaDao;
import app.dao.FavoriteInfoCardDao;
import app.dao.FavoriteInfoCardDaoImpl;
import app.dao.KkmsDiscountCardDaoImpl;
import app.dao.KkmsElvaTiaDao;
import app.dao.OrderItemDao;
import app.dao.OrderItemDaoImpl;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistoryDaoImpl;
import app.dao.TicketInfoCardDao;
import app.dao.TicketInfoCardDaoImpl;
import app.dao.UserDiscountCardDao;
import app.dao.UserDiscountCardDaoImpl;
import app.dao.WidgetRelationshipDao;
import app.dao.WidgetRelationshipDaoImpl;

/**
 * The DAO getters below override MainDB's accessors. Each one passes this instance to its
 * implementation, so every DAO runs its queries, transactions and change notifications through
 * this one database object.
 */
public final class MainDB_Impl extends MainDB {
  /**
   * All eleven DAO fields are volatile because the getters read them without a lock. Without
   * volatile, a thread could see a non-null reference published by another thread before that
   * object's constructor writes were visible. A null field only means the DAO has not been
   * requested yet, and nothing in this class ever resets a field to null.
   */
  private volatile TicketInfoCardDao ticketInfoCardDaoField;

  private volatile FavoriteInfoCardDao favoriteInfoCardDaoField;

  private volatile PritaLiaDao pritaLiaDaoField;

  private volatile OrderItemDao orderItemDaoField;

  private volatile DisabledUndoDao disabledUndoDaoField;

  /**
   * Once set, this holds a KkmsDiscountCardDaoImpl, although the field is typed by the
   * KkmsElvaTiaDao interface.
   */
  private volatile KkmsElvaTiaDao kkmsElvaTiaDaoField;

  /**
   * Once set, this holds a DiscountCardDaoImpl, although the field is typed by the ElvaTiaDao
   * interface.
   */
  private volatile ElvaTiaDao elvaTiaDaoField;

  private volatile SearchHistoryDao searchHistoryDaoField;

  private volatile UserDiscountCardDao userDiscountCardDaoField;

  private volatile WidgetRelationshipDao widgetRelationshipDaoField;

  /**
   * Once set, this holds a DiscountCardWidgetDaoImpl, although the field is typed by the
   * relationship interface.
   */
  private volatile DiscountCardWidgetRelationshipDao discountCardWidgetRelationshipDaoField;

  // Each DAO is created lazily once, checked again under the database lock
  @Override
  public PritaLiaDao pritaLiaDao() {
    // This is the fast path. After the first successful call, this unsynchronized read alone
    // returns the cached DAO and no lock is taken.
    if (pritaLiaDaoField != null) {
      return pritaLiaDaoField;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have built and stored the DAO
        // between the first check and entering the lock. Without it, two instances could be
        // created, and callers that already received the first one would hold a different object
        // from the one finally stored.
        if(pritaLiaDaoField == null) {
          pritaLiaDaoField = new PritaLiaDaoImpl(this);
        }
        // Returning inside the lock yields either the instance just built or the one another
        // thread stored first. In both cases it is the single instance every later call will get.
        return pritaLiaDaoField;
      }
    }
  }

  /**
   * This follows the same lazy, locked pattern as pritaLiaDao(). Callers may keep the returned
   * object, because later calls return that same instance.
   */
  @Override
  public DisabledUndoDao disabledUndoDao() {
    if (disabledUndoDaoField != null) {
      return disabledUndoDaoField;
    } else {
      synchronized(this) {
        if(disabledUndoDaoField == null) {
          disabledUndoDaoField = new DisabledUndoDaoImpl(this);
        }
        return disabledUndoDaoField;
      }
    }
  }

  /**
   * Every getter locks on the same monitor, this. So first-time construction of two different DAOs
   * by two threads runs one after the other, not in parallel.
   */
  @Override
  public DiscountCardWidgetRelationshipDao discountCardWidgetRelationshipDao() {
    if (discountCardWidgetRelationshipDaoField != null) {
      return discountCardWidgetRelationshipDaoField;
    } else {
      synchronized(this) {
        if(discountCardWidgetRelationshipDaoField == null) {
          // The interface and implementation names differ here. DiscountCardWidgetDaoImpl is the
          // class registered for this interface in getRequiredTypeConverters() as well.
          discountCardWidgetRelationshipDaoField = new DiscountCardWidgetDaoImpl(this);
        }
        return discountCardWidgetRelationshipDaoField;
      }
    }
  }

  /**
   * The caller only sees the ElvaTiaDao interface. Which class serves it is decided solely by the
   * construction line below.
   */
  @Override
  public ElvaTiaDao elvaTiaDao() {
    if (elvaTiaDaoField != null) {
      return elvaTiaDaoField;
    } else {
      synchronized(this) {
        if(elvaTiaDaoField == null) {
          // ElvaTiaDao is backed by DiscountCardDaoImpl, the same pairing used in getRequiredTypeConverters().
          elvaTiaDaoField = new DiscountCardDaoImpl(this);
        }
        return elvaTiaDaoField;
      }
    }
  }

  /**
   * Returns the FavoriteInfoCardDaoImpl, built once on first request.
   */
  @Override
  public FavoriteInfoCardDao favoriteInfoCardDao() {
    if (favoriteInfoCardDaoField != null) {
      return favoriteInfoCardDaoField;
    } else {
      synchronized(this) {
        if(favoriteInfoCardDaoField == null) {
          favoriteInfoCardDaoField = new FavoriteInfoCardDaoImpl(this);
        }
        return favoriteInfoCardDaoField;
      }
    }
  }

  /**
   * KkmsElvaTiaDao is served by KkmsDiscountCardDaoImpl. This is the same pairing that
   * getRequiredTypeConverters() registers for this interface, so changing the class here means
   * changing it there too.
   */
  @Override
  public KkmsElvaTiaDao kkmsElvaTiaDao() {
    if (kkmsElvaTiaDaoField != null) {
      return kkmsElvaTiaDaoField;
    } else {
      synchronized(this) {
        if(kkmsElvaTiaDaoField == null) {
          kkmsElvaTiaDaoField = new KkmsDiscountCardDaoImpl(this);
        }
        return kkmsElvaTiaDaoField;
      }
    }
  }

  /**
   * Returns the OrderItemDaoImpl, built once. Because OrderItem rows reference TicketInfoCard by
   * id, writes through this DAO depend on the matching card row existing.
   */
  @Override
  public OrderItemDao orderItemDao() {
    if (orderItemDaoField != null) {
      return orderItemDaoField;
    } else {
      synchronized(this) {
        if(orderItemDaoField == null) {
          orderItemDaoField = new OrderItemDaoImpl(this);
        }
        return orderItemDaoField;
      }
    }
  }

  /**
   * Returns the SearchHistoryDaoImpl, built once on first request.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDaoField != null) {
      return searchHistoryDaoField;
    } else {
      synchronized(this) {
        if(searchHistoryDaoField == null) {
          searchHistoryDaoField = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDaoField;
      }
    }
  }

  /**
   * Returns the TicketInfoCardDaoImpl, built once. Deletes issued through it cascade into
   * PritaLia, OrderItem, DisabledUndo and WidgetRelationship, because onOpen enables foreign keys.
   */
  @Override
  public TicketInfoCardDao ticketInfoCardDao() {
    if (ticketInfoCardDaoField != null) {
      return ticketInfoCardDaoField;
    } else {
      synchronized(this) {
        if(ticketInfoCardDaoField == null) {
          ticketInfoCardDaoField = new TicketInfoCardDaoImpl(this);
        }
        return ticketInfoCardDaoField;
      }
    }
  }

  /**
   * Returns the UserDiscountCardDaoImpl, built once on first request.
   */
  @Override
  public UserDiscountCardDao userDiscountCardDao() {
    if (userDiscountCardDaoField != null) {
      return userDiscountCardDaoField;
    } else {
      synchronized(this) {
        if(userDiscountCardDaoField == null) {
          userDiscountCardDaoField = new UserDiscountCardDaoImpl(this);
        }
        return userDiscountCardDaoField;
      }
    }
  }

  /**
   * Returns the WidgetRelationshipDaoImpl, built once on first request.
   */
  @Override
  public WidgetRelationshipDao widgetRelationshipDao() {
    if (widgetRelationshipDaoField != null) {
      return widgetRelationshipDaoField;
    } else {
      synchronized(this) {
        if(widgetRelationshipDaoField == null) {
          widgetRelationshipDaoField = new WidgetRelationshipDaoImpl(this);
        }
        return widgetRelationshipDaoField;
      }
    }
  }

  /**
   * Empties every table inside one transaction, then checkpoints the log and compacts the file.
   * The tables themselves, room_master_table and the stored schema version are left in place, so
   * the database stays at version 27 with no rows.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread and the builder did not allow
    // main-thread queries. The deletes, the checkpoint and VACUUM can all block for a noticeable
    // time.
    super.assertNotMainThread();
    // Requesting the writable database opens it if needed, which runs creation or migration and
    // then onOpen before any delete below executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly. That way, when the
      // outermost transaction ends, the invalidation tracker is refreshed and observers of the
      // cleared tables are notified.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // TicketInfoCard is deleted first. Through ON DELETE CASCADE this also removes every
      // OrderItem, DisabledUndo and WidgetRelationship row, plus the PritaLia rows whose
      // orderPartId is set. The explicit PritaLia delete that follows then catches the rows whose
      // orderPartId is NULL.
      _db.execSQL("DELETE FROM `TicketInfoCard`");
      _db.execSQL("DELETE FROM `FavoriteInfoCard`");
      _db.execSQL("DELETE FROM `PritaLia`");
      _db.execSQL("DELETE FROM `OrderItem`");
      _db.execSQL("DELETE FROM `DisabledUndo`");
      _db.execSQL("DELETE FROM `KkmsDiscountCard`");
      _db.execSQL("DELETE FROM `SearchHistoryEntry`");
      _db.execSQL("DELETE FROM `DiscountCard`");
      _db.execSQL("DELETE FROM `UserAddedDiscountCard`");
      _db.execSQL("DELETE FROM `WidgetRelationship`");
      _db.execSQL("DELETE FROM `DiscountCardWidgetRelationship`");
      // This is reached only when all eleven deletes succeeded. If any delete throws, the
      // transaction is not marked successful, so endTransaction rolls back and no table is left
      // half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. The checkpoint and VACUUM below therefore also run
      // after a rolled-back clear.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above only closed the nested level, so compaction is skipped and the file
      // keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so that pages freed by the deletes are released and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists every table whose changes are tracked. A table created in createAllTables() but missing from this list
   * would not report its changes to observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This map is empty, so no table is registered as a shadow of another table. Each tracked name
    // reports changes only for itself.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view name has to be expanded into the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names must match the tables created in createAllTables(), dropped in dropAllTables() and checked in onValidateSchema(),
    // spelled exactly the same way.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TicketInfoCard","FavoriteInfoCard","PritaLia","OrderItem","DisabledUndo","KkmsDiscountCard","SearchHistoryEntry","DiscountCard","UserAddedDiscountCard","WidgetRelationship","DiscountCardWidgetRelationship");
  }

  /**
   * Builds the SQLite helper Room uses for its connections. RoomOpenHelper compares the stored
   * version with 27 and the stored identity hash with the first of the two hash strings passed
   * below. A new file goes through createAllTables and onCreate. An older version goes through the
   * migrations and then onValidateSchema. Every open ends in onOpen.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 27 matches the target of the last migration listed in getAutoMigrations(),
    // ValidatedWithDeviceMigration26To27.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // TicketInfoCard is the parent table. PritaLia, OrderItem, DisabledUndo and
        // WidgetRelationship all reference its id with ON DELETE CASCADE, so deleting a card also
        // deletes those rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TicketInfoCard` (`id` TEXT NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` TEXT, `reducedScope` TEXT DEFAULT null, `timetableWarning` TEXT DEFAULT null, `multiplierInfo` TEXT DEFAULT null, `entrypoint` TEXT DEFAULT null, `lastHafasFetch` TEXT DEFAULT null, `cardItems` TEXT DEFAULT null, `validatedWithDevice` INTEGER DEFAULT null, PRIMARY KEY(`id`))");
        // FavoriteInfoCard has no foreign keys. Its from_ and to_ columns form two parallel groups
        // of number, name, latitude and longtitude. These names are spelled exactly as
        // onValidateSchema expects, so any rename has to change both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteInfoCard` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connections` TEXT, `filter` TEXT, `connectionCount` INTEGER NOT NULL, `enableTwoClickBuy` INTEGER, `showDuration` INTEGER, `type` TEXT NOT NULL, `infoCardOffers` TEXT, `currentIndex` INTEGER NOT NULL, `isFaulty` INTEGER NOT NULL DEFAULT 0, `from_number` INTEGER, `from_name` TEXT, `from_latitude` REAL, `from_longtitude` REAL, `to_number` INTEGER, `to_name` TEXT, `to_latitude` REAL, `to_longtitude` REAL, PRIMARY KEY(`id`))");
        // orderPartId may be NULL. SQLite does not check a foreign key whose child column is NULL,
        // so a PritaLia can exist without any TicketInfoCard.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PritaLia` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `orderPartId` TEXT, `ticket` TEXT, `ticketPath` TEXT, `aztecCode` TEXT, `aztecCodePath` TEXT, `validFrom` TEXT, `validTo` TEXT, `from` TEXT, `to` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`orderPartId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // OrderItem's id is both its primary key and its foreign key to TicketInfoCard.id. So an
        // OrderItem can only exist for a card with the same id, each card has at most one
        // OrderItem, and inserting it before its card fails once foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItem` (`id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `discountCardLinks` TEXT NOT NULL, `insuranceData` TEXT, `insured` INTEGER NOT NULL, `cancellationText` TEXT, `cancellationPossible` INTEGER NOT NULL, `orderTime` TEXT, `calendarInformation` TEXT, `validFrom` TEXT, `validTo` TEXT, `undoTimespan` INTEGER NOT NULL, `tickets` TEXT NOT NULL, `cardItems` TEXT NOT NULL, `multiplierInfo` TEXT, `payment` TEXT, `productDescriptions` TEXT NOT NULL, `validityInfo` TEXT, `deviceId` TEXT, `deviceType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. orderPartId is NOT NULL, so
        // unlike PritaLia, every DisabledUndo row must point at an existing card.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DisabledUndo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderPartId` TEXT NOT NULL, FOREIGN KEY(`orderPartId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // KkmsDiscountCard references no other table, so deleting cards elsewhere never removes
        // its rows. An insert that omits cardId stores 0, and one that omits aztecCodePath stores
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KkmsDiscountCard` (`kkmsCardId` INTEGER NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `cardNavigation` TEXT, `aztecCode` TEXT, `order` INTEGER NOT NULL, `aztecCodePath` TEXT DEFAULT null, `cardId` INTEGER NOT NULL DEFAULT 0, `person_birthDate` TEXT, `person_firstName` TEXT, `person_lastName` TEXT, `person_titlePrefix` TEXT, `person_titleSuffix` TEXT, PRIMARY KEY(`kkmsCardId`))");
        // SearchHistoryEntry stands alone, with no foreign keys. swapDirections falls back to 0
        // when an insert omits it, and the from_ and to_ column groups mirror FavoriteInfoCard's.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntry` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `icon` TEXT, `backgroundColor` TEXT, `type` TEXT NOT NULL, `customerVias` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `entrypointId` TEXT, `swapDirections` INTEGER NOT NULL DEFAULT 0, `from_number` INTEGER, `from_name` TEXT, `from_latitude` REAL, `from_longtitude` REAL, `to_number` INTEGER, `to_name` TEXT, `to_latitude` REAL, `to_longtitude` REAL, PRIMARY KEY(`id`))");
        // DiscountCard is keyed by orderPartId but has no foreign key to TicketInfoCard. Deleting
        // a card therefore leaves its DiscountCard row in place until that row is deleted on its
        // own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountCard` (`orderPartId` TEXT NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `cardNavigation` TEXT, `productTypes` TEXT DEFAULT null, `image` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT DEFAULT null, `sequence` INTEGER DEFAULT null, `revision` INTEGER DEFAULT null, `imageFilePath` TEXT DEFAULT null, `cardId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`orderPartId`))");
        // The id here is a plain integer key without AUTOINCREMENT. sequence, revision and zipCode
        // are NOT NULL, whereas DiscountCard allows NULL for sequence and revision.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserAddedDiscountCard` (`id` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT, `sequence` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `imageFilePath` TEXT, `zipCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // widgetId is the primary key, so each widget points at exactly one card, while one card
        // may back several widgets. The cascade removes a card's widget links when the card is
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetRelationship` (`widgetId` INTEGER NOT NULL, `infocardId` TEXT NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`infocardId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This table has no foreign keys, and kkmsCardId and orderPartId may both be NULL.
        // Deleting cards in other tables never touches these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountCardWidgetRelationship` (`widgetId` INTEGER NOT NULL, `kkmsCardId` INTEGER, `orderPartId` TEXT, PRIMARY KEY(`widgetId`))");
        // room_master_table is not among the tracked, cleared or validated tables. It exists only
        // to hold the identity row checked on each open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id. The stored hash must equal the
        // identity hash given to RoomOpenHelper, otherwise opening the database fails with an
        // integrity error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdc1aa62f2150e529d2f8f99a62bcb56')");
      }

      // Room calls this when it discards the database instead of migrating it. createAllTables
      // then builds the tables afresh, so all rows in these eleven tables are lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The drop list must cover the same eleven tables as createAllTables(). A table left out here would
        // survive with its old layout.
        db.execSQL("DROP TABLE IF EXISTS `TicketInfoCard`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteInfoCard`");
        db.execSQL("DROP TABLE IF EXISTS `PritaLia`");
        db.execSQL("DROP TABLE IF EXISTS `OrderItem`");
        db.execSQL("DROP TABLE IF EXISTS `DisabledUndo`");
        db.execSQL("DROP TABLE IF EXISTS `KkmsDiscountCard`");
        db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntry`");
        db.execSQL("DROP TABLE IF EXISTS `DiscountCard`");
        db.execSQL("DROP TABLE IF EXISTS `UserAddedDiscountCard`");
        db.execSQL("DROP TABLE IF EXISTS `WidgetRelationship`");
        db.execSQL("DROP TABLE IF EXISTS `DiscountCardWidgetRelationship`");
        // Callbacks run after every drop, so they see a database without these tables. mCallbacks
        // is null when the builder registered no callbacks, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = MainDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Only runs the callbacks' onCreate.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs only for a freshly created file, after createAllTables has built the tables
        // and the identity row.
        final List<? extends RoomDatabase.Callback> _callbacks = MainDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps this connection on the database object, which RoomDatabase consults, for example,
        // when asked whether it is open.
        MainDB_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker's bookkeeping on this connection for the names listed in
        // createInvalidationTracker. It is done before the callbacks, so writes those callbacks
        // make are already tracked.
        MainDB_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = MainDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing runs after a migration; validation happens separately in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Delegates entirely to DBUtil.dropFtsSyncTriggers with the same db.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table is checked in turn, and the first mismatch returns at once, so later tables
        // are not checked in that run. The initial capacity 26 equals TicketInfoCard's column
        // count, but it is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsTicketInfoCard = new HashMap<String, TableInfo.Column>(26);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (1 for the first key column, 0 for none), default as SQL text, and where the column came
        // from. For example, id becomes TEXT, NOT NULL, key position 1, no default, matching the
        // CREATE statement.
        _columnsTicketInfoCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTicketInfoCard.put("validityInfo", new TableInfo.Column("validityInfo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("passengers", new TableInfo.Column("passengers", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("customerVias", new TableInfo.Column("customerVias", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("connection", new TableInfo.Column("connection", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("acquisitionInfo", new TableInfo.Column("acquisitionInfo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("orderItemType", new TableInfo.Column("orderItemType", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("datetimeValidFrom", new TableInfo.Column("datetimeValidFrom", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("datetimeValidTo", new TableInfo.Column("datetimeValidTo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("productDescriptions", new TableInfo.Column("productDescriptions", "TEXT", false, 0, null, 1));
        // isInsured is NOT NULL with no default, so every insert has to supply a value.
        // isPastJourney, on the next line, may be NULL.
        _columnsTicketInfoCard.put("isInsured", new TableInfo.Column("isInsured", "INTEGER", true, 0, null, 1));
        _columnsTicketInfoCard.put("isPastJourney", new TableInfo.Column("isPastJourney", "INTEGER", false, 0, null, 1));
        _columnsTicketInfoCard.put("relevantReductions", new TableInfo.Column("relevantReductions", "TEXT", false, 0, null, 1));
        // The string "0" is the SQL text of DEFAULT 0, so this entry matches "INTEGER NOT NULL
        // DEFAULT 0" in createAllTables.
        _columnsTicketInfoCard.put("isAnonymous", new TableInfo.Column("isAnonymous", "INTEGER", true, 0, "0", 1));
        _columnsTicketInfoCard.put("sortDate", new TableInfo.Column("sortDate", "TEXT", false, 0, null, 1));
        // The string "null" stands for the SQL clause DEFAULT null. It differs from a Java null,
        // which means the column has no DEFAULT clause at all. From reducedScope through
        // validatedWithDevice, all seven columns use the string form.
        _columnsTicketInfoCard.put("reducedScope", new TableInfo.Column("reducedScope", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("timetableWarning", new TableInfo.Column("timetableWarning", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("multiplierInfo", new TableInfo.Column("multiplierInfo", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("entrypoint", new TableInfo.Column("entrypoint", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("lastHafasFetch", new TableInfo.Column("lastHafasFetch", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("cardItems", new TableInfo.Column("cardItems", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("validatedWithDevice", new TableInfo.Column("validatedWithDevice", "INTEGER", false, 0, "null", 1));
        // TicketInfoCard is only referenced by other tables and references none itself, so its
        // foreign key set is empty. No table in this schema declares an index.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketInfoCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketInfoCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketInfoCard = new TableInfo("TicketInfoCard", _columnsTicketInfoCard, _foreignKeysTicketInfoCard, _indicesTicketInfoCard);
        final TableInfo _existingTicketInfoCard = TableInfo.read(db, "TicketInfoCard");
        // Any difference in a column's type, nullability, key position or default, or in the
        // foreign keys, makes the expected and found descriptions unequal.
        if (! _infoTicketInfoCard.equals(_existingTicketInfoCard)) {
          // The message names the table and its entity class, then prints both layouts. A false
          // result makes RoomOpenHelper throw, so the app stops instead of running on a layout the
          // DAOs do not expect.
          return new RoomOpenHelper.ValidationResult(false, "TicketInfoCard(at.talrerix.ts.data.local.entities.TicketInfoCardEntity).\n"
                  + " Expected:\n" + _infoTicketInfoCard + "\n"
                  + " Found:\n" + _existingTicketInfoCard);
        }
        // FavoriteInfoCard has 22 columns, matching the capacity hint.
        final HashMap<String, TableInfo.Column> _columnsFavoriteInfoCard = new HashMap<String, TableInfo.Column>(22);
        _columnsFavoriteInfoCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // order is a SQL keyword, which is why the CREATE statements quote every name in
        // backquotes. Here it is just a map key.
        _columnsFavoriteInfoCard.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("validityInfo", new TableInfo.Column("validityInfo", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("passengers", new TableInfo.Column("passengers", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("customerVias", new TableInfo.Column("customerVias", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("connections", new TableInfo.Column("connections", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("connectionCount", new TableInfo.Column("connectionCount", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("enableTwoClickBuy", new TableInfo.Column("enableTwoClickBuy", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("showDuration", new TableInfo.Column("showDuration", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("infoCardOffers", new TableInfo.Column("infoCardOffers", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("currentIndex", new TableInfo.Column("currentIndex", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("isFaulty", new TableInfo.Column("isFaulty", "INTEGER", true, 0, "0", 1));
        // Numbers are INTEGER and coordinates are REAL. All eight from_ and to_ columns are
        // nullable, so a row may lack either end.
        _columnsFavoriteInfoCard.put("from_number", new TableInfo.Column("from_number", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_latitude", new TableInfo.Column("from_latitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_longtitude", new TableInfo.Column("from_longtitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_number", new TableInfo.Column("to_number", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_name", new TableInfo.Column("to_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_latitude", new TableInfo.Column("to_latitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_longtitude", new TableInfo.Column("to_longtitude", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteInfoCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteInfoCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteInfoCard = new TableInfo("FavoriteInfoCard", _columnsFavoriteInfoCard, _foreignKeysFavoriteInfoCard, _indicesFavoriteInfoCard);
        final TableInfo _existingFavoriteInfoCard = TableInfo.read(db, "FavoriteInfoCard");
        if (! _infoFavoriteInfoCard.equals(_existingFavoriteInfoCard)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteInfoCard(at.talrerix.ts.data.local.entities.FavoriteInfoCard).\n"
                  + " Expected:\n" + _infoFavoriteInfoCard + "\n"
                  + " Found:\n" + _existingFavoriteInfoCard);
        }
        // PritaLia is the first table here whose expected layout includes a foreign key.
        final HashMap<String, TableInfo.Column> _columnsPritaLia = new HashMap<String, TableInfo.Column>(11);
        _columnsPritaLia.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPritaLia.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        // orderPartId must stay nullable here and in the CREATE statement. Otherwise, validation
        // would fail on databases holding PritaLia rows without a card.
        _columnsPritaLia.put("orderPartId", new TableInfo.Column("orderPartId", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("ticket", new TableInfo.Column("ticket", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("ticketPath", new TableInfo.Column("ticketPath", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("aztecCode", new TableInfo.Column("aztecCode", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("aztecCodePath", new TableInfo.Column("aztecCodePath", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, 1));
        // The capacity 1 matches the single foreign key added next.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPritaLia = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, on-delete action, on-update action, child
        // columns and parent columns. "CASCADE" then "NO ACTION" mirrors ON DELETE CASCADE ON
        // UPDATE NO ACTION, and swapping them would fail validation.
        _foreignKeysPritaLia.add(new TableInfo.ForeignKey("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("orderPartId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPritaLia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPritaLia = new TableInfo("PritaLia", _columnsPritaLia, _foreignKeysPritaLia, _indicesPritaLia);
        final TableInfo _existingPritaLia = TableInfo.read(db, "PritaLia");
        if (! _infoPritaLia.equals(_existingPritaLia)) {
          return new RoomOpenHelper.ValidationResult(false, "PritaLia(at.talrerix.ts.data.models.pritaLia.PritaLiaEntity).\n"
                  + " Expected:\n" + _infoPritaLia + "\n"
                  + " Found:\n" + _existingPritaLia);
        }
        // OrderItem has 20 columns. Eight of them, besides id, are NOT NULL, so inserts must fill
        // orderId, discountCardLinks, insured, cancellationPossible, undoTimespan, tickets,
        // cardItems and productDescriptions.
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(20);
        _columnsOrderItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOrderItem.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("discountCardLinks", new TableInfo.Column("discountCardLinks", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("insuranceData", new TableInfo.Column("insuranceData", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("insured", new TableInfo.Column("insured", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("cancellationText", new TableInfo.Column("cancellationText", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("cancellationPossible", new TableInfo.Column("cancellationPossible", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("orderTime", new TableInfo.Column("orderTime", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("calendarInformation", new TableInfo.Column("calendarInformation", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("undoTimespan", new TableInfo.Column("undoTimespan", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("tickets", new TableInfo.Column("tickets", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("cardItems", new TableInfo.Column("cardItems", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("multiplierInfo", new TableInfo.Column("multiplierInfo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("payment", new TableInfo.Column("payment", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("productDescriptions", new TableInfo.Column("productDescriptions", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("validityInfo", new TableInfo.Column("validityInfo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(1);
        // The child and parent columns are both id, which expresses that the OrderItem shares its
        // key with its card.
        _foreignKeysOrderItem.add(new TableInfo.ForeignKey("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItem = new TableInfo("OrderItem", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(db, "OrderItem");
        if (! _infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderItem(at.talrerix.ts.data.local.entities.OrderItemEntity).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        // DisabledUndo has only the generated key and the card reference.
        final HashMap<String, TableInfo.Column> _columnsDisabledUndo = new HashMap<String, TableInfo.Column>(2);
        _columnsDisabledUndo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDisabledUndo.put("orderPartId", new TableInfo.Column("orderPartId", "TEXT", true, 0, null, 1));
        // Unlike PritaLia, the reference column here is NOT NULL, so every row is bound to a card
        // and removed with it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisabledUndo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDisabledUndo.add(new TableInfo.ForeignKey("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("orderPartId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDisabledUndo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisabledUndo = new TableInfo("DisabledUndo", _columnsDisabledUndo, _foreignKeysDisabledUndo, _indicesDisabledUndo);
        final TableInfo _existingDisabledUndo = TableInfo.read(db, "DisabledUndo");
        if (! _infoDisabledUndo.equals(_existingDisabledUndo)) {
          return new RoomOpenHelper.ValidationResult(false, "DisabledUndo(at.talrerix.ts.data.models.pritaLia.DisabledUndo).\n"
                  + " Expected:\n" + _infoDisabledUndo + "\n"
                  + " Found:\n" + _existingDisabledUndo);
        }
        // KkmsDiscountCard has 15 columns: ten of its own plus five person_ columns.
        final HashMap<String, TableInfo.Column> _columnsKkmsDiscountCard = new HashMap<String, TableInfo.Column>(15);
        _columnsKkmsDiscountCard.put("kkmsCardId", new TableInfo.Column("kkmsCardId", "INTEGER", true, 1, null, 1));
        _columnsKkmsDiscountCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("cardNavigation", new TableInfo.Column("cardNavigation", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("aztecCode", new TableInfo.Column("aztecCode", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsKkmsDiscountCard.put("aztecCodePath", new TableInfo.Column("aztecCodePath", "TEXT", false, 0, "null", 1));
        // cardId is NOT NULL with default "0", matching the CREATE clause DEFAULT 0.
        _columnsKkmsDiscountCard.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, "0", 1));
        _columnsKkmsDiscountCard.put("person_birthDate", new TableInfo.Column("person_birthDate", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_firstName", new TableInfo.Column("person_firstName", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_lastName", new TableInfo.Column("person_lastName", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_titlePrefix", new TableInfo.Column("person_titlePrefix", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_titleSuffix", new TableInfo.Column("person_titleSuffix", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKkmsDiscountCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKkmsDiscountCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKkmsDiscountCard = new TableInfo("KkmsDiscountCard", _columnsKkmsDiscountCard, _foreignKeysKkmsDiscountCard, _indicesKkmsDiscountCard);
        final TableInfo _existingKkmsDiscountCard = TableInfo.read(db, "KkmsDiscountCard");
        if (! _infoKkmsDiscountCard.equals(_existingKkmsDiscountCard)) {
          return new RoomOpenHelper.ValidationResult(false, "KkmsDiscountCard(at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard).\n"
                  + " Expected:\n" + _infoKkmsDiscountCard + "\n"
                  + " Found:\n" + _existingKkmsDiscountCard);
        }
        // SearchHistoryEntry has 18 columns, matching the capacity hint.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryEntry = new HashMap<String, TableInfo.Column>(18);
        _columnsSearchHistoryEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSearchHistoryEntry.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("customerVias", new TableInfo.Column("customerVias", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("updateTimeMillis", new TableInfo.Column("updateTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("entrypointId", new TableInfo.Column("entrypointId", "TEXT", false, 0, null, 1));
        // swapDirections expects default "0"; the remaining columns have none.
        _columnsSearchHistoryEntry.put("swapDirections", new TableInfo.Column("swapDirections", "INTEGER", true, 0, "0", 1));
        _columnsSearchHistoryEntry.put("from_number", new TableInfo.Column("from_number", "INTEGER", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_latitude", new TableInfo.Column("from_latitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_longtitude", new TableInfo.Column("from_longtitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_number", new TableInfo.Column("to_number", "INTEGER", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_name", new TableInfo.Column("to_name", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_latitude", new TableInfo.Column("to_latitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_longtitude", new TableInfo.Column("to_longtitude", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryEntry = new TableInfo("SearchHistoryEntry", _columnsSearchHistoryEntry, _foreignKeysSearchHistoryEntry, _indicesSearchHistoryEntry);
        final TableInfo _existingSearchHistoryEntry = TableInfo.read(db, "SearchHistoryEntry");
        if (! _infoSearchHistoryEntry.equals(_existingSearchHistoryEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntry(at.talrerix.ts.data.local.entities.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryEntry + "\n"
                  + " Found:\n" + _existingSearchHistoryEntry);
        }
        // DiscountCard has 15 columns; the foreign key set below stays empty.
        final HashMap<String, TableInfo.Column> _columnsDiscountCard = new HashMap<String, TableInfo.Column>(15);
        // The primary key is orderPartId rather than a column named id.
        _columnsDiscountCard.put("orderPartId", new TableInfo.Column("orderPartId", "TEXT", true, 1, null, 1));
        _columnsDiscountCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("person", new TableInfo.Column("person", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("cardNavigation", new TableInfo.Column("cardNavigation", "TEXT", false, 0, null, 1));
        // These five columns carry the "null" default text, matching their DEFAULT null clauses in
        // createAllTables.
        _columnsDiscountCard.put("productTypes", new TableInfo.Column("productTypes", "TEXT", false, 0, "null", 1));
        _columnsDiscountCard.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsDiscountCard.put("text2speech", new TableInfo.Column("text2speech", "TEXT", false, 0, "null", 1));
        _columnsDiscountCard.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, "null", 1));
        _columnsDiscountCard.put("revision", new TableInfo.Column("revision", "INTEGER", false, 0, "null", 1));
        _columnsDiscountCard.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, "null", 1));
        // cardId matches DEFAULT 0 here, as in KkmsDiscountCard.
        _columnsDiscountCard.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscountCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscountCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscountCard = new TableInfo("DiscountCard", _columnsDiscountCard, _foreignKeysDiscountCard, _indicesDiscountCard);
        final TableInfo _existingDiscountCard = TableInfo.read(db, "DiscountCard");
        if (! _infoDiscountCard.equals(_existingDiscountCard)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscountCard(at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity).\n"
                  + " Expected:\n" + _infoDiscountCard + "\n"
                  + " Found:\n" + _existingDiscountCard);
        }
        // UserAddedDiscountCard has 12 columns and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsUserAddedDiscountCard = new HashMap<String, TableInfo.Column>(12);
        _columnsUserAddedDiscountCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserAddedDiscountCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("person", new TableInfo.Column("person", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("text2speech", new TableInfo.Column("text2speech", "TEXT", false, 0, null, 1));
        // sequence and revision are NOT NULL here with no default, which differs from
        // DiscountCard's nullable versions.
        _columnsUserAddedDiscountCard.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAddedDiscountCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAddedDiscountCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAddedDiscountCard = new TableInfo("UserAddedDiscountCard", _columnsUserAddedDiscountCard, _foreignKeysUserAddedDiscountCard, _indicesUserAddedDiscountCard);
        final TableInfo _existingUserAddedDiscountCard = TableInfo.read(db, "UserAddedDiscountCard");
        if (! _infoUserAddedDiscountCard.equals(_existingUserAddedDiscountCard)) {
          return new RoomOpenHelper.ValidationResult(false, "UserAddedDiscountCard(at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity).\n"
                  + " Expected:\n" + _infoUserAddedDiscountCard + "\n"
                  + " Found:\n" + _existingUserAddedDiscountCard);
        }
        // WidgetRelationship has two columns and one foreign key.
        final HashMap<String, TableInfo.Column> _columnsWidgetRelationship = new HashMap<String, TableInfo.Column>(2);
        _columnsWidgetRelationship.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
        _columnsWidgetRelationship.put("infocardId", new TableInfo.Column("infocardId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetRelationship = new HashSet<TableInfo.ForeignKey>(1);
        // This states that infocardId points at TicketInfoCard.id, with a cascade on delete.
        _foreignKeysWidgetRelationship.add(new TableInfo.ForeignKey("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("infocardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWidgetRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetRelationship = new TableInfo("WidgetRelationship", _columnsWidgetRelationship, _foreignKeysWidgetRelationship, _indicesWidgetRelationship);
        final TableInfo _existingWidgetRelationship = TableInfo.read(db, "WidgetRelationship");
        if (! _infoWidgetRelationship.equals(_existingWidgetRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "WidgetRelationship(at.talrerix.ts.data.local.entities.WidgetRelationship).\n"
                  + " Expected:\n" + _infoWidgetRelationship + "\n"
                  + " Found:\n" + _existingWidgetRelationship);
        }
        // DiscountCardWidgetRelationship has three columns, with only widgetId required.
        final HashMap<String, TableInfo.Column> _columnsDiscountCardWidgetRelationship = new HashMap<String, TableInfo.Column>(3);
        _columnsDiscountCardWidgetRelationship.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
        // kkmsCardId and orderPartId are both nullable, so a row may carry either one, both or
        // neither.
        _columnsDiscountCardWidgetRelationship.put("kkmsCardId", new TableInfo.Column("kkmsCardId", "INTEGER", false, 0, null, 1));
        _columnsDiscountCardWidgetRelationship.put("orderPartId", new TableInfo.Column("orderPartId", "TEXT", false, 0, null, 1));
        // This table has no foreign keys, so removing a discount card does not remove the row.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscountCardWidgetRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscountCardWidgetRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscountCardWidgetRelationship = new TableInfo("DiscountCardWidgetRelationship", _columnsDiscountCardWidgetRelationship, _foreignKeysDiscountCardWidgetRelationship, _indicesDiscountCardWidgetRelationship);
        final TableInfo _existingDiscountCardWidgetRelationship = TableInfo.read(db, "DiscountCardWidgetRelationship");
        if (! _infoDiscountCardWidgetRelationship.equals(_existingDiscountCardWidgetRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscountCardWidgetRelationship(at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship).\n"
                  + " Expected:\n" + _infoDiscountCardWidgetRelationship + "\n"
                  + " Found:\n" + _existingDiscountCardWidgetRelationship);
        }
        // All eleven tables matched their expected layouts, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fdc1aa62f2150e529d2f8f99a62bcb56", "6247b24dcf671dd5ccba1d75ac721a33");
    // The helper is configured with the app context, the database name and RoomOpenHelper as its
    // callback. A null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the helper class actually used
    // depends on how the database was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The specs map is not read, because no step below takes a spec object;
   * getRequiredAutoMigrationSpecs is empty for the same reason.
   */
  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new list is built on each call, in upgrade order.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The order follows the version numbers in the class names. Add new steps at the end, with a
    // target that matches the version passed at the top of createOpenHelper().
    _autoMigrations.add(new SearchHistoryEntryMigration2To3());
    _autoMigrations.add(new ValidToAnonymousMigration3To4());
    _autoMigrations.add(new SortDateMigration5To6());
    _autoMigrations.add(new FavoriteFaultyMigration7To8());
    _autoMigrations.add(new ReducedScopeMigration9To10());
    _autoMigrations.add(new TicketInfoCardMigration10To11());
    _autoMigrations.add(new DiscountCardMigration12To13());
    _autoMigrations.add(new TicketInfoCardMigration13To14());
    _autoMigrations.add(new SwapDirectionsMigration14To15());
    _autoMigrations.add(new TimetableWarningMigration15To16());
    _autoMigrations.add(new ProductTypesMigration16To17());
    _autoMigrations.add(new MultiplierInfoMigration17To18());
    _autoMigrations.add(new CardItemsMigration18To19());
    _autoMigrations.add(new DiscountCardSequenceMigration19To20());
    _autoMigrations.add(new ImagePathMigration21To22());
    _autoMigrations.add(new PritaLiaPathMigration22To23());
    _autoMigrations.add(new UserAddedDiscountCardMigration23To24());
    _autoMigrations.add(new WidgetRelationshipMigration24To25());
    _autoMigrations.add(new DiscountCardWidgetMigration25To26());
    // This is the last step and must reach the version given to RoomOpenHelper. The list has no
    // steps for 1 to 2, 4 to 5, 6 to 7, 8 to 9, 11 to 12 or 20 to 21.
    _autoMigrations.add(new ValidatedWithDeviceMigration26To27());
    return _autoMigrations;
  }

  /**
   * Returns an empty set because none of the automatic migrations requires a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A fresh, empty set is returned on every call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this
   * while setting up the database to match converter instances supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is always the interface and the value comes from the class the matching getter
    // constructs, so the two places must name the same implementation.
    _typeConvertersMap.put(TicketInfoCardDao.class, TicketInfoCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteInfoCardDao.class, FavoriteInfoCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PritaLiaDao.class, PritaLiaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OrderItemDao.class, OrderItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DisabledUndoDao.class, DisabledUndoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KkmsElvaTiaDao.class, KkmsDiscountCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ElvaTiaDao.class, DiscountCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDiscountCardDao.class, UserDiscountCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WidgetRelationshipDao.class, WidgetRelationshipDaoImpl.getRequiredConverters());
    // This pairs DiscountCardWidgetRelationshipDao with DiscountCardWidgetDaoImpl, the class its
    // getter builds.
    _typeConvertersMap.put(DiscountCardWidgetRelationshipDao.class, DiscountCardWidgetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
