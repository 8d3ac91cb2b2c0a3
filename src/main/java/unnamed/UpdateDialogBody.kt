/*
 * Lays out the update dialog's card as one composable: a surface with 24dp rounded corners holds a
 * box, where a padded column stacks the texts, the optional progress bar and the confirm button
 * 12dp apart, while the close button sits over the column's top-right corner.
 */
@file:JvmName("UpdateDialogBody")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The update dialog's card (AppUpdateScreens.AppUpdateDialog): title, subtitle, the status message
 * when there is one, a progress bar while downloading (indeterminate before the size is known,
 * progress < 0), and the confirm button; the close button dismisses.
 */
@Composable
fun body(
    title: String,
    subtitle: String,
    message: String?,
    progress: Float?,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Surface(shape = RoundedCornerShape(24.dp), color = MaterialTheme.colorScheme.surface) {
        // The box lets the close button overlap the padded column instead of taking a row of its
        // own.
        Box {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(title, style = MaterialTheme.typography.titleLarge)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (message != null) Text(message, style = MaterialTheme.typography.bodySmall)
                // A null progress shows no bar; a negative one, such as the -1 sent before the
                // download size is known, shows an endless bar, and 0.4 shows a bar 40% filled.
                if (progress != null) {
                    if (progress < 0f) LinearProgressIndicator(Modifier.fillMaxWidth())
                    else LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                }
                // The confirm button shows in every status, below any bar.
                Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text(confirmLabel) }
            }
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
