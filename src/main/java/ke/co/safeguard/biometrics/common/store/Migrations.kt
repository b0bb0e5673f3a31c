/*
 * Brings an on-device Room database from schema version 9 up to 25, one step per Migration object,
 * each naming the version it starts from and the one it ends at. Room picks the objects whose
 * ranges chain from the installed version to the target and runs their migrate methods in that
 * order, so each step relies on the tables left by the one before it. Most steps add nullable or
 * defaulted columns with ALTER TABLE. Where a column's type or constraint changes, a step drops or
 * rebuilds the whole table instead. Room checks the resulting tables against the entity
 * definitions afterwards, so the SQL here must match them column for column.
 */
package ke.co.safeguard.biometrics.common.store

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.sql.SQLException
import timber.log.Timber

/**
 * The ranges run 9 to 10, 10 to 11 and on to 24 to 25 with no gaps or overlaps, so every installed
 * version from 9 onward has exactly one path to 25. A new schema version means appending one more
 * object whose start equals the last end.
 */
val MIGRATIONS: Array<Migration> =
    arrayOf(object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get the empty string, because SQLite accepts ADD COLUMN with NOT NULL
            // only when a non-null default is given.
            database.execSQL("ALTER TABLE sync_data ADD COLUMN syncTime TEXT NOT NULL DEFAULT ''")
        }
    }, object : Migration(10, 11) {
        // SQLite cannot change a column's constraint in place, so this step rebuilds sync_data to
        // make syncTime nullable. It creates a copy with the new shape, moves the rows across,
        // drops the old table and renames the copy.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `sync_data_new` (
                    `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `id` TEXT NOT NULL,
                    `serial` TEXT NOT NULL,
                    `deviceId` TEXT NOT NULL,
                    `supervisorSerial` TEXT NOT NULL,
                    `siteSerial` TEXT NOT NULL,
                    `shiftId` TEXT NOT NULL,
                    `type` TEXT NOT NULL,
                    `direction` TEXT NOT NULL,
                    `latitude` TEXT NOT NULL,
                    `longitude` TEXT NOT NULL, 
                    `clockTime` TEXT NOT NULL,
                    `syncTime` TEXT,
                    `errorsCount` INTEGER NOT NULL,
                    `lastErrorMessage` TEXT NOT NULL,
                    `imageData` TEXT NOT NULL,
                    `isSynced` INTEGER NOT NULL
            )"""
                )
                // Copies every column by name, uid included, so rows keep their identities.
                // syncTime values carry over as they were, including the empty strings written by
                // the previous step.
                database.execSQL(
                    """
                INSERT OR REPLACE INTO `sync_data_new` (
                    `uid`, `id`, `serial`, `deviceId`, `supervisorSerial`, `siteSerial`, `shiftId`,
                    `type`, `direction`, `latitude`, `longitude`, `clockTime`, `syncTime`,
                    `errorsCount`, `lastErrorMessage`, `imageData`, `isSynced`
                ) SELECT 
                    `uid`, `id`, `serial`, `deviceId`, `supervisorSerial`, `siteSerial`, `shiftId`,
                    `type`, `direction`, `latitude`, `longitude`, `clockTime`, `syncTime`,
                    `errorsCount`, `lastErrorMessage`, `imageData`, `isSynced`
                FROM sync_data
            """
                )
                // The old table is dropped only after the copy has succeeded. The rename comes
                // last so that the name sync_data is free when it runs.
                database.execSQL("DROP TABLE `sync_data`")
                database.execSQL("ALTER TABLE `sync_data_new` RENAME TO `sync_data`")
                database.setTransactionSuccessful()
            } catch (e: SQLException) {
                // Logging here ends the step without rethrowing. Since setTransactionSuccessful
                // was not reached, endTransaction rolls the rebuild back.
                Timber.e(e)
            } finally {
                // Runs on every path, committing the four statements together if they were marked
                // successful and rolling all of them back otherwise.
                database.endTransaction()
            }
        }
    }, object : Migration(11, 12) {
        // Adds the two gatekeeper tables. IF NOT EXISTS lets the step run on a database that
        // already has them without failing; in that case their existing shape is kept.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `gatekeeper_users` (
                `id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `cardSerial` TEXT,
                `siteSerial` TEXT NOT NULL, `type` TEXT NOT NULL, `photo` TEXT NOT NULL,
                `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `firstName` TEXT,
                `lastName` TEXT, `phoneNumber` TEXT, `idNumber` TEXT, `idPhoto` TEXT,
                `guardianIds` TEXT, `make` TEXT, `model` TEXT, `plateNumber` TEXT, `insurer` TEXT,
                `insuranceExpiryDate` TEXT, PRIMARY KEY(`id`)
            )
        """
            )
            // Records point at users through userId, but no foreign key is declared, so SQLite
            // does not check that the user exists.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `gatekeeper_records` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL,
                `siteSerial` TEXT NOT NULL, `supervisorSerial` TEXT NOT NULL,
                `userId` INTEGER NOT NULL, `cardSerial` TEXT NOT NULL, `type` TEXT NOT NULL,
                `createdAt` TEXT NOT NULL, `synced` INTEGER, `lastErrorMessage` TEXT
            )
        """
            )
        }
    }, object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE gatekeeper_users ADD COLUMN subType TEXT")
        }
    }, object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE gatekeeper_records ADD COLUMN destination TEXT")
        }
    }, object : Migration(14, 15) {
        // All three columns are nullable, so rows already present read back null and no default is
        // needed.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE gatekeeper_records ADD COLUMN temperature REAL")
            database.execSQL("ALTER TABLE gatekeeper_users ADD COLUMN ownerEmail TEXT")
            database.execSQL("ALTER TABLE gatekeeper_users ADD COLUMN ownerPhoneNumber TEXT")
        }
    }, object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // gatebook_users exists only from version 16 to 17, because Migration(17, 18) drops it
            // again.
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `gatebook_users` (
                `id` INTEGER NOT NULL,
                `deviceId` TEXT NOT NULL,
                `siteSerial` TEXT NOT NULL,
                `firstName` TEXT NOT NULL,
                `lastName` TEXT NOT NULL,
                `phoneNumber` TEXT NOT NULL,
                `idNumber` TEXT NOT NULL,
                `createdAt` TEXT NOT NULL,
                `updatedAt` TEXT NOT NULL,
                PRIMARY KEY(`id`)
            )
        """
            )
        }
    }, object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The table is dropped rather than altered because photo loses NOT NULL, idPhoto goes
            // away, and leftPhoto, centerPhoto, rightPhoto, idFrontPhoto and idBackPhoto are
            // added. All existing gatekeeper users are discarded.
            database.execSQL("DROP TABLE `gatekeeper_users`")
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `gatekeeper_users` (
                `id` INTEGER NOT NULL, 
                `deviceId` TEXT NOT NULL,
                `cardSerial` TEXT,
                `siteSerial` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `subType` TEXT,
                `leftPhoto` TEXT,
                `centerPhoto` TEXT,
                `rightPhoto` TEXT,
                `createdAt` TEXT NOT NULL,
                `updatedAt` TEXT NOT NULL,
                `firstName` TEXT,
                `lastName` TEXT,
                `phoneNumber` TEXT,
                `idNumber` TEXT,
                `idFrontPhoto` TEXT,
                `idBackPhoto` TEXT,
                `guardianIds` TEXT,
                `make` TEXT,
                `model` TEXT,
                `photo` TEXT,
                `plateNumber` TEXT,
                `insurer` TEXT,
                `insuranceExpiryDate` TEXT,
                `ownerEmail` TEXT,
                `ownerPhoneNumber` TEXT,
                PRIMARY KEY(`id`)
            )
        """
            )
        }
    }, object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Removes the table added by Migration(15, 16) along with its rows.
            database.execSQL("DROP TABLE `gatebook_users`")
        }
    }, object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The default of 0 is what lets a NOT NULL column be added to a table that already has
            // rows; those rows all read back 0.
            database.execSQL("ALTER TABLE `gatekeeper_records` ADD COLUMN `isEmergency` INTEGER NOT NULL DEFAULT 0")
        }
    }, object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step replaces four tables outright and adds one. gatekeeper_users is dropped
            // and not recreated, and sync_data, profile and gatekeeper_records are recreated
            // empty, so none of their rows are carried over.
            database.execSQL("DROP TABLE `gatekeeper_users`")
            database.execSQL("DROP TABLE `sync_data`")

            // sync_data now ties each row to an INTEGER userId where earlier versions had a TEXT
            // id. It is created without IF NOT EXISTS because the drop just above leaves the name
            // free.
            database.execSQL(
                """
           CREATE TABLE `sync_data` (
                `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `userId` INTEGER NOT NULL,
                `serial` TEXT NOT NULL,
                `deviceId` TEXT NOT NULL,
                `supervisorSerial` TEXT NOT NULL,
                `siteSerial` TEXT NOT NULL,
                `shiftId` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `direction` TEXT NOT NULL,
                `latitude` TEXT NOT NULL,
                `longitude` TEXT NOT NULL,
                `clockTime` TEXT NOT NULL,
                `syncTime` TEXT,
                `errorsCount` INTEGER NOT NULL,
                `lastErrorMessage` TEXT NOT NULL,
                `imageData` TEXT NOT NULL,
                `isSynced` INTEGER NOT NULL
           ) 
        """
            )

            // DROP TABLE without IF EXISTS makes this step fail if profile does not exist yet. The
            // new shape stores type as INTEGER and adds the five split photo columns and
            // guardianIds.
            database.execSQL("DROP TABLE `profile`")
            database.execSQL(
                """
           CREATE TABLE IF NOT EXISTS `profile` (
                `id` INTEGER NOT NULL,
                `staffId` TEXT,
                `serial` TEXT, 
                `type` INTEGER NOT NULL,
                `userType` TEXT NOT NULL,
                `salutation` TEXT, 
                `name` TEXT NOT NULL, 
                `firstName` TEXT NOT NULL, 
                `lastName` TEXT NOT NULL, 
                `email` TEXT, 
                `idNumber` TEXT NOT NULL, 
                `phoneNumber` TEXT NOT NULL, 
                `shiftId` TEXT, 
                `shiftEndDate` TEXT, 
                `photo` TEXT, 
                `leftPhoto` TEXT, 
                `centerPhoto` TEXT,
                `rightPhoto` TEXT, 
                `idFrontPhoto` TEXT, 
                `idBackPhoto` TEXT, 
                `guardianIds` TEXT,
                PRIMARY KEY(`id`)
            )
        """
            )

            // gatekeeper_records loses supervisorSerial and gains authorizerId and
            // authorizerCardSerial. isEmergency is NOT NULL with no default, which works because
            // the table starts empty.
            database.execSQL("DROP TABLE `gatekeeper_records`")
            database.execSQL(
                """
           CREATE TABLE IF NOT EXISTS `gatekeeper_records` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `deviceId` TEXT NOT NULL,
                `siteSerial` TEXT NOT NULL,
                `userId` INTEGER NOT NULL,
                `cardSerial` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `createdAt` TEXT NOT NULL,
                `synced` INTEGER,
                `destination` TEXT,
                `temperature` REAL,
                `lastErrorMessage` TEXT,
                `authorizerId` INTEGER,
                `authorizerCardSerial` TEXT,
                `isEmergency` INTEGER NOT NULL
            ) 
        """
            )

            // assets takes the make, model, plate and insurance columns that gatekeeper_users used
            // to carry. It lasts only one version, since Migration(20, 21) drops it.
            database.execSQL(
                """
           CREATE TABLE IF NOT EXISTS `assets` (
                `id` INTEGER NOT NULL, 
                `make` TEXT NOT NULL, 
                `model` TEXT NOT NULL, 
                `plateNumber` TEXT NOT NULL, 
                `insurer` TEXT NOT NULL, 
                `insuranceExpiryDate` TEXT NOT NULL, 
                `ownerEmail` TEXT, 
                `ownerPhoneNumber` TEXT, 
                PRIMARY KEY(`id`)
            ) 
        """
            )
        }
    }, object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // plateNumber is nullable, so existing gate records keep their rows with null there.
            database.execSQL("ALTER TABLE `gatekeeper_records` ADD COLUMN `plateNumber` TEXT")
            database.execSQL("DROP TABLE `assets`")
            // sync_data is replaced again, swapping userId INTEGER for staffId TEXT. All rows in
            // the old table are discarded.
            database.execSQL("DROP TABLE `sync_data`")
            database.execSQL(
                """
           CREATE TABLE `sync_data` (
                `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `staffId` TEXT NOT NULL,
                `serial` TEXT NOT NULL,
                `deviceId` TEXT NOT NULL,
                `supervisorSerial` TEXT NOT NULL,
                `siteSerial` TEXT NOT NULL,
                `shiftId` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `direction` TEXT NOT NULL,
                `latitude` TEXT NOT NULL,
                `longitude` TEXT NOT NULL,
                `clockTime` TEXT NOT NULL,
                `syncTime` TEXT,
                `errorsCount` INTEGER NOT NULL,
                `lastErrorMessage` TEXT NOT NULL,
                `imageData` TEXT NOT NULL,
                `isSynced` INTEGER NOT NULL
           ) 
        """
            )
        }
    }, object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both columns are nullable, so existing records read back null for each.
            database.execSQL("ALTER TABLE `gatekeeper_records` ADD COLUMN `transportMode` TEXT")
            database.execSQL("ALTER TABLE `gatekeeper_records` ADD COLUMN `passengersCount` INTEGER")
        }
    }, object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Uses the same commit-or-roll-back pattern as Migration(10, 11), here around
            // replacing profile.
            database.beginTransaction()
            try {
                // Rebuilt only to drop NOT NULL from idNumber and phoneNumber, which ALTER TABLE
                // cannot do. Unlike the sync_data rebuild, no rows are copied, so stored profiles
                // are lost.
                database.execSQL("DROP TABLE `profile`")
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `profile` (
                    `id` INTEGER NOT NULL,
                    `staffId` TEXT,
                    `serial` TEXT,
                    `type` INTEGER NOT NULL,
                    `userType` TEXT NOT NULL, 
                    `salutation` TEXT, 
                    `name` TEXT NOT NULL, 
                    `firstName` TEXT NOT NULL, 
                    `lastName` TEXT NOT NULL, 
                    `email` TEXT, 
                    `idNumber` TEXT, 
                    `phoneNumber` TEXT, 
                    `shiftId` TEXT, 
                    `shiftEndDate` TEXT, 
                    `photo` TEXT, 
                    `leftPhoto` TEXT, 
                    `centerPhoto` TEXT, 
                    `rightPhoto` TEXT, 
                    `idFrontPhoto` TEXT, 
                    `idBackPhoto` TEXT, 
                    `guardianIds` TEXT, 
                    PRIMARY KEY(`id`)
                )
                """
                )
                database.setTransactionSuccessful()
            } catch (e: SQLException) {
                Timber.e(e)
            } finally {
                database.endTransaction()
            }
        }
    }, object : Migration(23,24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing profiles read back null for middleName.
            database.execSQL("ALTER TABLE `profile` ADD COLUMN `middleName` TEXT")
        }
    }, object : Migration(24,25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Last step. It ends at 25, the version SafeStore declares, so the next schema change
            // needs a Migration(25, 26) appended after it.
            database.execSQL("ALTER TABLE `profile` ADD COLUMN `departmentId` INTEGER")
        }
    }
    )
