/*
 * Declares an empty public class with no fields or methods.
 */
package com.ellato.android.library.helpers.push.models;

public class ETTag {
}
