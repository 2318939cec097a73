// Stand-in for the Android-PickerView library: an option that names its own text in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
