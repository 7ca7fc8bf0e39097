/*
 * Captures TopicViewModel as a generic type token for Kodein lookups.
 */
package com.telnero.AlQuran.Translation.activities.topics

import com.telnero.AlQuran.Translation.viewmodel.TopicViewModel
import org.kodein.di.TypeReference

@Suppress("unused")
class TopicViewModelReference: TypeReference<TopicViewModel>()
