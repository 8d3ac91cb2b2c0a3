@file:JvmName("ComposeJava")

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

import androidx.compose.animation.animateColorAsState
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.foundation.layout.offset
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// The decompiled Compose Java calls library functions that Java source cannot reach: JVM names
// mangled by Dp/Color/TextUnit parameters (size-3ABfNKs), synthetic `$default` bridges (their
// defaults mask is read here, in the library's own parameter positions) and inline functions
// (Updater.set). These forward to them; Dp is a Float, Color and TextUnit a packed Long in Java.

@JvmField val BLACK: Long = Color.Black.value.toLong()

@JvmField val WHITE: Long = Color.White.value.toLong()

@JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun heightIn(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

fun roundedCorner(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

private fun isDefault(defaults: Int, index: Int) = defaults and (1 shl index) != 0

// A TextUnit as Java holds it: the unit type in bits 32..39 (1 sp, 2 em), the float value below.
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

private fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/** The boxed TextAlign that the Java writes as `new TextAlign(n)` (n as in TextAlign's own values). */
fun textAlign(value: Int): TextAlign? = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

/**
 * material3 Text as the decompiled Java calls it: Text's parameters without textDecoration; the
 * defaults mask keeps Text's own bit positions (bit 9 textDecoration, bit 10 textAlign, ...).
 */
@Composable
@JvmName("text")
fun text(
    text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontStyle: FontStyle?,
    fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, defaults: Int,
) {
    Text(
        text = text,
        modifier = if (isDefault(defaults, 1) || modifier == null) Modifier else modifier,
        color = if (isDefault(defaults, 2)) Color.Unspecified else Color(color.toULong()),
        autoSize = if (isDefault(defaults, 3)) null else autoSize,
        fontSize = if (isDefault(defaults, 4)) TextUnit.Unspecified else textUnit(fontSize),
        fontStyle = if (isDefault(defaults, 5)) null else fontStyle,
        fontWeight = if (isDefault(defaults, 6)) null else fontWeight,
        fontFamily = if (isDefault(defaults, 7)) null else fontFamily,
        letterSpacing = if (isDefault(defaults, 8)) TextUnit.Unspecified else textUnit(letterSpacing),
        textDecoration = null,
        textAlign = if (isDefault(defaults, 10)) null else textAlign,
        lineHeight = if (isDefault(defaults, 11)) TextUnit.Unspecified else textUnit(lineHeight),
        overflow = if (isDefault(defaults, 12)) TextOverflow.Clip else textOverflow(overflow),
        softWrap = if (isDefault(defaults, 13)) true else softWrap,
        maxLines = if (isDefault(defaults, 14)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(defaults, 15)) 1 else minLines,
        onTextLayout = if (isDefault(defaults, 16)) null else onTextLayout,
        style = if (isDefault(defaults, 17) || style == null) LocalTextStyle.current else style,
    )
}

/**
 * material3 Text(AnnotatedString) as the decompiled Java calls it: Text's parameters without autoSize, fontStyle and
 * textDecoration; the defaults mask keeps Text's own bit positions (bit 3 autoSize, bit 4 fontSize, ...).
 */
@Composable
@JvmName("text")
fun text(
    text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, defaults: Int,
) {
    Text(
        text = text,
        modifier = if (isDefault(defaults, 1) || modifier == null) Modifier else modifier,
        color = if (isDefault(defaults, 2)) Color.Unspecified else Color(color.toULong()),
        fontSize = if (isDefault(defaults, 4)) TextUnit.Unspecified else textUnit(fontSize),
        fontWeight = if (isDefault(defaults, 6)) null else fontWeight,
        fontFamily = if (isDefault(defaults, 7)) null else fontFamily,
        letterSpacing = if (isDefault(defaults, 8)) TextUnit.Unspecified else textUnit(letterSpacing),
        textAlign = if (isDefault(defaults, 10)) null else textAlign,
        lineHeight = if (isDefault(defaults, 11)) TextUnit.Unspecified else textUnit(lineHeight),
        overflow = if (isDefault(defaults, 12)) TextOverflow.Clip else textOverflow(overflow),
        softWrap = if (isDefault(defaults, 13)) true else softWrap,
        maxLines = if (isDefault(defaults, 14)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(defaults, 15)) 1 else minLines,
        inlineContent = if (isDefault(defaults, 16) || inlineContent == null) mapOf() else inlineContent,
        onTextLayout = if (isDefault(defaults, 17) || onTextLayout == null) { _ -> } else onTextLayout,
        style = if (isDefault(defaults, 18) || style == null) LocalTextStyle.current else style,
    )
}

/** foundation BasicText(AnnotatedString, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent) with its defaults mask. */
@Composable
fun basicText(
    text: AnnotatedString, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?, defaults: Int,
) {
    BasicText(
        text = text,
        modifier = if (isDefault(defaults, 1) || modifier == null) Modifier else modifier,
        style = if (isDefault(defaults, 2) || style == null) TextStyle.Default else style,
        onTextLayout = if (isDefault(defaults, 3)) null else onTextLayout,
        overflow = if (isDefault(defaults, 4)) TextOverflow.Clip else textOverflow(overflow),
        softWrap = if (isDefault(defaults, 5)) true else softWrap,
        maxLines = if (isDefault(defaults, 6)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(defaults, 7)) 1 else minLines,
        inlineContent = if (isDefault(defaults, 8) || inlineContent == null) mapOf() else inlineContent,
    )
}

/** material3 Icon(ImageVector, contentDescription, modifier, tint) with its defaults mask. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) {
    Icon(
        imageVector, contentDescription,
        if (isDefault(defaults, 2) || modifier == null) Modifier else modifier,
        if (isDefault(defaults, 3)) LocalContentColor.current else Color(tint.toULong()),
    )
}

/** material3 HorizontalDivider(modifier, thickness, color) with its defaults mask. */
@Composable
fun divider(modifier: Modifier?, thickness: Float, color: Long, defaults: Int) {
    HorizontalDivider(
        if (isDefault(defaults, 0) || modifier == null) Modifier else modifier,
        if (isDefault(defaults, 1)) DividerDefaults.Thickness else thickness.dp,
        if (isDefault(defaults, 2)) DividerDefaults.color else Color(color.toULong()),
    )
}

fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror). */
fun vectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
): ImageVector.Builder = ImageVector.Builder(
    name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
    if (isDefault(defaults, 5)) Color.Unspecified else Color(tintColor.toULong()),
    if (isDefault(defaults, 6)) BlendMode.SrcIn else blendMode(tintBlendMode),
    autoMirror,
)

