package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface for each app; no
 * layout of this app declares binding adapters that need an instance, so it stays empty.
 */
public interface DataBindingComponent {
}
