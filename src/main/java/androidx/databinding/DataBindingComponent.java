package androidx.databinding;

/** The binding component interface, which the data binding compiler generates in a Gradle build; the app has no binding adapters of its own. */
public interface DataBindingComponent {
}
