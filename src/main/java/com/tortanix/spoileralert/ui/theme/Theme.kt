/*
 * Defines the app's single light Material 3 look. A fixed set of colors feeds a color scheme that
 * maps them to Material roles, and a typography sets four text styles. SpoilerAlertTheme wraps
 * content in MaterialTheme with both, so composables inside read them through MaterialTheme.
 */
package com.tortanix.spoileralert.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The app's one palette. Other files name these under other packages and names (app.theme,
// app.ui.theme, app.design, app.ui.design, app.ui.notify, app.common): AccentColor = Accent,
// MutedTextColor/TextMuted/MutedText/SubtleTextColor/SubtextColor = MutedText, SecondaryTextColor =
// TextSecondary, ActiveShieldColor = ActiveShield, AnswerColor = Answer, DividerColor = Divider.
val Accent = Color(0xFF1B5E20)
/**
 * AccentStrong is used as onPrimaryContainer, so it is the dark text drawn on AccentSoft
 * containers.
 */
val AccentStrong = Color(0xFF0D3B12)
val AccentSoft = Color(0xFFE3F1E4)
val ActiveShield = Color(0xFF2E7D32)
val Answer = Color(0xFF0B57D0)
val TextPrimary = Color(0xFF1B1C1E)
val TextSecondary = Color(0xFF44474E)
val MutedText = Color(0xFF74777F)
val Divider = Color(0xFFDADCE0)
val ChipBackground = Color(0xFFF1F3F4)
val Background = Color(0xFFFAFAF7)

/**
 * Roles not named here keep lightColorScheme's defaults. Only this light scheme exists, so the
 * system dark setting does not change it.
 */
val SpoilerColors = lightColorScheme(
    primary = Accent,
    onPrimary = Color.White,
    primaryContainer = AccentSoft,
    onPrimaryContainer = AccentStrong,
    secondary = ActiveShield,
    background = Background,
    onBackground = TextPrimary,
    surface = Color.White,
    onSurface = TextPrimary,
    onSurfaceVariant = TextSecondary,
    outlineVariant = Divider,
)

/**
 * Styles not set here, such as bodyLarge or headlineSmall, keep Material 3's default sizes and
 * weights.
 */
val SpoilerTypography = Typography(
    titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.sp),
    titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    labelMedium = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, letterSpacing = 0.5.sp),
)

@Composable
fun SpoilerAlertTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = SpoilerColors, typography = SpoilerTypography, content = content)
}
