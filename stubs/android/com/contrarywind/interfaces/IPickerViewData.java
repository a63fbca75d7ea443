// Stand-in for Android-PickerView (com.contrarywind.interfaces): an option that supplies its own label in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
