package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for AndroidX View Binding's runtime interface (not served by a registry): a generated
 * binding hands out the root view of the layout it was bound to.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
