/*
 * TextWatcher whose three callbacks all do nothing, so a subclass overrides only the ones it needs
 * and the rest ignore the change.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;

public class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This method is intentionally left blank
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
