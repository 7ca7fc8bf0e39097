/*
 * Passes favourite and bookmark queries straight to BookmarkRepository, builds bookmark entities
 * from reading-screen models, imports a JSON bookmark list that arrives through a VIEW intent,
 * confirms deletes with a dialog, and maps entities to and from bookmarkDetail. An import runs
 * through setNewBookmark, which checks the action and the URI scheme. It then reads the content
 * stream with readInputStreamAsString, parses it with Gson and inserts each absent bookmark in a
 * CoroutineTask background task. The repository is the only state the class holds, and all the
 * suspend members must be called from a coroutine.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.drive.bookmarkDetail
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.fav_Database.favoriteEntitry
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithSurah
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel() {

      suspend fun isFav(surahId:Int): List<favoriteEntitry> {
       return repository.isFav(surahId)
    }
    fun getFav(): LiveData<List<favoriteEntitry>> {
        return repository.getFav()
    }
      suspend fun setFav(fav: favoriteEntitry): Long {
        return repository.setFav(fav)
    }
    suspend fun checkFav(fav: favoriteEntitry): Long {
        return repository.checkFav(fav)
    }
    suspend fun deleteFav(surahId: Int) {
        repository.deleteFav(surahId)
    }

    /**
     * Overload that also passes a type and a translation type to the repository; the import path
     * uses the one-argument form below.
     */
    suspend fun insertTafseerBookmark(tafseerbookmar: bookMarKEntitry, type:String,translationType:String) : Long{
      return   repository.insertTafseerBookmark(tafseerbookmar,type,translationType)
    }

    suspend fun insertTafseerBookmark(tafseerbookmar: bookMarKEntitry) : Long{
        return   repository.insertTafseerBookmark(tafseerbookmar)
    }

    /**
     * setNewBookmark uses this three-argument lookup as its duplicate test, passing the bookmark's
     * tarjumaId as a string.
     */
    suspend fun getItemById(id: Int, type: String, translationType: String): List<bookMarKEntitry> {
        return repository.getItemById(id,type, translationType)
    }

    /**
     * Adds a surah/para list type to the lookup keys; the repository decides how the four values
     * are combined.
     */
    suspend fun getItemById(id: Int, type: String, surahParahType: String, translationType: String): List<bookMarKEntitry> {
        return repository.getItemById(id,type, surahParahType,translationType)
    }
    

    /**
     * Rows are keyed by ayat id, bookmark kind, list type and translation type, the same four
     * values openDeleteDialog passes from an entity.
     */
    suspend fun deleteBoork(aayatId: Int,bookMarkType:String,type:String,translationType:String) {

        repository.deleteBoork(aayatId,bookMarkType,type,translationType)


    }


    /**
     * Observable form for one bookmark kind; the next overload returns every bookmark as a plain
     * list with no observer.
     */
    fun getAllBookMark(bookmarkType :String): LiveData<List<bookMarKEntitry>> {
        return repository.getAllBookMark(bookmarkType)
    }
    fun getAllBookMark(): List<bookMarKEntitry> {
        return repository.getAllBookMark()
    }

    fun getAllBookMarkWithOutObserver(bookmarkType :String): List<bookMarKEntitry> {
        return repository.getAllBookMarkWithOutObserver(bookmarkType)
    }

    /**
     * Only forwards its arguments; which column `value` is written to and how `where` selects rows
     * is decided in the repository.
     */
    suspend fun updateBookmark(value:String,where:String) {
        repository.updateBookmark(value,where)
    }


    suspend fun updateNULLBookmarkTafseerType(value:String){
        repository.updateNULLBookmarkTafseerType(value)
    }

    /**
     * Stores a new scroll index for the bookmark matching `where` and the ayat id.
     */
    suspend fun updateBookmarkScrollIndex(value:Int,where:String,aayatId:Int){
        repository.updateBookmarkScrollIndex(value,where,aayatId)
    }

    suspend fun updateNULLTarjumaIdBookmark(value:String){
        repository.updateNULLTarjumaIdBookmark(value)
    }

    suspend fun updateNULLBookMarkTypeBookmark(value:String){
        repository.updateNULLBookMarkTypeBookmark(value)
    }


     /**
      * Builds an unsaved entity with id 0, color 0 and an empty name. tafseerType is whatever
      * Constant.TafsserId holds at call time. translationType must be a numeric string, or toInt
      * throws NumberFormatException, e.g. "12" gives tarjumaId 12.
      */
     fun populateModel(tafsserListPopulationModel: tafsserListPopulationModel, surapahraType:String, title : String, type : String,scrollPosition:Int): bookMarKEntitry {
        val  listType=surapahraType
        val bookMArkEntitry=bookMarKEntitry(
            id = 0,
            ayatId =  tafsserListPopulationModel.aayatId,
              paraId =  tafsserListPopulationModel.paraId,
              surahId =  tafsserListPopulationModel.surahId,
              tafseerId = 0,
              tafseerType = Constant.TafsserId,
              ayatNumber = tafsserListPopulationModel.aayatNumber,
              groupId = tafsserListPopulationModel.groupId,
              titleName = title,
              bookmark_type = type,
              scrollPositon =scrollPosition,
              color = 0,
              name = "",
              type = listType,
              tarjumaId = tafsserListPopulationModel.translationType.toInt()
          )
      return bookMArkEntitry
    }

    /**
     * Ayat-based variant. groupId and tarjumaId are fixed at 0, and the ayat number is stored as
     * text, e.g. 7 gives "7". `type` (the bookmark kind) fills bookmark_type and `surapahraType`
     * fills the entity's type.
     */
    fun populateModel(aayatread: aayatWithSurah, title: String, type: String,surapahraType:String,scrollPosition: Int):bookMarKEntitry{
        val listType=type
        val titleType=title
        val bookMark=bookMarKEntitry(
              id = 0,
              ayatId =  aayatread.aayaatDBEntity.ayatId,
              paraId =  aayatread.aayaatDBEntity.paraId,
              surahId =  aayatread.aayaatDBEntity.surahId,
              tafseerId = 0,
              tafseerType = Constant.TafsserId,
              ayatNumber = aayatread.aayaatDBEntity.ayat_Number.toString(),
              groupId = 0,
              titleName = titleType,
              bookmark_type = listType,
              scrollPositon =scrollPosition,
              color = 0,
              name = "",
              type = surapahraType,
              tarjumaId = 0
          )
        return bookMark
    }


    /**
     * Only ACTION_VIEW is handled, and any other action does nothing. Every exception thrown on
     * this thread is caught below and logged, so a missing scheme, a failed query or malformed
     * JSON ends the import without inserting anything. Inserts already handed to background tasks
     * are not undone.
     */
    fun setNewBookmark(intent:Intent,action:String,context:Context){
        try {

            if (action.equals(Intent.ACTION_VIEW)) {
                val scheme=intent.scheme
                val resolver=context.contentResolver

                if (scheme!!.equals(ContentResolver.SCHEME_CONTENT)){

                    val uri = intent.data
                    // The returned display name is not kept, but the query still runs, so a
                    // provider that returns no cursor throws here and stops the import.
                    getContentName(resolver, uri)

                    // use closes the stream even when reading fails. If the resolver gives no
                    // stream, the read fails and the outer catch logs it.
                    val json = resolver.openInputStream(uri!!).use { readInputStreamAsString(it) }

                   // The TypeToken keeps the generic element type for Gson. The JSON must be an
                   // array of objects whose keys match bookMarKEntitry fields, and "[]" parses to
                   // an empty list, so nothing is inserted.
                   val listm=Gson().fromJson<ArrayList<bookMarKEntitry>>(json, object : TypeToken<ArrayList<bookMarKEntitry>>(){}.type)

           listm.forEach {
               // Each bookmark is inserted in its own IO task, and the tasks are not awaited, so
               // the size log below can run before any insert finishes. A bookmark already
               // present is skipped; the others become new rows (id 0), as the sender's ids name
               // other rows here.
               CoroutineTask.ioThenMain({

                   // The duplicate test queries with tarjumaId as text, e.g. 12 is sent as "12".
                   // The !! checks throw inside the background task, not inside this method's try.
                   if (repository.getItemById(it.ayatId!!, it.bookmark_type!!, it.tarjumaId.toString()).isEmpty())
                       repository.insertTafseerBookmark(it.apply { id = 0 }) else 0L

               },{
                   // Receives the new row id, or 0 when the bookmark was skipped as a duplicate.
                   Log.d("HSn",it.toString())
               })

           }

                    // Counts the parsed entries, not the inserted ones.
                    Log.d("HSN",listm.size.toString())

                }
                else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    // File URIs import nothing: the stream is only opened and closed, so an
                    // unreadable path still throws into the catch.
                    val uri = intent.data!!
                    val name = uri.lastPathSegment

                    Log.v(
                        "tag",
                        "File intent detected: " + action + " : " + intent.dataString + " : " + intent.type + " : " + name
                    )


                    resolver.openInputStream(uri)?.close()
                }
                else if (scheme.equals("http")) {

                }
                else if (scheme.equals("ftp")) {

                }


            }
        }
        catch (e:Exception){
            // Falls back to toString when the exception has no message.
            Log.e("ZUHAIB",e.message ?: e.toString())
        }

    }

    /**
     * Reads one byte at a time through the buffer and decodes the bytes with the platform default
     * charset when converting to a String. The stream is not closed here, so the caller owns it.
     * As a worked byte, 0xC3 is read as 195 and becomes -61 after toByte, and write keeps its low
     * eight bits, so 0xC3 is stored.
     */
    @Throws(IOException::class)
    fun readInputStreamAsString(input: InputStream?): String {

        // Read the entire stream
        val bis = BufferedInputStream(input)
        val buf = ByteArrayOutputStream()
        var result = bis.read()
        while (result != -1) {
            buf.write(result.toByte().toInt())
            result = bis.read()
        }

        return buf.toString()
    }


     /**
      * Queries all columns and takes DISPLAY_NAME from the first row, or null if the provider has
      * no such column. use closes the cursor. A null cursor throws through !!, and the moveToFirst
      * result is not checked.
      */
     private fun getContentName(resolver: ContentResolver, uri: Uri?): String? {
        val cursor =resolver.query(uri!!, null, null, null, null)!!
        return cursor.use {
            cursor.moveToFirst()
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0) cursor.getString(nameIndex) else null
        }
    }

    /**
     * Pressing OK deletes in a background task, keyed by the entity's ayatId, bookmark_type, type
     * and tarjumaId as text. A null in any of the first three throws when the task runs. The
     * main-thread callback is empty, so this method refreshes nothing itself.
     */
    fun openDeleteDialog(context:Context,bookMarKEntitry: bookMarKEntitry,title:String,des:String){
        val dialog = AlertDialog.Builder(context, R.style.customDialogTheme)
        dialog.setTitle(title)
        dialog.setMessage(des)
        dialog.setPositiveButton(applyResource(context).getString(R.string.OK), { dialogInterface, i ->


            CoroutineTask.ioThenMain({
                repository.deleteBoork(
                    bookMarKEntitry.ayatId!!,
                    bookMarKEntitry.bookmark_type!!,
                    bookMarKEntitry.type!!,
                    bookMarKEntitry.tarjumaId.toString()
                )

            },{

            })


        })
        // cancel closes the dialog without touching the repository.
        dialog.setNegativeButton(applyResource(context).getString(R.string.CANCEL), { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.cancel()
        })
        dialog.show()

    }

    /**
     * Unlike the import path, this keeps the incoming id. A null ayatNumber, title, bookmarkType,
     * name or type throws a NullPointerException.
     */
    fun convertToBookMarkEntity(syncModel: bookmarkDetail):bookMarKEntitry{

        return bookMarKEntitry(
            id = syncModel.id,
            ayatId = syncModel.ayatId,
            paraId = syncModel.paraId,
            surahId= syncModel.surahId,
            tafseerId = syncModel.tafseerId,
            tafseerType = syncModel.tafseerType,
            ayatNumber = syncModel.ayatNumber!!,
            groupId =    syncModel.groupId ,
            titleName = syncModel.title!!,
            bookmark_type = syncModel.bookmarkType!!,
            scrollPositon = syncModel.scrollPosition  ,
            color = syncModel.color,
            name = syncModel.name!!,
            type = syncModel.type!!,
            tarjumaId = syncModel.tarjumaId
        )
    }

    /**
     * Builds one bookmarkDetail per entity, in input order. titleName, name, bookmark_type, type
     * and ayatNumber are copied as they are, but each other nullable column must be set, or the !!
     * throws and the whole conversion fails.
     */
    fun convertFromBookMarkEntity(list:List<bookMarKEntitry>): List<bookmarkDetail>{
        var list1= mutableListOf<bookmarkDetail>()
        list.forEach{
            val bookmarkDetail=bookmarkDetail()
            bookmarkDetail.title=it.titleName
            bookmarkDetail.name=it.name
            bookmarkDetail.bookmarkType=it.bookmark_type
            bookmarkDetail.type=it.type
            bookmarkDetail.ayatId=it.ayatId!!
            bookmarkDetail.ayatNumber=it.ayatNumber
            bookmarkDetail.color=it.color!!
            bookmarkDetail.groupId=it.groupId!!
            bookmarkDetail.id=it.id
            bookmarkDetail.paraId=it.paraId!!
            bookmarkDetail.scrollPosition=it.scrollPositon!!
            bookmarkDetail.surahId=it.surahId!!
            bookmarkDetail.tafseerType=it.tafseerType!!
            bookmarkDetail.tafseerId=it.tafseerId!!
            bookmarkDetail.tarjumaId=it.tarjumaId!!
            list1.add(bookmarkDetail)
        }
        return list1
    }



}
