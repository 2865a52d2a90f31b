// Stand-in for the data-binding component interface that the Android data-binding build step generates
// (androidx.databinding, not served here). The app's layouts bind no adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
