package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.EmojiCompat
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * Forwarders for NowPlayingUtils' library calls that Java cannot make as the file writes them (value
 * classes, default arguments, internals of a library that its public API offers another way); the
 * rows of tools/names.tsv point the file's names at them.
 */
object NowPlayingParts {
    /** The text colour a TextFieldColors gives a field, by state (the file reads them as a, b, c, d). */
    @JvmStatic fun focusedText(colors: TextFieldColors): Long = colors.focusedTextColor.value.toLong()
    @JvmStatic fun unfocusedText(colors: TextFieldColors): Long = colors.unfocusedTextColor.value.toLong()
    @JvmStatic fun disabledText(colors: TextFieldColors): Long = colors.disabledTextColor.value.toLong()
    @JvmStatic fun errorText(colors: TextFieldColors): Long = colors.errorTextColor.value.toLong()

    @JvmStatic fun color(style: TextStyle): Long = style.color.value.toLong()

    /** A style that only sets the text colour, to merge over the field's style. */
    @JvmStatic fun colorStyle(color: Long): TextStyle = TextStyle(color = androidx.compose.ui.graphics.Color(color.toULong()))

    /** LocalTextSelectionColors, whose provides() the file calls a(). */
    @JvmField val SELECTION_COLORS = SelectionColorsLocal()

    class SelectionColorsLocal {
        fun a(colors: TextSelectionColors): ProvidedValue<TextSelectionColors> = LocalTextSelectionColors provides colors
    }

    /**
     * The settings text field's body (ErrorRetryContent in the file, a copy of material3's
     * OutlinedTextField body): the real OutlinedTextField with the arguments drawSettings resolved.
     */
    @JvmStatic
    fun outlinedField(
        modifier: Modifier, label: (@Composable () -> Unit)?, isError: Boolean, colors: TextFieldColors, value: String,
        onValueChange: (String) -> Unit, enabled: Boolean, textStyle: TextStyle, keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation, interactionSource: MutableInteractionSource,
        placeholder: (@Composable () -> Unit)?, leadingIcon: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?, shape: Shape,
    ): @Composable () -> Unit = {
        OutlinedTextField(
            value, onValueChange, modifier, enabled, false, textStyle, label, placeholder, leadingIcon, trailingIcon,
            isError = isError, visualTransformation = visualTransformation, keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions, singleLine = singleLine, maxLines = maxLines, minLines = minLines,
            interactionSource = interactionSource, shape = shape, colors = colors,
        )
    }

    /** Spacer's measure policy: the size the constraints fix, else zero. */
    @JvmField val SPACER = MeasurePolicy { _, constraints ->
        layout(if (constraints.hasFixedWidth) constraints.maxWidth else 0, if (constraints.hasFixedHeight) constraints.maxHeight else 0) {}
    }

    /** The extensions' own navigation graph (extensionsList): the list, and an extension's page by id. */
    @JvmStatic
    fun extensionsGraph(arguments: List<NamedNavArgument>, navController: NavHostController): (NavGraphBuilder) -> Unit = {
        it.composable("extensions") { ExtensionScreens.ExtensionList { route -> navController.navigate(route) } }
        it.composable("extension/{id}", arguments) { entry ->
            ExtensionScreens.ExtensionPage(entry.arguments?.getString("id").orEmpty()) { navController.popBackStack() }
        }
    }

    @JvmStatic
    @Composable
    fun navHost(navController: NavHostController, start: String, builder: (NavGraphBuilder) -> Unit) {
        NavHost(navController, start, builder = builder)
    }

    /** EmojiCompat's end of the emoji at an offset, through its public API (the file reaches its processor). */
    @JvmStatic fun emojiEnds(compat: EmojiCompat): EmojiEnds = EmojiEnds(compat)

    class EmojiEnds(private val compat: EmojiCompat) {
        @JvmField val b = this

        @Suppress("UNUSED_PARAMETER")
        fun Q(text: CharSequence, start: Int, end: Int, max: Int, flag: Boolean, lookup: EmojiEnd): EmojiEnd {
            lookup.o = compat.getEmojiEnd(text, lookup.offset)
            return lookup
        }
    }

    class EmojiEnd(@JvmField val offset: Int) {
        @JvmField var o = -1
    }

    @JvmStatic fun notInitialized(message: String): Nothing = throw IllegalStateException(message)

    /** An iterator over what a sequence builder block yields (createStateHolder). */
    class Steps : Iterator<Any?> {
        private var inner: Iterator<Any?> = emptyList<Any?>().iterator()

        @Suppress("UNCHECKED_CAST")
        fun start(block: Any) {
            inner = iterator(block as suspend SequenceScope<Any?>.() -> Unit)
        }

        override fun hasNext() = inner.hasNext()
        override fun next() = inner.next()
    }

    /** LazyItemScope.animateItem, which the file calls on the item scope as b(). */
    @JvmStatic fun items(scope: LazyItemScope): ItemAnimation = ItemAnimation(scope)

    class ItemAnimation(private val scope: LazyItemScope) {
        fun b(fadeIn: FiniteAnimationSpec<Float>?, placement: FiniteAnimationSpec<IntOffset>?, fadeOut: FiniteAnimationSpec<Float>?): Modifier =
            with(scope) { Modifier.animateItem(fadeIn, placement, fadeOut) }
    }

    /** Density's dp to px, which the file calls r0 on the density. */
    @JvmStatic fun px(density: androidx.compose.ui.unit.Density): Px = Px(density)

    class Px(private val density: androidx.compose.ui.unit.Density) {
        fun r0(dp: Float): Float = with(density) { dp.dp.toPx() }
    }

    /** Fills the left share (0 to 1) of the drawing area in a colour. */
    @JvmStatic fun fillShare(scope: androidx.compose.ui.graphics.drawscope.DrawScope, color: Long, share: Float) = with(scope) {
        drawRect(androidx.compose.ui.graphics.Color(color.toULong()), size = size.copy(width = size.width * share))
    }

    @JvmStatic fun <T> spring(stiffness: Float, threshold: T?): SpringSpec<T> = androidx.compose.animation.core.spring(stiffness = stiffness, visibilityThreshold = threshold)
}
