/*
 * Stand-in for the checks of the maker's donation module (com.telnero.donation), which is billing
 * and is not rebuilt here; written from their caller in Homepage.kt. They answer as for a user who
 * has made no donation: not a recurring donor, and no reminder popup shown.
 */
package com.telnero.donation.utilities

import android.content.Context

/** True only for a user with a valid recurring donation; no billing service here, so false. */
fun checkValidRecurredUser(context: Context): Boolean = false

/** True when the donation reminder popup is due; this module shows no reminder, so false. */
fun isReminderPopupShown(context: Context): Boolean = false
