package at.talrerix.ts.data.local;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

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
import dao.UserDiscountCardDaoImpl;
import app.dao.WidgetRelationshipDao;
import dao.WidgetRelationshipDaoImpl;

/**
 * Room database implementation for eleven tables. It hands out one DAO instance per type, creates
 * and drops the schema, checks an existing file against the expected schema, and lists the auto
 * migrations and type converters.
 */
public final class MainDB_Impl extends MainDB {
  /**
   * The DAO fields are volatile so the unlocked null check in each getter never sees a reference
   * to a DAO whose constructor has not finished on another thread.
   */
  private volatile TicketInfoCardDao ticketInfoCardDaoField;

  private volatile FavoriteInfoCardDao favoriteInfoCardDaoField;

  private volatile PritaLiaDao pritaLiaDaoField;

  private volatile OrderItemDao orderItemDaoField;

  private volatile DisabledUndoDao disabledUndoDaoField;

  private volatile KkmsElvaTiaDao kkmsElvaTiaDaoField;

  private volatile ElvaTiaDao elvaTiaDaoField;

  private volatile SearchHistoryDao searchHistoryDaoField;

  private volatile UserDiscountCardDao userDiscountCardDaoField;

  private volatile WidgetRelationshipDao widgetRelationshipDaoField;

  private volatile DiscountCardWidgetRelationshipDao discountCardWidgetRelationshipDaoField;

