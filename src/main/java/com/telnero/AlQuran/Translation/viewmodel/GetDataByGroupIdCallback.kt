/*
 * Receives the rows fetched by group id and stores MainViewModel's group-sorted list into the
 * caller's Ref holder.
 */
package com.telnero.AlQuran.Translation.viewmodel

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel

import kotlin.jvm.internal.Ref

internal class GetDataByGroupIdCallback(
        private val result: Ref.ObjectRef<List<tafsserListPopulationModel>>,
        private val model: MainViewModel
) : (List<aayatWithDataType>) -> Unit {
    override fun invoke(item: List<aayatWithDataType>) {
        // Each invocation replaces the holder's previous element rather than adding to it.
        result.element = model.sortingAayatAccordingToGroupId(item)
    }
}