/** A path as the material icons add it: fill type, fill, stroke, stroke alpha, cap, join and miter as given. */
fun addPath(
    builder: ImageVector.Builder, pathData: List<PathNode>, fillType: Int, fill: Brush?, stroke: Brush?,
    strokeAlpha: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float,
): ImageVector.Builder = builder.addPath(
    pathData = pathData,
    pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
    fill = fill,
    stroke = stroke,
    strokeAlpha = strokeAlpha,
    strokeLineCap = strokeCap(strokeLineCap),
    strokeLineJoin = when (strokeLineJoin) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    strokeLineMiter = strokeLineMiter,
)

/** A new path that starts at (x, y) and runs straight to (x2, y2). */
fun pathAt(x: Float, y: Float, x2: Float, y2: Float): PathBuilder = PathBuilder().moveTo(x, y).lineTo(x2, y2)

private fun strokeCap(value: Int): StrokeCap = when (value) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }

private fun blendMode(value: Int): BlendMode = when (value) {
    0 -> BlendMode.Clear
    1 -> BlendMode.Src
    2 -> BlendMode.Dst
    3 -> BlendMode.SrcOver
    4 -> BlendMode.DstOver
    6 -> BlendMode.DstIn
    7 -> BlendMode.SrcOut
    8 -> BlendMode.DstOut
    9 -> BlendMode.SrcAtop
    10 -> BlendMode.DstAtop
    11 -> BlendMode.Xor
    12 -> BlendMode.Plus
    13 -> BlendMode.Modulate
    14 -> BlendMode.Screen
    else -> BlendMode.SrcIn
}

