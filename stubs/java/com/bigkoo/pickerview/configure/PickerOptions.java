// Stand-in for the Android-PickerView library: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels;
    public String submitText = "确定";
    /** Colours of 0 keep the platform's default. */
    public int submitColor;
    public int cancelColor;
    public int titleBgColor;
    public int textColorCenter;
    /**
     * 0 here keeps NumberPicker's own text size, whereas the library's default is 18.
     */
    public int textSizeContent;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
