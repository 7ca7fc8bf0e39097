package com.telnero.AlQuran.Translation.model;

/**
 * Element type of the go-to dialogs' suggestion lists, which they only create and hold.
 */
public class AutoCompleteModel {
}
