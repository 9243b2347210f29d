package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.ui.theme.TextPrimary

/** A list section's header. */
@Composable
fun SectionHeader(text: String) {
    Text(text, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
}

/** An empty slot of fixed height where content is still loading. */
@Composable
fun PlaceholderContent() {
    Spacer(Modifier.height(24.dp))
}
