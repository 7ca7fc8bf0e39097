/*
 * Callback that takes aayatWithDataType rows, has MainViewModel sort them by group id, and puts
 * the result in a shared Ref box.
 */
package com.telnero.AlQuran.Translation.viewmodel

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel

import kotlin.jvm.internal.Ref

internal class GetDataByAyatNumberCallback(
        private val result: Ref.ObjectRef<List<tafsserListPopulationModel>>,
        private val model: MainViewModel
) : (List<aayatWithDataType>) -> Unit {
    override fun invoke(items: List<aayatWithDataType>) {
        // Each call overwrites the earlier element, so the box holds only the latest sorted list.
        result.element = model.sortingAayatAccordingToGroupId(items)
    }
}
