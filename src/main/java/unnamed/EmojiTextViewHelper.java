/*
 * Keeps a TextView's emoji support in step with an enabled flag by adding or removing an emoji
 * input filter and by wrapping or unwrapping its transformation method. setEnabled records the
 * flag, updates the transformation, then rewrites the view's filter array through getFilters.
 * refreshTransformation reapplies the transformation only when its argument is true.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends ColorValues {
    public boolean enabled;
    public final EmojiInputFilter filter;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        EmojiInputFilter emojiInputFilter = this.filter;
        if (!this.enabled) {
            // Drop every emoji filter from the array.
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            // Returns the original array when no emoji filter was found, which avoids making a
            // copy.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            // Example: for [A, Emoji, B] index 1 is recorded, and the new array of length 2 holds
            // [A, B] in their original order.
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        // When enabled, this helper's own filter is appended only if that exact instance, compared
        // by identity, is not already present, so repeated calls don't add duplicates.
        int length2 = inputFilterArr.length;
        for (int i4 = 0; i4 < length2; i4++) {
            if (inputFilterArr[i4] == emojiInputFilter) {
                return inputFilterArr;
            }
        }
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
        inputFilterArr3[length2] = emojiInputFilter;
        return inputFilterArr3;
    }

    @Override
    public final void refreshTransformation(boolean z) {
        if (z) {
            updateTransformation();
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
        updateTransformation();
        TextView textView = this.textView;
        textView.setFilters(getFilters(textView.getFilters()));
    }

    public final void updateTransformation() {
        TextView textView = this.textView;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (this.enabled) {
            // Password transformations are left unwrapped so masking is kept, and an existing
            // emoji wrapper is not wrapped a second time.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Disabling restores the method the wrapper was holding.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).originalMethod;
        }
        textView.setTransformationMethod(transformationMethod);
    }
}
