@file:JvmName("PlayerJava")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Forwarders for the player's decompiled Compose Java (PlayerComposables, PlayerComposablesKt), like ComposeJava:
// library functions whose JVM names Java cannot spell or whose `$default` bridges are synthetic.

/** animateFloatAsState(targetValue, animationSpec, label) with its defaults mask (bit 1 spec, bit 3 label). */
@Composable
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String?, defaults: Int): State<Float> =
    animateFloatAsState(
        targetValue,
        if (isDefault(defaults, 1) || animationSpec == null) spring() else animationSpec,
        label = if (isDefault(defaults, 3) || label == null) "FloatAnimation" else label,
    )

/** Modifier.combinedClickable(interactionSource, indication, onLongClick = onLongClick, onClick = onClick), the rest default. */
fun combinedClickable(
    modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, onLongClick: (() -> Unit)?,
    onClick: () -> Unit,
): Modifier = modifier.combinedClickable(interactionSource, indication, onLongClick = onLongClick, onClick = onClick)

private fun isDefault(defaults: Int, index: Int) = defaults and (1 shl index) != 0
