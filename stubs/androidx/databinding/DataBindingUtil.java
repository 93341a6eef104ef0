package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * Stand-in for the data binding runtime's entry point (the runtime is not served here, and
 * Android's build normally generates the binding classes): the binding of layout
 * "activity_view_image" is <package>.databinding.ActivityViewImageBinding, built with its
 * (View root) constructor.
 */
public class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(activity, content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, the inflate result is the parent; the layout's root is its last child.
        View root = attachToParent && parent != null
                ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(inflater.getContext(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(Context context, View root, int layoutId) {
        StringBuilder name = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String word : context.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!word.isEmpty()) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        name.append("Binding");
        try {
            return (T) Class.forName(name.toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind layout with " + name, e);
        }
    }
}
