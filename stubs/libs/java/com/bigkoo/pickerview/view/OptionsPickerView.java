// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only the members this
// app calls, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One to three linked wheels: the second wheel shows options2Items[option1] and the third
 * options3Items[option1][option2], and each is refilled from its first item when a wheel to its
 * left turns.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel2(0));
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel3(0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * The lists are parallel: options2Items holds one list per item of options1Items, and
     * options3Items one list per item of those. Wheels whose list is null are hidden.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setWheelItems(mWheel1, itemTexts(options1Items), mPickerOptions.option1);
        fillWheel2(mPickerOptions.option2);
    }

    private void fillWheel2(int selected) {
        if (mOptions2Items == null) {
            return;
        }
        setWheelItems(mWheel2, itemTexts(mOptions2Items.get(mWheel1.getValue())), selected);
        fillWheel3(0);
    }

    private void fillWheel3(int selected) {
        if (mOptions3Items == null) {
            return;
        }
        // A first-level item without second-level items has no third-level list either.
        List<List<T>> thirdLists = mOptions3Items.get(mWheel1.getValue());
        int option2 = mWheel2.getValue();
        setWheelItems(mWheel3, itemTexts(option2 < thirdLists.size() ? thirdLists.get(option2) : null), selected);
    }

    /**
     * Hidden wheels report position 0.
     */
    @Override
    public void returnData() {
        mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(),
                mWheel3.getValue(), clickView);
    }
}
