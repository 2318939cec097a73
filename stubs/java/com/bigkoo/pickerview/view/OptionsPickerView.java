// Stand-in for the Android-PickerView library: a dialog picking one option from a list on a NumberPicker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items = Collections.emptyList();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(null);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options.optionsSelectChangeListener != null) {
                options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        setPicker(items);
    }

    /** Shows the items, each by its IPickerViewData text or else its toString(). */
    public void setPicker(List<T> items) {
        this.items = items;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setValue(0);
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
        wheel.setVisibility(texts.length == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /** An empty list has nothing to choose, so the listener is not called. */
    @Override
    public void returnData() {
        if (!items.isEmpty() && options.optionsSelectListener != null) {
            // The stub passes the root view, where the library passes the clicked submit view.
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, root);
        }
    }
}
