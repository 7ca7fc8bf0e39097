/*
 * Declares an empty class with no members or behaviour.
 */
package com.telnero.AlQuran.Translation.services

class VersionControlService
