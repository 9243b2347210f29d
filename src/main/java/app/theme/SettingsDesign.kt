/*
 * Re-exports the shared primary text color as the settings item color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val ItemTextColor: Color = com.tortanix.spoileralert.ui.theme.TextPrimary
