package androidx.databinding;

/**
 * The data-binding compiler writes this interface into every app that uses data binding; the
 * runtime AAR only refers to it. It declares one getter per class that holds instance binding
 * adapters. The app has none, so it is empty, as the compiler writes it in that case.
 */
public interface DataBindingComponent {
}
