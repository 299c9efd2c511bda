package update

import java.io.IOException
import net.quameren.NetworkModule

/** The update offered when the Play Store can't update the app: the release service's newest build. */
object CustomUpdateRepository {
    /** This build's number (versionCode), as the User-Agent names it. */
    private const val BUILD = 308

    /** The download address of a newer published build, or null when there is none or it can't be fetched. */
    suspend fun getCustomUpdateMessage(): String? = try {
        NetworkModule.releaseService.getLatestVersion().body()?.takeIf { it.build > BUILD }?.downloadUrl
    } catch (e: IOException) {
        null
    }
}
