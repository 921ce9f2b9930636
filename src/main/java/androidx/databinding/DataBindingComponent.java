package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler generates for an app; this app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