/** A Color boxed, as `new Color(value)` in the Java, and its value back. */
fun color(value: Long): Color? = Color(value.toULong())

fun colorValue(color: Any): Long = (color as Color).value.toLong()

fun red(color: Long): Float = Color(color.toULong()).red

fun green(color: Long): Float = Color(color.toULong()).green

fun blue(color: Long): Float = Color(color.toULong()).blue

fun alpha(color: Long): Float = Color(color.toULong()).alpha

/** Brush.verticalGradient(colors, startY, endY) with its defaults mask. */
fun verticalGradient(colors: List<Color>, startY: Float, endY: Float, defaults: Int): Brush =
    Brush.verticalGradient(
        colors,
        if (isDefault(defaults, 1)) 0f else startY,
        if (isDefault(defaults, 2)) Float.POSITIVE_INFINITY else endY,
    )

/** Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) with its defaults mask. */
@JvmName("clickable")
fun clickable(
    modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
    onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int,
): Modifier = modifier.clickable(
    interactionSource, indication,
    if (isDefault(defaults, 2)) true else enabled,
    if (isDefault(defaults, 3)) null else onClickLabel,
    if (isDefault(defaults, 4)) null else role,
    onClick,
)

fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** tween(durationMillis, delayMillis, easing) with its defaults mask. */
fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> = tween(
    if (isDefault(defaults, 0)) AnimationConstants.DefaultDurationMillis else durationMillis,
    if (isDefault(defaults, 1)) 0 else delayMillis,
    if (isDefault(defaults, 2) || easing == null) FastOutSlowInEasing else easing,
)

/** animateColorAsState(targetValue, animationSpec, label) with its defaults mask; no finished listener. */
@Composable
fun animateColorAsState(targetValue: Long, animationSpec: AnimationSpec<Color>?, label: String?, defaults: Int): State<Color> =
    animateColorAsState(
        Color(targetValue.toULong()),
        if (isDefault(defaults, 1) || animationSpec == null) spring() else animationSpec,
        if (isDefault(defaults, 2) || label == null) "ColorAnimation" else label,
    )

/** animateDpAsState(targetValue, animationSpec, label) with its defaults mask; no finished listener. */
@Composable
fun animateDpAsState(targetValue: Float, animationSpec: AnimationSpec<Dp>?, label: String?, defaults: Int): State<Dp> =
    androidx.compose.animation.core.animateDpAsState(
        targetValue.dp,
        if (isDefault(defaults, 1) || animationSpec == null) spring(visibilityThreshold = Dp.VisibilityThreshold) else animationSpec,
        if (isDefault(defaults, 2) || label == null) "DpAnimation" else label,
    )

/** Modifier.clickable(enabled, onClickLabel, role, onClick) with its defaults mask. */
@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
    modifier.clickable(
        enabled = if (isDefault(defaults, 0)) true else enabled,
        onClickLabel = if (isDefault(defaults, 1)) null else onClickLabel,
        role = if (isDefault(defaults, 2)) null else role,
        onClick = onClick,
    )

/** ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor) with its defaults mask. */
@Composable
fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, defaults: Int): ButtonColors {
    val d = ButtonDefaults.buttonColors()
    return ButtonDefaults.buttonColors(
        if (isDefault(defaults, 0)) d.containerColor else Color(containerColor.toULong()),
        if (isDefault(defaults, 1)) d.contentColor else Color(contentColor.toULong()),
        if (isDefault(defaults, 2)) d.disabledContainerColor else Color(disabledContainerColor.toULong()),
        if (isDefault(defaults, 3)) d.disabledContentColor else Color(disabledContentColor.toULong()),
    )
}

/** DrawScope.size as the packed Size long. */
fun drawSize(scope: DrawScope): Long = scope.size.packedValue

