package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served by a registry): the component that generated
 * bindings are given. No instance binding adapters exist here, so it has no members.
 */
public interface DataBindingComponent {
}
