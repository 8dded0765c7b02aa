/*
 * Connects layout resource ids and root-view tags to the binding classes for the data binding
 * runtime. getLayoutId turns a root view's tag into a layout id, and getDataBinder turns that id
 * into a binding by calling the matching class's static bind. Each bind checks the tag again and
 * throws if it does not match. An unknown id gives null, and an unknown or null tag gives 0.
 */
package android.databinding;

import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentDiaryBinding;
import com.jalrotro.aibei.binding.FragmentRegisterEndBinding;
import com.jalrotro.aibei.binding.LayoutNoDataBinding;
import com.jalrotro.aibei.binding.LayoutToolbarBinding;

/**
 * The app's layout-to-binding map that the data binding runtime asks for, as the data binding
 * compiler would write it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Tests the four layout ids one after another. Any other id, including the 0 that getLayoutId
     * returns for an unknown tag, falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_diary) {
            return FragmentDiaryBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_register_end) {
            return FragmentRegisterEndBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_no_data) {
            return LayoutNoDataBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_toolbar) {
            return LayoutToolbarBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // no layout here has merge roots
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Each tag here is the one the matching bind method expects on its root view. The null check
     * comes before the switch because switching on a null String throws NullPointerException.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_diary_0":
                return R.layout.fragment_diary;
            case "layout/fragment_register_end_0":
                return R.layout.fragment_register_end;
            case "layout/layout_no_data_0":
                return R.layout.layout_no_data;
            case "layout/layout_toolbar_0":
                return R.layout.layout_toolbar;
            default:
                return 0;
        }
    }

    /**
     * Gives the name for a BR variable id, or null for any id not listed.
     */
    String convertBrIdToString(int id) {
        // BR: 0 is _all, 2 the fragment variable of the two fragment layouts
        switch (id) {
            case 0:
                return "_all";
            case 2:
                return "fragment";
            default:
                return null;
        }
    }
}