/** DrawScope.drawLine(color, start, end, strokeWidth, cap, pathEffect) with its defaults mask (bit 3 strokeWidth, 4 cap, 5 pathEffect). */
fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, defaults: Int) =
    scope.drawLine(
        Color(color.toULong()), Offset(start), Offset(end),
        if (isDefault(defaults, 3)) Stroke.HairlineWidth else strokeWidth,
        if (isDefault(defaults, 4)) Stroke.DefaultCap else when (cap) { 0 -> StrokeCap.Butt; 1 -> StrokeCap.Round; else -> StrokeCap.Square },
        if (isDefault(defaults, 5)) null else pathEffect,
    )

/** DrawScope.drawCircle(color, radius, center, style) with its defaults mask (bit 1 radius, 2 center, 4 style). */
fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, defaults: Int) =
    scope.drawCircle(
        Color(color.toULong()),
        if (isDefault(defaults, 1)) scope.size.minDimension / 2f else radius,
        if (isDefault(defaults, 2)) scope.center else Offset(center),
        style = if (isDefault(defaults, 4) || style == null) Fill else style,
    )

/**
 * The body of the library's inline Updater.set (Java cannot call it): writes [value] to the node
 * being emitted through [block] when inserting or when it differs from the remembered one.
 */
fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
private val ApplyOnDeactivatedNodeAssertion: (Any?, Unit) -> Unit = { node, _ ->
    if ((node as? androidx.compose.ui.node.LayoutNode)?.isDeactivated == true) {
        android.util.Log.w("Compose", "Apply is called on deactivated node $node")
    }
}

/** The warning a newer Compose ui applies after a layout node's properties: apply on a deactivated node. */
fun applyOnDeactivatedNodeAssertion(composer: Composer) {
    composer.apply(Unit, ApplyOnDeactivatedNodeAssertion)
}

@JvmField val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

fun lerp(start: Long, stop: Long, fraction: Float): Long =
    androidx.compose.ui.graphics.lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

fun blur(modifier: Modifier, radiusX: Float, radiusY: Float, edgeShape: Shape?): Modifier =
    modifier.blur(radiusX.dp, radiusY.dp, BlurredEdgeTreatment(edgeShape))

fun shadow(modifier: Modifier, elevation: Float, shape: Shape): Modifier = modifier.shadow(elevation.dp, shape)

fun verticalGradient(colorStops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*colorStops)

fun horizontalGradient(colorStops: Array<Pair<Float, Color>>): Brush = Brush.horizontalGradient(*colorStops)

fun linearGradient(colors: List<Color>): Brush = Brush.linearGradient(colors)

fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode): InfiniteRepeatableSpec<T> =
    androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)

fun withFontFamily(style: TextStyle, fontFamily: FontFamily?): TextStyle = style.copy(fontFamily = fontFamily)

// TextStyle.copy as R8 left it (TextStyle.copy, TextStyleSpec.copy/copyOf, jh9.a: 15 slots, the mask last). The mask
// bits follow the library's copy parameters; the slots seen in the tree: 1 color (bit 0), 2 fontSize (1), 3 fontWeight
// (2), 5 fontFamily (5), 6 letterSpacing (7), 7 shadow (13), 10 lineHeight (17). A set bit keeps the style's value.
fun copyStyle(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, slot4: Any?, fontFamily: FontFamily?,
    letterSpacing: Long, shadow: Shadow?, slot8: Int, slot9: Int, lineHeight: Long, slot11: Any?, slot12: Any?,
    slot13: Int, defaults: Int,
): TextStyle = style.copy(
    color = if (isDefault(defaults, 0)) style.color else Color(color.toULong()),
    fontSize = if (isDefault(defaults, 1)) style.fontSize else textUnit(fontSize),
    fontWeight = if (isDefault(defaults, 2)) style.fontWeight else fontWeight,
    fontFamily = if (isDefault(defaults, 5)) style.fontFamily else fontFamily,
    letterSpacing = if (isDefault(defaults, 7)) style.letterSpacing else textUnit(letterSpacing),
    shadow = if (isDefault(defaults, 13)) style.shadow else shadow,
    lineHeight = if (isDefault(defaults, 17)) style.lineHeight else textUnit(lineHeight),
)

/** SwitchDefaults.colors() with the accent as the checked track colour. */
@Composable
fun switchColors(accent: Long): androidx.compose.material3.SwitchColors =
    androidx.compose.material3.SwitchDefaults.colors(checkedTrackColor = Color(accent.toULong()))

