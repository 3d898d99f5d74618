package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served by a registry): told before and after a
 * binding evaluates its expressions; onPreBind returning false cancels that pass.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
