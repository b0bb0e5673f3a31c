/*
 * Hilt module in the singleton component that supplies one app-wide SharedPreferences. It opens
 * the file named by PrefUtils.fileName in private mode, through the application context.
 */
package ke.co.safeguard.biometrics

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ke.co.safeguard.biometrics.utils.PrefUtils

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(PrefUtils.fileName, Context.MODE_PRIVATE)
}
