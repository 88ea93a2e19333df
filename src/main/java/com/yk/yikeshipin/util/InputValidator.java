package com.yk.yikeshipin.util;

import android.widget.EditText;

/**
 * Emptiness checks for input and server strings.
 */
public final class InputValidator {

    private InputValidator() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** True when any value is null or "". */
    public static boolean isAnyStringEmpty(String... values) {
        for (String value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /** True when any field holds nothing but blanks. */
    public static boolean isAnyEditTextEmpty(EditText... fields) {
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
