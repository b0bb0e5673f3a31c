/*
 * Checks the profile store and its repository against an in-memory Room database and the stub
 * server. It covers loading, lookups, moving and clearing a card, how array columns come back
 * through the type converters, and how a server refusal reaches the caller. setUp must run
 * TestApp.setUp first, because the database is built on TestApp.app and the repository reads
 * TestApp.prefs. Each test then gets a fresh database and a repository wired to that same DAO, so
 * no rows carry over between tests. tearDown closes the database.
 */
package ke.co.safeguard.biometrics.common

import androidx.room.Room
import java.util.Optional
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.common.http.HttpModule
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.ProfileModule
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.store.RoomTypeConverters
import ke.co.safeguard.biometrics.common.store.SafeStore
import ke.co.safeguard.biometrics.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local store's queries through the real DAOs, and server refusals turned into ServiceException. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private lateinit var store: SafeStore
    private lateinit var repository: ProfileRepository

    @Before
    fun setUp() {
        TestApp.setUp(loggedIn = true)
        // allowMainThreadQueries lets the DAO calls in the tests run straight from the test thread
        // instead of being refused on the main thread.
        store = Room.inMemoryDatabaseBuilder(TestApp.app, SafeStore::class.java).allowMainThreadQueries().build()
        val converter = HttpModule.provideMoshiConverterFactory(HttpModule.provideMoshi())
        // The HTTP client and the Moshi converter come from the same module providers the app
        // uses, so responses pass through the real JSON conversion.
        val client = ProfileModule.provideProfileClient(HttpModule.provideOkHttpClient(Optional.empty()), converter)
        repository = ProfileRepository(TestApp.prefs, store.profileDao(), client)
    }

    @After
    fun tearDown() = store.close()

    @Test
    fun profilesAreLoadedFoundAndTheirCardsMoved() = runBlocking {
        repository.loadAll()
        // loadAll is expected to store one row for each profile the stub server seeds, so the
        // local count equals the size of the server's list.
        assertEquals(StubServer.profiles().size, repository.count())
        val john = repository.findBySerial(TestApp.STAFF_CARD)!!
        assertEquals("STF001", john.staffId)
        // The same repository method has to find John by his phone number and by his ID number.
        assertEquals(john, repository.findByIdOrPhoneNumber(john.phoneNumber!!))
        assertEquals(john, repository.findByIdOrPhoneNumber(john.idNumber!!))
        // A minor's guardians, and an empty list of them, survive the store.
        val minor = store.profileDao().findById(5)!!
        // Profile 5 is a minor whose only guardian is profile 3; writing an empty guardian array
        // and reading it back must give an empty array, not null.
        assertArrayEquals(arrayOf(3L), minor.guardianIds)
        store.profileDao().update(minor.copy(guardianIds = arrayOf()))
        assertArrayEquals(arrayOf<Long>(), store.profileDao().findById(5)!!.guardianIds)

        val mary = store.profileDao().findById(2)!!
        // Moving the staff card to Mary (id 2) takes it off John (id 1). Afterwards the serial
        // finds id 2, John's serial is null, and the server's entry with iid 2 holds the card
        // under vserial.
        repository.updateStaffSerial(mary, TestApp.STAFF_CARD, TestApp.SUPERVISOR)
        assertEquals(2L, repository.findBySerial(TestApp.STAFF_CARD)!!.id)
        assertNull(store.profileDao().findById(1)!!.serial)
        assertEquals(TestApp.STAFF_CARD, StubServer.profiles().first { it["iid"].toString() == "2" }["vserial"])

        // The profile is read again because the update above changed its serial; after the
        // discharge, no one is found by that card.
        repository.dischargeStaff(store.profileDao().findById(2)!!, TestApp.STAFF_CARD, TestApp.SUPERVISOR)
        assertNull(repository.findBySerial(TestApp.STAFF_CARD))
    }

    @Test
    fun emptyArraysAndTextWithCommasComeBackAsStored() {
        // The converters must hand back exactly what went in, including an empty array, an element
        // that contains a comma and an empty string.
        assertArrayEquals(arrayOf<Int>(), RoomTypeConverters.toIntArray(RoomTypeConverters.fromIntArray(arrayOf())))
        assertArrayEquals(arrayOf(1, 2), RoomTypeConverters.toIntArray(RoomTypeConverters.fromIntArray(arrayOf(1, 2))))
        for (texts in listOf(arrayOf<String>(), arrayOf("Gate 1, north", "")))
            assertArrayEquals(texts, RoomTypeConverters.toStringArray(RoomTypeConverters.fromStringArray(texts)))
    }

    @Test
    fun aRefusalBecomesAServiceExceptionWithTheServersMessage() = runBlocking {
        // This site serial is one the stub server refuses. loadAll must fail with a
        // ServiceException that carries a non-empty message, and it must store no profiles.
        TestApp.prefs.edit().putString("site-serial", "0000").commit()
        val error = runCatching { repository.loadAll() }.exceptionOrNull()
        assertEquals(ServiceException::class.java, error?.javaClass)
        assertEquals(true, error?.message?.isNotEmpty())
        assertEquals(0, repository.count())
    }
}
