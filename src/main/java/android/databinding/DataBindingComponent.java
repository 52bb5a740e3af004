package android.databinding;

/**
 * The app's binding component type, which a data-binding compiler generates; the app's layouts use
 * no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