  // Each DAO is created lazily once, checked again under the database lock
  @Override
  public PritaLiaDao pritaLiaDao() {
    // Fast path without the lock. No field is ever cleared in this class, so once it is non-null
    // the second read returns the same instance.
    if (pritaLiaDaoField != null) {
      return pritaLiaDaoField;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the unlocked check and entering the block. Without this, two instances could be built.
        if(pritaLiaDaoField == null) {
          pritaLiaDaoField = new PritaLiaDaoImpl(this);
        }
        return pritaLiaDaoField;
      }
    }
  }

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

  @Override
  public DiscountCardWidgetRelationshipDao discountCardWidgetRelationshipDao() {
    if (discountCardWidgetRelationshipDaoField != null) {
      return discountCardWidgetRelationshipDaoField;
    } else {
      synchronized(this) {
        if(discountCardWidgetRelationshipDaoField == null) {
          // The interface and implementation names differ here. DiscountCardWidgetDaoImpl is the
          // class registered for this interface in q() as well.
          discountCardWidgetRelationshipDaoField = new DiscountCardWidgetDaoImpl(this);
        }
        return discountCardWidgetRelationshipDaoField;
      }
    }
  }

  @Override
  public ElvaTiaDao elvaTiaDao() {
    if (elvaTiaDaoField != null) {
      return elvaTiaDaoField;
    } else {
      synchronized(this) {
        if(elvaTiaDaoField == null) {
          // ElvaTiaDao is backed by DiscountCardDaoImpl, the same pairing used in q().
          elvaTiaDaoField = new DiscountCardDaoImpl(this);
        }
        return elvaTiaDaoField;
      }
    }
  }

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
   * Lists every table whose changes are tracked. A table created in a() but missing from this list
   * would not report its changes to observers.
   */
  @Override
  protected InvalidationTracker g() {
    // Both maps are empty because the schema has no shadow tables and no views. The size 0 is only
    // an initial capacity.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names must match the tables created in a(), dropped in b() and checked in g(),
    // spelled exactly the same way.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TicketInfoCard","FavoriteInfoCard","PritaLia","OrderItem","DisabledUndo","KkmsDiscountCard","SearchHistoryEntry","DiscountCard","UserAddedDiscountCard","WidgetRelationship","DiscountCardWidgetRelationship");
  }

  /**
   * Builds the open helper. The callback passed in holds the DDL, the drop logic and the schema
   * check for this database.
   */
  @Override
  protected S1.h_2 h(O1.g_2 configuration) {
    // The 27 matches the target of the last migration listed in j(),
    // ValidatedWithDeviceMigration26To27.
    final O1.u_2 _openCallback = new O1.u_2(configuration, new O1.u_2.b_2(27) {
      @Override
      public void a(S1.g_2 db) {
        // TicketInfoCard is the parent table. PritaLia, OrderItem, DisabledUndo and
        // WidgetRelationship all reference its id with ON DELETE CASCADE, so deleting a card also
        // deletes those rows.
        db.q("CREATE TABLE IF NOT EXISTS `TicketInfoCard` (`id` TEXT NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` TEXT, `reducedScope` TEXT DEFAULT null, `timetableWarning` TEXT DEFAULT null, `multiplierInfo` TEXT DEFAULT null, `entrypoint` TEXT DEFAULT null, `lastHafasFetch` TEXT DEFAULT null, `cardItems` TEXT DEFAULT null, `validatedWithDevice` INTEGER DEFAULT null, PRIMARY KEY(`id`))");
        db.q("CREATE TABLE IF NOT EXISTS `FavoriteInfoCard` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connections` TEXT, `filter` TEXT, `connectionCount` INTEGER NOT NULL, `enableTwoClickBuy` INTEGER, `showDuration` INTEGER, `type` TEXT NOT NULL, `infoCardOffers` TEXT, `currentIndex` INTEGER NOT NULL, `isFaulty` INTEGER NOT NULL DEFAULT 0, `from_number` INTEGER, `from_name` TEXT, `from_latitude` REAL, `from_longtitude` REAL, `to_number` INTEGER, `to_name` TEXT, `to_latitude` REAL, `to_longtitude` REAL, PRIMARY KEY(`id`))");
        // orderPartId may be NULL. SQLite does not check a foreign key whose child column is NULL,
        // so a PritaLia can exist without any TicketInfoCard.
        db.q("CREATE TABLE IF NOT EXISTS `PritaLia` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `orderPartId` TEXT, `ticket` TEXT, `ticketPath` TEXT, `aztecCode` TEXT, `aztecCodePath` TEXT, `validFrom` TEXT, `validTo` TEXT, `from` TEXT, `to` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`orderPartId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key is also the foreign key. There is at most one OrderItem per
        // TicketInfoCard, and with foreign keys on, an OrderItem can only be inserted after its
        // card exists.
        db.q("CREATE TABLE IF NOT EXISTS `OrderItem` (`id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `discountCardLinks` TEXT NOT NULL, `insuranceData` TEXT, `insured` INTEGER NOT NULL, `cancellationText` TEXT, `cancellationPossible` INTEGER NOT NULL, `orderTime` TEXT, `calendarInformation` TEXT, `validFrom` TEXT, `validTo` TEXT, `undoTimespan` INTEGER NOT NULL, `tickets` TEXT NOT NULL, `cardItems` TEXT NOT NULL, `multiplierInfo` TEXT, `payment` TEXT, `productDescriptions` TEXT NOT NULL, `validityInfo` TEXT, `deviceId` TEXT, `deviceType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // AUTOINCREMENT makes SQLite keep ids increasing and never reuse the id of a deleted row.
        db.q("CREATE TABLE IF NOT EXISTS `DisabledUndo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderPartId` TEXT NOT NULL, FOREIGN KEY(`orderPartId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // cardId has DEFAULT 0, so rows created before that column existed read back as 0, not
        // NULL.
        db.q("CREATE TABLE IF NOT EXISTS `KkmsDiscountCard` (`kkmsCardId` INTEGER NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `cardNavigation` TEXT, `aztecCode` TEXT, `order` INTEGER NOT NULL, `aztecCodePath` TEXT DEFAULT null, `cardId` INTEGER NOT NULL DEFAULT 0, `person_birthDate` TEXT, `person_firstName` TEXT, `person_lastName` TEXT, `person_titlePrefix` TEXT, `person_titleSuffix` TEXT, PRIMARY KEY(`kkmsCardId`))");
        db.q("CREATE TABLE IF NOT EXISTS `SearchHistoryEntry` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `icon` TEXT, `backgroundColor` TEXT, `type` TEXT NOT NULL, `customerVias` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `entrypointId` TEXT, `swapDirections` INTEGER NOT NULL DEFAULT 0, `from_number` INTEGER, `from_name` TEXT, `from_latitude` REAL, `from_longtitude` REAL, `to_number` INTEGER, `to_name` TEXT, `to_latitude` REAL, `to_longtitude` REAL, PRIMARY KEY(`id`))");
        db.q("CREATE TABLE IF NOT EXISTS `DiscountCard` (`orderPartId` TEXT NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `cardNavigation` TEXT, `productTypes` TEXT DEFAULT null, `image` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT DEFAULT null, `sequence` INTEGER DEFAULT null, `revision` INTEGER DEFAULT null, `imageFilePath` TEXT DEFAULT null, `cardId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`orderPartId`))");
        db.q("CREATE TABLE IF NOT EXISTS `UserAddedDiscountCard` (`id` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT, `sequence` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `imageFilePath` TEXT, `zipCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // widgetId is the primary key, so each widget maps to exactly one TicketInfoCard. The row
        // disappears when that card is deleted.
        db.q("CREATE TABLE IF NOT EXISTS `WidgetRelationship` (`widgetId` INTEGER NOT NULL, `infocardId` TEXT NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`infocardId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This table has no foreign keys. Deleting a KkmsDiscountCard or DiscountCard leaves the
        // rows pointing at it in place.
        db.q("CREATE TABLE IF NOT EXISTS `DiscountCardWidgetRelationship` (`widgetId` INTEGER NOT NULL, `kkmsCardId` INTEGER, `orderPartId` TEXT, PRIMARY KEY(`widgetId`))");
        // Single bookkeeping table kept next to the app tables. It is not in the list passed to
        // the invalidation tracker.
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is always replaced, never added, so the table holds one row. The hash literal is
        // the same string as the first hash handed to the constructor after this callback.
        // Changing one without the other makes them disagree.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdc1aa62f2150e529d2f8f99a62bcb56')");
      }

      // Drops every app table and all of its data, then notifies the registered callbacks.
      // room_master_table is left in place.
      @Override
      public void b(S1.g_2 db) {
        // The drop list must cover the same eleven tables as a(). A table left out here would
        // survive with its old layout.
        db.q("DROP TABLE IF EXISTS `TicketInfoCard`");
        db.q("DROP TABLE IF EXISTS `FavoriteInfoCard`");
        db.q("DROP TABLE IF EXISTS `PritaLia`");
        db.q("DROP TABLE IF EXISTS `OrderItem`");
        db.q("DROP TABLE IF EXISTS `DisabledUndo`");
        db.q("DROP TABLE IF EXISTS `KkmsDiscountCard`");
        db.q("DROP TABLE IF EXISTS `SearchHistoryEntry`");
        db.q("DROP TABLE IF EXISTS `DiscountCard`");
        db.q("DROP TABLE IF EXISTS `UserAddedDiscountCard`");
        db.q("DROP TABLE IF EXISTS `WidgetRelationship`");
        db.q("DROP TABLE IF EXISTS `DiscountCardWidgetRelationship`");
        // The callback list may be null when none were registered, so every loop over it is
        // guarded.
        final List<? extends O1.s_2.b_2> _callbacks = MainDB_Impl.this.h;
        if (_callbacks != null) {
          for (O1.s_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      // Only runs the callbacks. Note that this invokes each callback's a, while d() below invokes
      // c and b() invokes b, so the letters do not line up.
      @Override
      public void c(S1.g_2 db) {
        final List<? extends O1.s_2.b_2> _callbacks = MainDB_Impl.this.h;
        if (_callbacks != null) {
          for (O1.s_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(S1.g_2 db) {
        MainDB_Impl.this.a = db;
        // SQLite leaves foreign key enforcement off on every new connection. Without this, none of
        // the ON DELETE CASCADE clauses above would remove child rows.
        db.q("PRAGMA foreign_keys = ON");
        MainDB_Impl.this.x(db);
        final List<? extends O1.s_2.b_2> _callbacks = MainDB_Impl.this.h;
        if (_callbacks != null) {
          for (O1.s_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      // Intentionally does nothing.
      @Override
      public void e(S1.g_2 db) {
      }

      // Delegates entirely to Q1.b_2.b with the same db.
      @Override
      public void f(S1.g_2 db) {
        Q1.b_2.b(db);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      public O1.u_2.c_2 g(S1.g_2 db) {
        // The capacity equals the column count in the CREATE statement (26 here). It only sizes
        // the map and does not limit it.
        final HashMap<String, Q1.e_2.a_2> _columnsTicketInfoCard = new HashMap<String, Q1.e_2.a_2>(26);
        // The third argument is true exactly for the columns declared NOT NULL above, and the
        // fourth is 1 only for the primary key column. Keep both in step with the DDL.
        _columnsTicketInfoCard.put("id", new Q1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTicketInfoCard.put("validityInfo", new Q1.e_2.a_2("validityInfo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("passengers", new Q1.e_2.a_2("passengers", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("customerVias", new Q1.e_2.a_2("customerVias", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("connection", new Q1.e_2.a_2("connection", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("state", new Q1.e_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("acquisitionInfo", new Q1.e_2.a_2("acquisitionInfo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("orderItemType", new Q1.e_2.a_2("orderItemType", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("datetimeValidFrom", new Q1.e_2.a_2("datetimeValidFrom", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("datetimeValidTo", new Q1.e_2.a_2("datetimeValidTo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("deviceId", new Q1.e_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("route", new Q1.e_2.a_2("route", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("productDescriptions", new Q1.e_2.a_2("productDescriptions", "TEXT", false, 0, null, 1));
        _columnsTicketInfoCard.put("isInsured", new Q1.e_2.a_2("isInsured", "INTEGER", true, 0, null, 1));
        _columnsTicketInfoCard.put("isPastJourney", new Q1.e_2.a_2("isPastJourney", "INTEGER", false, 0, null, 1));
        _columnsTicketInfoCard.put("relevantReductions", new Q1.e_2.a_2("relevantReductions", "TEXT", false, 0, null, 1));
        // The fifth argument mirrors the DDL default as text. DEFAULT 0 becomes "0", and a column
        // with no DEFAULT gets Java null.
        _columnsTicketInfoCard.put("isAnonymous", new Q1.e_2.a_2("isAnonymous", "INTEGER", true, 0, "0", 1));
        _columnsTicketInfoCard.put("sortDate", new Q1.e_2.a_2("sortDate", "TEXT", false, 0, null, 1));
        // DEFAULT null in the DDL is written as the four-letter string "null", which is not the
        // same as Java null. Mixing the two makes the comparison below fail.
        _columnsTicketInfoCard.put("reducedScope", new Q1.e_2.a_2("reducedScope", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("timetableWarning", new Q1.e_2.a_2("timetableWarning", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("multiplierInfo", new Q1.e_2.a_2("multiplierInfo", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("entrypoint", new Q1.e_2.a_2("entrypoint", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("lastHafasFetch", new Q1.e_2.a_2("lastHafasFetch", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("cardItems", new Q1.e_2.a_2("cardItems", "TEXT", false, 0, "null", 1));
        _columnsTicketInfoCard.put("validatedWithDevice", new Q1.e_2.a_2("validatedWithDevice", "INTEGER", false, 0, "null", 1));
        // TicketInfoCard declares no foreign keys or indices, so both expected sets are empty. Any
        // index found in the file would cause a mismatch.
        final HashSet<Q1.e_2.c_2> _foreignKeysTicketInfoCard = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesTicketInfoCard = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoTicketInfoCard = new Q1.e_2("TicketInfoCard", _columnsTicketInfoCard, _foreignKeysTicketInfoCard, _indicesTicketInfoCard);
        // Reads the actual layout of the table from the open file for comparison.
        final Q1.e_2 _existingTicketInfoCard = Q1.e_2.a(db, "TicketInfoCard");
        // The check stops at the first table that differs. Later tables are not examined, and the
        // message contains the table, the entity class, and both the expected and the found
        // layout.
        if (! _infoTicketInfoCard.equals(_existingTicketInfoCard)) {
          return new O1.u_2.c_2(false, "TicketInfoCard(at.talrerix.ts.data.local.entities.TicketInfoCardEntity).\n"
                  + " Expected:\n" + _infoTicketInfoCard + "\n"
                  + " Found:\n" + _existingTicketInfoCard);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsFavoriteInfoCard = new HashMap<String, Q1.e_2.a_2>(22);
        _columnsFavoriteInfoCard.put("id", new Q1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFavoriteInfoCard.put("order", new Q1.e_2.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("validityInfo", new Q1.e_2.a_2("validityInfo", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("passengers", new Q1.e_2.a_2("passengers", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("customerVias", new Q1.e_2.a_2("customerVias", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("connections", new Q1.e_2.a_2("connections", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("filter", new Q1.e_2.a_2("filter", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("connectionCount", new Q1.e_2.a_2("connectionCount", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("enableTwoClickBuy", new Q1.e_2.a_2("enableTwoClickBuy", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("showDuration", new Q1.e_2.a_2("showDuration", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("type", new Q1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("infoCardOffers", new Q1.e_2.a_2("infoCardOffers", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("currentIndex", new Q1.e_2.a_2("currentIndex", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfoCard.put("isFaulty", new Q1.e_2.a_2("isFaulty", "INTEGER", true, 0, "0", 1));
        _columnsFavoriteInfoCard.put("from_number", new Q1.e_2.a_2("from_number", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_name", new Q1.e_2.a_2("from_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_latitude", new Q1.e_2.a_2("from_latitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("from_longtitude", new Q1.e_2.a_2("from_longtitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_number", new Q1.e_2.a_2("to_number", "INTEGER", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_name", new Q1.e_2.a_2("to_name", "TEXT", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_latitude", new Q1.e_2.a_2("to_latitude", "REAL", false, 0, null, 1));
        _columnsFavoriteInfoCard.put("to_longtitude", new Q1.e_2.a_2("to_longtitude", "REAL", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysFavoriteInfoCard = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesFavoriteInfoCard = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoFavoriteInfoCard = new Q1.e_2("FavoriteInfoCard", _columnsFavoriteInfoCard, _foreignKeysFavoriteInfoCard, _indicesFavoriteInfoCard);
        final Q1.e_2 _existingFavoriteInfoCard = Q1.e_2.a(db, "FavoriteInfoCard");
        if (! _infoFavoriteInfoCard.equals(_existingFavoriteInfoCard)) {
          return new O1.u_2.c_2(false, "FavoriteInfoCard(at.talrerix.ts.data.local.entities.FavoriteInfoCard).\n"
                  + " Expected:\n" + _infoFavoriteInfoCard + "\n"
                  + " Found:\n" + _existingFavoriteInfoCard);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsPritaLia = new HashMap<String, Q1.e_2.a_2>(11);
        _columnsPritaLia.put("id", new Q1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPritaLia.put("position", new Q1.e_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsPritaLia.put("orderPartId", new Q1.e_2.a_2("orderPartId", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("ticket", new Q1.e_2.a_2("ticket", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("ticketPath", new Q1.e_2.a_2("ticketPath", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("aztecCode", new Q1.e_2.a_2("aztecCode", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("aztecCodePath", new Q1.e_2.a_2("aztecCodePath", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("validFrom", new Q1.e_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("from", new Q1.e_2.a_2("from", "TEXT", false, 0, null, 1));
        _columnsPritaLia.put("to", new Q1.e_2.a_2("to", "TEXT", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysPritaLia = new HashSet<Q1.e_2.c_2>(1);
        // The foreign key arguments match the DDL clause. The action on delete is CASCADE and on
        // update is NO ACTION, followed by the child columns and then the parent columns.
        _foreignKeysPritaLia.add(new Q1.e_2.c_2("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("orderPartId"), Arrays.asList("id")));
        final HashSet<Q1.e_2.e_3> _indicesPritaLia = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoPritaLia = new Q1.e_2("PritaLia", _columnsPritaLia, _foreignKeysPritaLia, _indicesPritaLia);
        final Q1.e_2 _existingPritaLia = Q1.e_2.a(db, "PritaLia");
        if (! _infoPritaLia.equals(_existingPritaLia)) {
          return new O1.u_2.c_2(false, "PritaLia(at.talrerix.ts.data.models.pritaLia.PritaLiaEntity).\n"
                  + " Expected:\n" + _infoPritaLia + "\n"
                  + " Found:\n" + _existingPritaLia);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsOrderItem = new HashMap<String, Q1.e_2.a_2>(20);
        _columnsOrderItem.put("id", new Q1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsOrderItem.put("orderId", new Q1.e_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("discountCardLinks", new Q1.e_2.a_2("discountCardLinks", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("insuranceData", new Q1.e_2.a_2("insuranceData", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("insured", new Q1.e_2.a_2("insured", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("cancellationText", new Q1.e_2.a_2("cancellationText", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("cancellationPossible", new Q1.e_2.a_2("cancellationPossible", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("orderTime", new Q1.e_2.a_2("orderTime", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("calendarInformation", new Q1.e_2.a_2("calendarInformation", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("validFrom", new Q1.e_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("undoTimespan", new Q1.e_2.a_2("undoTimespan", "INTEGER", true, 0, null, 1));
        _columnsOrderItem.put("tickets", new Q1.e_2.a_2("tickets", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("cardItems", new Q1.e_2.a_2("cardItems", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("multiplierInfo", new Q1.e_2.a_2("multiplierInfo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("payment", new Q1.e_2.a_2("payment", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("productDescriptions", new Q1.e_2.a_2("productDescriptions", "TEXT", true, 0, null, 1));
        _columnsOrderItem.put("validityInfo", new Q1.e_2.a_2("validityInfo", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("deviceId", new Q1.e_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("deviceType", new Q1.e_2.a_2("deviceType", "TEXT", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysOrderItem = new HashSet<Q1.e_2.c_2>(1);
        // Child and parent column are both id, matching the shared-key design of OrderItem.
        _foreignKeysOrderItem.add(new Q1.e_2.c_2("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<Q1.e_2.e_3> _indicesOrderItem = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoOrderItem = new Q1.e_2("OrderItem", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final Q1.e_2 _existingOrderItem = Q1.e_2.a(db, "OrderItem");
        if (! _infoOrderItem.equals(_existingOrderItem)) {
          return new O1.u_2.c_2(false, "OrderItem(at.talrerix.ts.data.local.entities.OrderItemEntity).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsDisabledUndo = new HashMap<String, Q1.e_2.a_2>(2);
        // An AUTOINCREMENT key is expected here as a plain INTEGER primary key, flagged with 1
        // like every other key column.
        _columnsDisabledUndo.put("id", new Q1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDisabledUndo.put("orderPartId", new Q1.e_2.a_2("orderPartId", "TEXT", true, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysDisabledUndo = new HashSet<Q1.e_2.c_2>(1);
        _foreignKeysDisabledUndo.add(new Q1.e_2.c_2("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("orderPartId"), Arrays.asList("id")));
        final HashSet<Q1.e_2.e_3> _indicesDisabledUndo = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoDisabledUndo = new Q1.e_2("DisabledUndo", _columnsDisabledUndo, _foreignKeysDisabledUndo, _indicesDisabledUndo);
        final Q1.e_2 _existingDisabledUndo = Q1.e_2.a(db, "DisabledUndo");
        if (! _infoDisabledUndo.equals(_existingDisabledUndo)) {
          return new O1.u_2.c_2(false, "DisabledUndo(at.talrerix.ts.data.models.pritaLia.DisabledUndo).\n"
                  + " Expected:\n" + _infoDisabledUndo + "\n"
                  + " Found:\n" + _existingDisabledUndo);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsKkmsDiscountCard = new HashMap<String, Q1.e_2.a_2>(15);
        _columnsKkmsDiscountCard.put("kkmsCardId", new Q1.e_2.a_2("kkmsCardId", "INTEGER", true, 1, null, 1));
        _columnsKkmsDiscountCard.put("cardNumber", new Q1.e_2.a_2("cardNumber", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("name", new Q1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("validFrom", new Q1.e_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("cardNavigation", new Q1.e_2.a_2("cardNavigation", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("aztecCode", new Q1.e_2.a_2("aztecCode", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("order", new Q1.e_2.a_2("order", "INTEGER", true, 0, null, 1));
        // This column was declared DEFAULT null, so it expects the string "null". The person_
        // columns below have no DEFAULT and expect Java null.
        _columnsKkmsDiscountCard.put("aztecCodePath", new Q1.e_2.a_2("aztecCodePath", "TEXT", false, 0, "null", 1));
        _columnsKkmsDiscountCard.put("cardId", new Q1.e_2.a_2("cardId", "INTEGER", true, 0, "0", 1));
        _columnsKkmsDiscountCard.put("person_birthDate", new Q1.e_2.a_2("person_birthDate", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_firstName", new Q1.e_2.a_2("person_firstName", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_lastName", new Q1.e_2.a_2("person_lastName", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_titlePrefix", new Q1.e_2.a_2("person_titlePrefix", "TEXT", false, 0, null, 1));
        _columnsKkmsDiscountCard.put("person_titleSuffix", new Q1.e_2.a_2("person_titleSuffix", "TEXT", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysKkmsDiscountCard = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesKkmsDiscountCard = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoKkmsDiscountCard = new Q1.e_2("KkmsDiscountCard", _columnsKkmsDiscountCard, _foreignKeysKkmsDiscountCard, _indicesKkmsDiscountCard);
        final Q1.e_2 _existingKkmsDiscountCard = Q1.e_2.a(db, "KkmsDiscountCard");
        if (! _infoKkmsDiscountCard.equals(_existingKkmsDiscountCard)) {
          return new O1.u_2.c_2(false, "KkmsDiscountCard(at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard).\n"
                  + " Expected:\n" + _infoKkmsDiscountCard + "\n"
                  + " Found:\n" + _existingKkmsDiscountCard);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsSearchHistoryEntry = new HashMap<String, Q1.e_2.a_2>(18);
        _columnsSearchHistoryEntry.put("id", new Q1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSearchHistoryEntry.put("title", new Q1.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("subtitle", new Q1.e_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("icon", new Q1.e_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("backgroundColor", new Q1.e_2.a_2("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("type", new Q1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("customerVias", new Q1.e_2.a_2("customerVias", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("updateTimeMillis", new Q1.e_2.a_2("updateTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSearchHistoryEntry.put("entrypointId", new Q1.e_2.a_2("entrypointId", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("swapDirections", new Q1.e_2.a_2("swapDirections", "INTEGER", true, 0, "0", 1));
        _columnsSearchHistoryEntry.put("from_number", new Q1.e_2.a_2("from_number", "INTEGER", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_name", new Q1.e_2.a_2("from_name", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_latitude", new Q1.e_2.a_2("from_latitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("from_longtitude", new Q1.e_2.a_2("from_longtitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_number", new Q1.e_2.a_2("to_number", "INTEGER", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_name", new Q1.e_2.a_2("to_name", "TEXT", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_latitude", new Q1.e_2.a_2("to_latitude", "REAL", false, 0, null, 1));
        _columnsSearchHistoryEntry.put("to_longtitude", new Q1.e_2.a_2("to_longtitude", "REAL", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysSearchHistoryEntry = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesSearchHistoryEntry = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoSearchHistoryEntry = new Q1.e_2("SearchHistoryEntry", _columnsSearchHistoryEntry, _foreignKeysSearchHistoryEntry, _indicesSearchHistoryEntry);
        final Q1.e_2 _existingSearchHistoryEntry = Q1.e_2.a(db, "SearchHistoryEntry");
        if (! _infoSearchHistoryEntry.equals(_existingSearchHistoryEntry)) {
          return new O1.u_2.c_2(false, "SearchHistoryEntry(at.talrerix.ts.data.local.entities.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryEntry + "\n"
                  + " Found:\n" + _existingSearchHistoryEntry);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsDiscountCard = new HashMap<String, Q1.e_2.a_2>(15);
        _columnsDiscountCard.put("orderPartId", new Q1.e_2.a_2("orderPartId", "TEXT", true, 1, null, 1));
        _columnsDiscountCard.put("cardNumber", new Q1.e_2.a_2("cardNumber", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("name", new Q1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("validFrom", new Q1.e_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("person", new Q1.e_2.a_2("person", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("cardNavigation", new Q1.e_2.a_2("cardNavigation", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("productTypes", new Q1.e_2.a_2("productTypes", "TEXT", false, 0, "null", 1));
        _columnsDiscountCard.put("image", new Q1.e_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsDiscountCard.put("order", new Q1.e_2.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsDiscountCard.put("text2speech", new Q1.e_2.a_2("text2speech", "TEXT", false, 0, "null", 1));
        _columnsDiscountCard.put("sequence", new Q1.e_2.a_2("sequence", "INTEGER", false, 0, "null", 1));
        _columnsDiscountCard.put("revision", new Q1.e_2.a_2("revision", "INTEGER", false, 0, "null", 1));
        _columnsDiscountCard.put("imageFilePath", new Q1.e_2.a_2("imageFilePath", "TEXT", false, 0, "null", 1));
        _columnsDiscountCard.put("cardId", new Q1.e_2.a_2("cardId", "INTEGER", true, 0, "0", 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysDiscountCard = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesDiscountCard = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoDiscountCard = new Q1.e_2("DiscountCard", _columnsDiscountCard, _foreignKeysDiscountCard, _indicesDiscountCard);
        final Q1.e_2 _existingDiscountCard = Q1.e_2.a(db, "DiscountCard");
        if (! _infoDiscountCard.equals(_existingDiscountCard)) {
          return new O1.u_2.c_2(false, "DiscountCard(at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity).\n"
                  + " Expected:\n" + _infoDiscountCard + "\n"
                  + " Found:\n" + _existingDiscountCard);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsUserAddedDiscountCard = new HashMap<String, Q1.e_2.a_2>(12);
        _columnsUserAddedDiscountCard.put("id", new Q1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        // Unlike DiscountCard, this table makes cardNumber, sequence and revision NOT NULL with no
        // default, so every insert must supply them.
        _columnsUserAddedDiscountCard.put("cardNumber", new Q1.e_2.a_2("cardNumber", "TEXT", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("name", new Q1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("validFrom", new Q1.e_2.a_2("validFrom", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("validTo", new Q1.e_2.a_2("validTo", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("person", new Q1.e_2.a_2("person", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("order", new Q1.e_2.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("text2speech", new Q1.e_2.a_2("text2speech", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("sequence", new Q1.e_2.a_2("sequence", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("revision", new Q1.e_2.a_2("revision", "INTEGER", true, 0, null, 1));
        _columnsUserAddedDiscountCard.put("imageFilePath", new Q1.e_2.a_2("imageFilePath", "TEXT", false, 0, null, 1));
        _columnsUserAddedDiscountCard.put("zipCode", new Q1.e_2.a_2("zipCode", "TEXT", true, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysUserAddedDiscountCard = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesUserAddedDiscountCard = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoUserAddedDiscountCard = new Q1.e_2("UserAddedDiscountCard", _columnsUserAddedDiscountCard, _foreignKeysUserAddedDiscountCard, _indicesUserAddedDiscountCard);
        final Q1.e_2 _existingUserAddedDiscountCard = Q1.e_2.a(db, "UserAddedDiscountCard");
        if (! _infoUserAddedDiscountCard.equals(_existingUserAddedDiscountCard)) {
          return new O1.u_2.c_2(false, "UserAddedDiscountCard(at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity).\n"
                  + " Expected:\n" + _infoUserAddedDiscountCard + "\n"
                  + " Found:\n" + _existingUserAddedDiscountCard);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsWidgetRelationship = new HashMap<String, Q1.e_2.a_2>(2);
        _columnsWidgetRelationship.put("widgetId", new Q1.e_2.a_2("widgetId", "INTEGER", true, 1, null, 1));
        _columnsWidgetRelationship.put("infocardId", new Q1.e_2.a_2("infocardId", "TEXT", true, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysWidgetRelationship = new HashSet<Q1.e_2.c_2>(1);
        _foreignKeysWidgetRelationship.add(new Q1.e_2.c_2("TicketInfoCard", "CASCADE", "NO ACTION", Arrays.asList("infocardId"), Arrays.asList("id")));
        final HashSet<Q1.e_2.e_3> _indicesWidgetRelationship = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoWidgetRelationship = new Q1.e_2("WidgetRelationship", _columnsWidgetRelationship, _foreignKeysWidgetRelationship, _indicesWidgetRelationship);
        final Q1.e_2 _existingWidgetRelationship = Q1.e_2.a(db, "WidgetRelationship");
        if (! _infoWidgetRelationship.equals(_existingWidgetRelationship)) {
          return new O1.u_2.c_2(false, "WidgetRelationship(at.talrerix.ts.data.local.entities.WidgetRelationship).\n"
                  + " Expected:\n" + _infoWidgetRelationship + "\n"
                  + " Found:\n" + _existingWidgetRelationship);
        }
        final HashMap<String, Q1.e_2.a_2> _columnsDiscountCardWidgetRelationship = new HashMap<String, Q1.e_2.a_2>(3);
        _columnsDiscountCardWidgetRelationship.put("widgetId", new Q1.e_2.a_2("widgetId", "INTEGER", true, 1, null, 1));
        // Both link columns are nullable and have no foreign key. The expected set stays empty so
        // that it matches the DDL.
        _columnsDiscountCardWidgetRelationship.put("kkmsCardId", new Q1.e_2.a_2("kkmsCardId", "INTEGER", false, 0, null, 1));
        _columnsDiscountCardWidgetRelationship.put("orderPartId", new Q1.e_2.a_2("orderPartId", "TEXT", false, 0, null, 1));
        final HashSet<Q1.e_2.c_2> _foreignKeysDiscountCardWidgetRelationship = new HashSet<Q1.e_2.c_2>(0);
        final HashSet<Q1.e_2.e_3> _indicesDiscountCardWidgetRelationship = new HashSet<Q1.e_2.e_3>(0);
        final Q1.e_2 _infoDiscountCardWidgetRelationship = new Q1.e_2("DiscountCardWidgetRelationship", _columnsDiscountCardWidgetRelationship, _foreignKeysDiscountCardWidgetRelationship, _indicesDiscountCardWidgetRelationship);
        final Q1.e_2 _existingDiscountCardWidgetRelationship = Q1.e_2.a(db, "DiscountCardWidgetRelationship");
        if (! _infoDiscountCardWidgetRelationship.equals(_existingDiscountCardWidgetRelationship)) {
          return new O1.u_2.c_2(false, "DiscountCardWidgetRelationship(at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship).\n"
                  + " Expected:\n" + _infoDiscountCardWidgetRelationship + "\n"
                  + " Found:\n" + _existingDiscountCardWidgetRelationship);
        }
        // Reached only when all eleven tables match.
        return new O1.u_2.c_2(true, null);
      }
    }, "fdc1aa62f2150e529d2f8f99a62bcb56", "6247b24dcf671dd5ccba1d75ac721a33");
    // The open callback is attached to the configuration before the factory from configuration.c
    // builds the helper.
    final S1.h_2.b_2 _sqliteConfig = S1.h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final S1.h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns a new list on each call. It holds one auto migration per listed version step, in
   * ascending order of source version.
   */
  @Override
  public List<P1.b_2> j(Map<Class<? extends P1.a_2>, P1.a_2> autoMigrationSpecs) {
    List<P1.b_2> _autoMigrations = new ArrayList<P1.b_2>();
    // The order follows the version numbers in the class names. Add new steps at the end, with a
    // target that matches the version passed at the top of h().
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
    // The last step ends at 27, the same number handed to the open callback.
    _autoMigrations.add(new ValidatedWithDeviceMigration26To27());
    return _autoMigrations;
  }

  /**
   * Returns an empty, newly created set, so no spec classes are declared for the auto migrations.
   */
  @Override
  public Set<Class<? extends P1.a_2>> p() {
    final HashSet<Class<? extends P1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends P1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converters its implementation declares. The keys are
   * interfaces, and the values come from the implementation classes.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO returned by a getter above needs an entry here, using the same
    // interface-to-implementation pairing as its getter.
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
    _typeConvertersMap.put(DiscountCardWidgetRelationshipDao.class, DiscountCardWidgetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
