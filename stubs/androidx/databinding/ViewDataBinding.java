package androidx.databinding;

import android.view.View;

/*
 * Stand-in for the data binding runtime's base binding (the runtime is not served here): holds
 * the root view of the bound layout.
 */
public abstract class ViewDataBinding {

    /**
     * Only the root; no variables or pending bindings.
     */
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
