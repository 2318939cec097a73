/*
 * Wraps one string so a picker wheel can show it: getPickerViewText returns the name unchanged.
 */
package com.ixvato.jqk.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class JsonBean implements IPickerViewData {
    private String name;

    public JsonBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
