package app.alerts

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Plain GET over HttpURLConnection for the sports JSON API. */
class HttpClient(private val timeoutMillis: Int = 15_000) {
    /** The body of a 2xx answer, or null for any other status or a network failure. */
    suspend fun fetchText(url: String): String? = withContext(Dispatchers.IO) {
        val connection = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return@withContext null
        }
        try {
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            connection.setRequestProperty("Accept", "application/json")
            if (connection.responseCode !in 200..299) return@withContext null
            connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            null
        } finally {
            connection.disconnect()
        }
    }
}

/**
 * Where the sports API lives. The system property [BASE_PROPERTY] (or the environment variable
 * SPOILERALERT_SPORTS_API) points the fetchers at another host, such as the stand-in server of
 * stubs/; unset, the public API is used.
 */
object SportsApi {
    const val BASE_PROPERTY = "spoileralert.sportsApi"
    const val PUBLIC_BASE = "https://site.api.espn.com"

    val base: String
        get() = (System.getProperty(BASE_PROPERTY) ?: System.getenv("SPOILERALERT_SPORTS_API") ?: PUBLIC_BASE)
            .trimEnd('/')

    /** The address of a site-API path such as "football/nfl/summary?event=1". */
    fun url(path: String): String = "$base/apis/site/v2/sports/$path"
}