/** Density.roundToPx(Dp). */
fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

/** TextFieldValue.selection as the packed TextRange long. */
fun selection(value: androidx.compose.ui.text.input.TextFieldValue): Long =
    (value.selection.start.toLong() shl 32) or (value.selection.end.toLong() and 0xffffffffL)

/** TextRange.min / max of a packed TextRange long. */
fun textRangeMin(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())

fun textRangeMax(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())

/** LazyGridItemInfo.size as the packed IntSize long (width high, height low). */
fun itemSize(item: androidx.compose.foundation.lazy.grid.LazyGridItemInfo): Long =
    (item.size.width.toLong() shl 32) or (item.size.height.toLong() and 0xffffffffL)

/** RoundRect's corner radii (top left, top right, bottom right, bottom left), each packed x high, y low. */
fun cornerRadii(rect: androidx.compose.ui.geometry.RoundRect): LongArray = listOf(
    rect.topLeftCornerRadius, rect.topRightCornerRadius, rect.bottomRightCornerRadius, rect.bottomLeftCornerRadius,
).map { (java.lang.Float.floatToRawIntBits(it.x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(it.y).toLong() and 0xffffffffL) }
    .toLongArray()

/** The indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize) with its defaults mask. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun linearProgressIndicator(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, defaults: Int) =
    LinearProgressIndicator(
        if (isDefault(defaults, 0) || modifier == null) Modifier else modifier,
        if (isDefault(defaults, 1)) ProgressIndicatorDefaults.linearColor else Color(color.toULong()),
        if (isDefault(defaults, 2)) ProgressIndicatorDefaults.linearTrackColor else Color(trackColor.toULong()),
        if (isDefault(defaults, 3)) ProgressIndicatorDefaults.LinearStrokeCap else strokeCap(strokeCap),
        if (isDefault(defaults, 4)) ProgressIndicatorDefaults.LinearIndicatorTrackGapSize else gapSize.dp,
    )

/** Measurable.measure(Constraints), the constraints packed as Java holds them. */
fun measure(measurable: androidx.compose.ui.layout.Measurable, constraints: Long): androidx.compose.ui.layout.Placeable =
    measurable.measure(androidx.compose.ui.unit.Constraints(constraints))

/** A boxed Constraints as the packed long Java holds. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun constraintsValue(constraints: Any): Long = (constraints as androidx.compose.ui.unit.Constraints).value

fun constraintsToString(constraints: Long): String = androidx.compose.ui.unit.Constraints(constraints).toString()

fun textOverflowToString(overflow: Int): String = textOverflow(overflow).toString()

/** A LongArray boxed as the ULongArray that wraps it (ULongArray's constructor is internal). */
@OptIn(ExperimentalUnsignedTypes::class)
fun uLongArray(storage: LongArray): Any = storage.asULongArray()

/** produceState's effect body (runtime's ProduceStateScopeImpl is internal): runs producer on state in the effect's scope. */
fun produceStateBlock(producer: suspend ProduceStateScope<Any?>.() -> Unit, state: MutableState<Any?>): suspend CoroutineScope.() -> Unit = {
    val scope = this
    producer(object : ProduceStateScope<Any?>, MutableState<Any?> by state, CoroutineScope by scope {
        override suspend fun awaitDispose(onDispose: () -> Unit): Nothing = try { awaitCancellation() } finally { onDispose() }
    })
}

/** Stores [value] as the slot's remembered value (the library's remember body on its first run) and returns it. */
fun <T> remembered(composer: Composer, value: T): T {
    composer.updateRememberedValue(value)
    return value
}

/** LazyColumn(modifier, contentPadding, verticalArrangement, content) with the other parameters at their defaults. */
@Composable
fun lazyColumn(modifier: Modifier, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) =
    androidx.compose.foundation.lazy.LazyColumn(modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement, content = content)

/** PositionUpdater's clock (MutablePosition, a MutableLongState) takes a position by update. */
fun androidx.compose.runtime.MutableLongState.update(value: Long) {
    longValue = value
}
