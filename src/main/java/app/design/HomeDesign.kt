package app.design

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The featured-game card's design names (app.design): the same components as package widget.
val MutedTextColor: Color get() = com.tortanix.spoileralert.ui.theme.MutedText

@Composable
fun PromotedCard(content: @Composable ColumnScope.() -> Unit) = widget.PromotedCard(content)

@Composable
fun OpenGameButton(label: String, onClick: () -> Unit) = widget.PrimaryTextButton(label, onClick)

@Composable
fun HideGameButton(label: String, onClick: () -> Unit) = widget.SecondaryTextButton(label, onClick)
