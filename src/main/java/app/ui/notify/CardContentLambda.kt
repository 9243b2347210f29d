/*
 * Wraps caller-supplied content in a Column padded 14 dp on every side, with 8 dp between
 * children. Neither kind nor the incoming ColumnScope changes the result.
 */
package app.ui.notify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CardContentLambda(
    private val content: @Composable ColumnScope.() -> Unit,
    private val kind: Int,
) {

    // Every kind lays out the card body the same way.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The content runs inside the new Column's scope, not the scope passed to invoke.
            content()
        }
    }
}
