// Stand-in for the Android-PickerView library: told whenever the user scrolls to other options.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
