/*
 * Wraps each ApiInterface call in a suspend function that first sets RetrofitRequest's shared base
 * URL to either the content domain or the version domain and then makes the request. Network or
 * parsing failures come back as null, while coroutine cancellation is passed on. Callers must
 * therefore handle both a null result and a Response whose status is not successful.
 */
package com.telnero.AlQuran.Translation.managers

import com.telnero.AlQuran.Translation.model.AayatRoot
import com.telnero.AlQuran.Translation.model.AppListRoot
import com.telnero.AlQuran.Translation.model.Root
import com.telnero.AlQuran.Translation.model.RootVersion
import com.telnero.AlQuran.Translation.variables.Constant
import retrofit2.Response
import java.util.concurrent.CancellationException

object ApiManager {

    //Tilawate Quran
    suspend fun getListeningCategory(url : String): Response<Root>? {
        return try {
            // Content calls use DOMAIN, and Retrofit resolves a relative url against it.
            RetrofitRequest.BASE_URL = Constant.DOMAIN
            val response = RetrofitRequest
                .getApiRequest.getTilawateQuranCateogry(url)

            response
        } catch (ec: CancellationException) {
            // Rethrown so a cancelled coroutine stops instead of being treated as a failed
            // request; on the JVM the coroutines CancellationException is this same class.
            throw ec
        } catch (ec: Exception) {
            // Any other error, such as no connection or a malformed body, becomes null rather than
            // being thrown; HTTP error codes arrive as a normal Response, not here.
            null
        }
    }

    suspend fun getDetialTilawateQuranCateogry(url: String, id: Int): Response<AppListRoot>? {
        return try {
            RetrofitRequest.BASE_URL = Constant.DOMAIN
            val response = RetrofitRequest
                .getApiRequest.getDetialTilawateQuranCateogry(url, id)

            response
        } catch (ec: CancellationException) {
            throw ec
        } catch (ec: Exception) {
             null
        }
    }

    //Quran Kay Mutaliq
    suspend fun getQuranKayMutaliqProgramDetail(url: String): Response<AppListRoot>? {
        return try {
            RetrofitRequest.BASE_URL = Constant.DOMAIN
            val response = RetrofitRequest
                .getApiRequest.getQuranKayMutaliqProgramDetail(url)

            response
        } catch (ec: CancellationException) {
            throw ec
        } catch (ec: Exception) {
            null
        }
    }

    //Version
    suspend fun getAllVersion(url: String): Response<RootVersion>? {
        return try {
            // Version calls switch the shared base URL to VERSIONDOMAIN, and the next content call
            // sets DOMAIN again.
            RetrofitRequest.BASE_URL = Constant.VERSIONDOMAIN
            val response = RetrofitRequest
                .getApiRequest.getAllVersiobn(url)

            response
        } catch (ec: CancellationException) {
            throw ec
        } catch (ec: Exception) {
            null
        }
    }

    suspend fun getSpecificVersionData(url: String): Response<AayatRoot>? {
        return try {
            RetrofitRequest.BASE_URL = Constant.VERSIONDOMAIN
            val response = RetrofitRequest
                .getApiRequest.getSpecificVersionData(url)

            response
        } catch (ec: CancellationException) {
            throw ec
        } catch (ec: Exception) {
            null
        }
    }


}
