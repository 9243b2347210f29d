package app.ui.theme

import androidx.compose.runtime.Composable

/** A card's main action (the Home footer's "Find an event"). */
@Composable
fun ActionButton(label: String, onClick: () -> Unit) = PrimaryButton(label, onClick)
