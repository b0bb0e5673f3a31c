/*
 * Supplies the app-wide HTTP client and JSON setup to Hilt's singleton component. The client
 * starts from an optional debug client or a fresh builder, and it gains an interceptor that can
 * send requests to another server. One Moshi instance is built with the gate-record adapters and
 * DateAdapter, and it feeds the Retrofit Moshi converter factory. Each provider is marked
 * @Singleton, so the component hands out one instance of each.
 */
package ke.co.safeguard.biometrics.common.http

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Named
import javax.inject.Singleton
import ke.co.safeguard.biometrics.clocking.leave.LEAVE_DAY_DATE_FORMATTER
import ke.co.safeguard.biometrics.gatekeeper.common.GateTypeAdapters
import ke.co.safeguard.biometrics.utils.DateUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object HttpModule {

    /**
     * When the system property `safeguard.server` holds a URL, every request is sent to that server
     * (scheme, host and port) with its path unchanged; unset, the clients' own hosts are used.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(@Named("debug") debugOkHttpClient: Optional<OkHttpClient>): OkHttpClient {
        // A bound debug client is copied through newBuilder, which keeps its settings and
        // interceptors. The redirect interceptor is then added after them.
        val builder = debugOkHttpClient.map { it.newBuilder() }.orElseGet { OkHttpClient.Builder() }
        return builder.addInterceptor { chain ->
            val request = chain.request()
            // The property is read on every request, so setting or clearing it at runtime affects
            // the next call. A value that toHttpUrlOrNull cannot parse leaves the request
            // untouched.
            val server = System.getProperty("safeguard.server")?.toHttpUrlOrNull()
                ?: return@addInterceptor chain.proceed(request)
            // Path, query and fragment come from the original URL. The port comes from the server
            // value, which is the scheme's default when none is given; for example, an https value
            // with no port gives 443.
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.build()
    }

    /**
     * Moshi consults added adapters in the order added, before its built-in ones, so these take
     * precedence for the types they handle.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(GateTypeAdapters.UserTypeAdapter())
        .add(GateTypeAdapters.AdultTypeAdapter())
        .add(GateTypeAdapters.GateRecordTypeAdapter())
        .add(GateTypeAdapters.TransportModeAdapter())
        .add(DateAdapter())
        .build()

    @Provides
    @Singleton
    fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /** Dates as the server writes them: "dd-MM-yyyy" (see LeaveClient) and "yyyy-MM-dd HH:mm:ss". */
    class DateAdapter {
        // Writing and reading use the same formatter. Text that does not fit the pattern makes
        // parse throw DateTimeParseException, which fails the whole response being decoded.
        @ToJson
        fun dateToJson(value: LocalDate): String = LEAVE_DAY_DATE_FORMATTER.format(value)

        @FromJson
        fun dateFromJson(value: String): LocalDate = LocalDate.parse(value, LEAVE_DAY_DATE_FORMATTER)

        @ToJson
        fun dateTimeToJson(value: LocalDateTime): String = DateUtils.DATE_TIME_FORMATTER.format(value)

        @FromJson
        fun dateTimeFromJson(value: String): LocalDateTime = LocalDateTime.parse(value, DateUtils.DATE_TIME_FORMATTER)
    }
}
