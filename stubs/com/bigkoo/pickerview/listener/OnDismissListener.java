// Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (Android-PickerView, served by no registry here).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o is the picker that was dismissed. */
    void onDismiss(Object o);
}
