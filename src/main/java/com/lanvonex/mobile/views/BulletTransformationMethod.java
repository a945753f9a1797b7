/*
 * Masks displayed text by showing a bullet for every character while keeping the source's length,
 * so the view shows one symbol per typed character. getTransformation wraps the source in an inner
 * sequence that reads the outer class's bullet field for each character.
 */
package com.lanvonex.mobile.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class BulletTransformationMethod extends PasswordTransformationMethod {
    private final char bullet = '•';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    private class MaskedSequence implements CharSequence {

        private final CharSequence sequence;

        public MaskedSequence(CharSequence source) {
            this.sequence = source;
        }

        @Override
        public int length() {
            // Delegates to the wrapped source on every call, so the masked length follows any
            // later change to that source.
            return sequence.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return sequence.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            return bullet;
        }
    }
}
