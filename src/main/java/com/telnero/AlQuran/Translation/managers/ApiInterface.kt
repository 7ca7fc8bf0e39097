/*
 * Declares the Retrofit endpoints the app calls. Each method takes its address through @Url, so
 * one interface can reach paths on different hosts, and returns the raw Response so callers can
 * check the status code as well as the parsed body.
 */
package com.telnero.AlQuran.Translation.managers

import com.telnero.AlQuran.Translation.model.AayatRoot
import com.telnero.AlQuran.Translation.model.AppListRoot
import com.telnero.AlQuran.Translation.model.Root
import com.telnero.AlQuran.Translation.model.RootVersion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {

    //Tilawate Quran
    @GET
    suspend fun getTilawateQuranCateogry(@Url apiUrl: String): Response<Root>


    /**
     * The id is appended to the given address as the catids query parameter.
     */
    @GET
    suspend fun getDetialTilawateQuranCateogry(@Url apiUrl: String,@Query("catids") id: Int):  Response<AppListRoot>

    //Quran Kay Mutaliq
    @GET
    suspend fun getQuranKayMutaliqProgramDetail(@Url apiUrl: String): Response<AppListRoot>



    //Current Version Control
    @GET
    suspend fun getAllVersiobn(@Url apiUrl: String): Response<RootVersion>

    @GET
    suspend fun getSpecificVersionData(@Url apiUrl: String): Response<AayatRoot>

}
