/*
 * Holds a notification's extracted title and body, plus an optional conversation text that may be
 * null.
 */
package app.alert.service

data class ExtractedTexts(val title: String, val body: String, val conversation: String?)
