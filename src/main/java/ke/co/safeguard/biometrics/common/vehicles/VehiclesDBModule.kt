/*
 * Hilt singleton module that opens vehicles.db once and provides its DAO from that same instance.
 */
package ke.co.safeguard.biometrics.common.vehicles

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object VehiclesDBModule {

    @Provides
    @Singleton
    fun providesVehiclesDB(@ApplicationContext appContext: Context): VehiclesDB {
        return Room.databaseBuilder(
            appContext,
            VehiclesDB::class.java, "vehicles.db"
        )
            .createFromAsset("database/vehicles.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun providesVehiclesDao(db: VehiclesDB): VehiclesDao {
        return db.vehiclesDao()
    }
}
