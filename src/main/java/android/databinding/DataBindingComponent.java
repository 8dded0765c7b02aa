package android.databinding;

/**
 * The component the data binding runtime hands to bindings, as the data binding compiler would
 * write it; this app's layouts use no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
