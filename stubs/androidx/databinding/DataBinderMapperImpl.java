// Stand-in for the layout-to-binding mapper that the Android data-binding build step generates
// (androidx.databinding.DataBinderMapperImpl). It maps a layout to its binding class by the generator's
// naming rule: layout view_bookmark_card in package P -> P.databinding.ViewBookmarkCardBindingImpl,
// built with its (DataBindingComponent, View) constructor.
package androidx.databinding;

import android.content.res.Resources;
import android.view.View;

final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        Resources res = root.getResources();
        StringBuilder name = new StringBuilder(res.getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : res.getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("BindingImpl");
        try {
            return (ViewDataBinding) Class.forName(name.toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No data binding for layout " + res.getResourceName(layoutId), e);
        }
    }
}
